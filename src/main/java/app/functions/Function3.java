package app.functions;

import kotlin.OooO00o_2;

/**
 * Function taking three arguments. */
public interface Function3 extends OooO00o_2 {



    /**
     * Arguments and result are plain Objects; casting falls to the caller.
     */
    Object invoke(Object arg1, Object arg2, Object arg3);
}
