package app.functions;

import kotlin.OooO00o_2;

/**
 * Function taking seven arguments. */
public interface Function7 extends OooO00o_2 {



    /**
     * Seven untyped arguments; the caller casts the returned Object itself.
     */
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
