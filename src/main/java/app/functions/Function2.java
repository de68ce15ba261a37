package app.functions;

import kotlin.Function;

/**
 * Function taking two arguments. */
public interface Function2 extends Function<Object> {



    /**
     * The result is untyped, and callers cast it to the expected type.
     */
    Object invoke(Object arg1, Object arg2);
}
