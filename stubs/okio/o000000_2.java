// Stand-in for okio's Path under an obfuscated name (okio): wraps the real okio.Path; only the members this app calls.
package okio;

public final class o000000_2 {
    /** The platform's directory separator, "/" or "\\". */
    public static final String OooO0O0 = Path.DIRECTORY_SEPARATOR;

    public final Path path;
    /** The path's text as UTF-8 bytes. */
    public final ByteString OooO00o;

    public o000000_2(Path path) {
        this.path = path;
        this.OooO00o = ByteString.encodeUtf8(path.toString());
    }

    /** The last segment, e.g. "b.class" for "/a/b.class". */
    public String OooO0O0() {
        return path.name();
    }

    /** This path with child appended, e.g. "/a" and "b/c" give "/a/b/c". */
    public o000000_2 OooO0Oo(String child) {
        return new o000000_2(path.resolve(child));
    }
}
