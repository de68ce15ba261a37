// Stand-in for okio's Buffer under an obfuscated name (okio): wraps the real okio.Buffer; only the members this app calls.
package okio;

public final class OooOo00_2 {
    public final Buffer OooO00o = new Buffer();

    /** Appends text as UTF-8. */
    public OooOo00_2 Ooooo00(String text) {
        OooO00o.writeUtf8(text);
        return this;
    }
}
