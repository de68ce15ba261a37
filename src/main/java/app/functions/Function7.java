/*
 * Seven-argument function type whose seven arguments and result are all plain Objects.
 */
package app.functions;

import kotlin.Function;

/**
 * Function taking seven arguments. */
public interface Function7 extends Function<Object> {



    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
