package app.compat;

import kotlin.reflect.ReflectBase;

/**
 * Declares no members of its own; everything comes from ReflectBase.
 */
public abstract class ReflectBaseA extends ReflectBase {}
