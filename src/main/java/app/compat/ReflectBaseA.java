package app.compat;

import kotlin.reflect.o0OOO0o_2;

/**
 * Declares no members of its own; everything comes from o0OOO0o_2.
 */
public abstract class ReflectBaseA extends o0OOO0o_2 {}
