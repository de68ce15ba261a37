package app.functions;

import kotlin.Function;

/**
 * Function taking no arguments. */
public interface Function0 extends Function<Object> {



    /**
     * The result is an untyped Object that callers must cast themselves.
     */
    Object invoke();
}
