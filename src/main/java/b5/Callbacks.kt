package b5

import io.flutter.plugin.common.MethodChannel

/** Answers whether the location service is enabled, on a. */
class a_2(@JvmField val a: MethodChannel.Result)

/** Starts location updates (h) with the options (f) once the settings allow them. */
class e_2(@JvmField val f: Any?, @JvmField val h: (Any?) -> Unit)
