/*
 * Five-argument function type; every argument and the result are plain Objects.
 */
package app.functions;

import kotlin.Function;

/**
 * Function taking five arguments. */
public interface Function5 extends Function<Object> {



    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
