@file:JvmName("Result")

package app.bridge

// Java-callable forms of kotlin.Result's constructor and boxing, which Java cannot reach on
// kotlin.Result itself. Used by PigeonChannels.

/** The unboxed value of a Result is the value itself, or the object createFailure made. */
fun constructor_impl(value: Any?): Any? = value

/**
 * Result.success wraps whatever it is given, so a value made by createFailure boxes to a failed
 * Result and any other value to a successful one.
 */
fun box_impl(value: Any?): Any = kotlin.Result.success(value)
