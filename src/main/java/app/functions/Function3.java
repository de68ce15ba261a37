package app.functions;

import kotlin.Function;

/**
 * Function taking three arguments. */
public interface Function3 extends Function<Object> {



    /**
     * Arguments and result are plain Objects; casting falls to the caller.
     */
    Object invoke(Object arg1, Object arg2, Object arg3);
}
