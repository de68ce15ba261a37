// Stand-in for an okhttp3 marker interface: only the members this app calls (none).
package okhttp3;

public interface o00O0O_2 {
}
