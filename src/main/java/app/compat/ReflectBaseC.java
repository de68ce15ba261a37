package app.compat;

import kotlin.reflect.ReflectBase;

/**
 * Empty abstract subclass of ReflectBase with no members of its own.
 */
public abstract class ReflectBaseC extends ReflectBase {}
