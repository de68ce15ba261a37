// Stand-in for Chromium's Statics boundary interface (org.chromium.support_lib_boundary).
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
