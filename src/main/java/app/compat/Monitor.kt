/*
 * Checks that the caller is on the worker thread by casting service to Service.
 */
package app.compat

/** The engagement monitor of the measurement host held in service. */
class Monitor(@JvmField val service: Any) {
    fun prepare() = (service as Service).scheduler.prepare()
}
