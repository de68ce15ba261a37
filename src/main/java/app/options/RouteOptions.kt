/*
 * Holds a set of flags and a mutable copy of a string-to-set map; the copy does not duplicate the
 * inner sets.
 */
package app.options

class RouteOptions(
    val flags: Set<String>,
    value: Map<String, Set<String>>,
) {
    val extras: MutableMap<String, Set<String>> = value.mapValues { it.value }.toMutableMap()

    companion object {
        val EMPTY: RouteOptions = RouteOptions(setOf(), mapOf())
    }
}
