// Stand-in for Chromium's WebView provider factory boundary interface (org.chromium.support_lib_boundary).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getDropDataProvider();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
