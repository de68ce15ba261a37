// Stand-in for okio's internal path helpers (okio.internal): only the members this app calls.
package okio.internal;

import okio.ByteString;
import okio.OooOo00_2;
import okio.Path;
import okio.o000000_2;

public final class OooO0OO_2 {
    /** The "/" separator. */
    public static final ByteString OooO00o = ByteString.encodeUtf8("/");

    /** The buffer's text, consumed, as a path; normalize drops "." and resolves ".." segments. */
    public static o000000_2 OooO0Oo(OooOo00_2 buffer, boolean normalize) {
        return new o000000_2(Path.get(buffer.OooO00o.readUtf8(), normalize));
    }
}
