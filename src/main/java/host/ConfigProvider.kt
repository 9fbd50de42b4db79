/*
 * Has a single abstract method, so a lambda can supply it; get may return null.
 */
package host

/** Gives the current configuration. */
fun interface ConfigProvider {
    fun get(): Any?
}
