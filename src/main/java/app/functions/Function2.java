package app.functions;

import kotlin.OooO00o_2;

/**
 * Function taking two arguments. */
public interface Function2 extends OooO00o_2 {



    /**
     * The result is untyped, and callers cast it to the expected type.
     */
    Object invoke(Object arg1, Object arg2);
}
