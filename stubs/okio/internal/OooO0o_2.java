// Stand-in for okio's internal resource file system (okio.internal): only the members this app calls.
package okio.internal;

import okio.Path;
import okio.o000000_2;

public final class OooO0o_2 {
    /** The root path "/". */
    public static final o000000_2 OooO0OO = new o000000_2(Path.get("/"));
}
