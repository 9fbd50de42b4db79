/*
 * Stores a factory together with the input it is meant for and never calls the factory here;
 * BuiltContent only holds a value, which may be null.
 */
package builder

/** Builds content from input through its factory. */
class ContentBuilder(@JvmField val factory: Factory, @JvmField val input: Any?) {
    fun interface Factory {
        fun create(input: Any?): Any?
    }
}

/** Content a ContentBuilder built. */
class BuiltContent(@JvmField val content: Any?)
