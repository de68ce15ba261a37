package app.functions;

import kotlin.OooO00o_2;

/**
 * Function taking five arguments. */
public interface Function5 extends OooO00o_2 {



    /**
     * Untyped five-argument call; the returned Object needs a caller-side cast.
     */
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
