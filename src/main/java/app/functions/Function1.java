/*
 * One-argument function type that takes and returns plain Object values.
 */
package app.functions;

import kotlin.Function;

public interface Function1 extends Function<Object> {
    Object invoke(Object arg1);
}
