package app.compat;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Entry points of the WebView support library: supported feature names and the boundary objects.
 */
public interface WebViewFeatureProvider {
   String[] getSupportedFeatures();

   DropDataContentProviderBoundaryInterface getDropDataProvider();

   StaticsBoundaryInterface getStatics();

   WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
