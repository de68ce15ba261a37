/*
 * Six-argument function type; every argument and the result are plain Objects.
 */
package app.functions;

import kotlin.Function;

/**
 * Function taking six arguments. */
public interface Function6 extends Function<Object> {



    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
