/*
 * Two location error codes, each carrying the fixed readable message that a() returns for it.
 */
package a5

/** A location error: its name is the error code, a() its description. */
enum class c_2(private val description: String) {
    locationServicesDisabled("Location services are disabled."),
    errorWhileAcquiringPosition("An unexpected error occurred while trying to acquire the device's position.");

    fun a() = description
}
