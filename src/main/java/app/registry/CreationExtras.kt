/*
 * Extras are looked up by key through get, which each subclass defines; Empty answers null for
 * every key.
 */
package app.registry

/** Values handed to a view model's initializer, by key. */
abstract class CreationExtras {
    @JvmField
    val map: MutableMap<ExtraKey<*>, Any?> = LinkedHashMap()

    abstract operator fun <T> get(key: ExtraKey<T>): T?
}

/** Extras holding nothing. */
object Empty : CreationExtras() {
    override fun <T> get(key: ExtraKey<T>): T? = null
}
