/*
 * format appends each map value as /value in the map's iteration order and ignores the keys. For
 * example, detail with id mapped to 7 gives detail/7, and an empty map returns the route
 * unchanged.
 */
package app.dordevik.internal

/** A destination's route and its arguments, each named by a. */
class ScreenRoute(val route: String, val arguments: List<Argument>) {
    class Argument(@JvmField val a: String)
}

object RouteFormatter {
    /** The route with each argument's value appended as a path segment: "route/{id}". */
    @JvmStatic
    fun format(route: String, arguments: Map<String, String>): String =
        arguments.values.fold(route) { path, value -> "$path/$value" }
}
