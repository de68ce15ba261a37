package app.compat;

import kotlin.reflect.ReflectBase;

/**
 * Adds nothing to ReflectBase; it is a separate abstract subtype of it.
 */
public abstract class ReflectBaseB extends ReflectBase {}
