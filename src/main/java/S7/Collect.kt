package S7

import com.google.common.collect.ImmutableList

/** Guava's entry and size checks. */
object o_2 {
    fun c(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    fun d(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}

/** A map that keeps its keys in insertion order. */
class s_2<K, V> : LinkedHashMap<K, V>() {
    companion object {
        fun <K, V> a() = s_2<K, V>()
    }
}

/** Builds an immutable list. */
open class z_2<E> {
    private val items = ImmutableList.builder<E>()

    fun c(item: E): z_2<E> {
        items.add(item)
        return this
    }

    fun build(): ImmutableList<E> = items.build()
}

class C_2<E>(expectedSize: Int) : z_2<E>()
