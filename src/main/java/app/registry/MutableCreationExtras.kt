/*
 * Copies another instance's entries at construction and serves typed lookups from them.
 */
package app.registry

/**
 * [MutableCreationExtras] is a special implementation of [CreationExtras]
 */
class MutableCreationExtras : CreationExtras {

    constructor(flags: Int) : this(Empty)

    constructor(initialExtras: CreationExtras) : super() {
        map.putAll(initialExtras.map)
    }

    /**
     * Returns null for an absent key; the cast is unchecked.
     */
    override fun <T> get(key: ExtraKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }
}
