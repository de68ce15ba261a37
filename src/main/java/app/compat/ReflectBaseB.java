package app.compat;

import kotlin.reflect.o0OOO0o_2;

/**
 * Adds nothing to o0OOO0o_2; it is a separate abstract subtype of it.
 */
public abstract class ReflectBaseB extends o0OOO0o_2 {}
