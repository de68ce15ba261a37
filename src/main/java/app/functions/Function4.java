package app.functions;

import kotlin.Function;

/**
 * Function taking four arguments. */
public interface Function4 extends Function<Object> {



    /**
     * Untyped four-argument call; callers cast the returned Object as needed.
     */
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
