/*
 * Single-method interface handing out a ReleaseGuard for callers to check before use.
 */
package app.compress2;

public interface HolderProvider {

    ReleaseGuard getHolder();

}
