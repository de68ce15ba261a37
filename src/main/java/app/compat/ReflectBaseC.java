package app.compat;

import kotlin.reflect.o0OOO0o_2;

/**
 * Empty abstract subclass of o0OOO0o_2 with no members of its own.
 */
public abstract class ReflectBaseC extends o0OOO0o_2 {}
