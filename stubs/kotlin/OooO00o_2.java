// Stand-in for kotlin.Function (kotlin-stdlib): the marker interface all function types share.
package kotlin;

public interface OooO00o_2 {
}
