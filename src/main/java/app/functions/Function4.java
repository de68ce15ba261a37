package app.functions;

import kotlin.OooO00o_2;

/**
 * Function taking four arguments. */
public interface Function4 extends OooO00o_2 {



    /**
     * Untyped four-argument call; callers cast the returned Object as needed.
     */
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
