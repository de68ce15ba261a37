// Stand-in for kotlinx.coroutines' onTimeout select clause (kotlinx.coroutines.selects): only the members this app calls.
package kotlinx.coroutines.selects;

public class OooO00o_2 {
    public final long timeMillis;

    public OooO00o_2(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
