package app.functions;

import kotlin.OooO00o_2;

/**
 * Function taking one argument; both argument and result are untyped Objects.
 */
public interface Function1 extends OooO00o_2 {
    Object invoke(Object arg1);
}
