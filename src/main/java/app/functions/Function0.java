package app.functions;

import kotlin.OooO00o_2;

/**
 * Function taking no arguments. */
public interface Function0 extends OooO00o_2 {



    /**
     * The result is an untyped Object that callers must cast themselves.
     */
    Object invoke();
}
