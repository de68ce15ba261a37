// Stand-in for androidx ProfileInstaller's diagnostics callback (androidx.profileinstaller).
package androidx.profileinstaller;

import java.io.Serializable;

public interface OooO0o_2 {
    void OooO0o(int code, Serializable data);
}
