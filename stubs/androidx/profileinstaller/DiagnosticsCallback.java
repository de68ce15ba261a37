// Stand-in for ProfileInstaller.DiagnosticsCallback (androidx.profileinstaller).
package androidx.profileinstaller;

import java.io.Serializable;

/**
 * Unlike the library, this stub lacks onDiagnosticReceived and types data as Serializable, not
 * Object.
 */
public interface DiagnosticsCallback {
    void onResultReceived(int code, Serializable data);
}
