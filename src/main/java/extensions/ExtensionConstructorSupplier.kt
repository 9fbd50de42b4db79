/*
 * A lambda can supply it; the lookup may throw when the class or constructor is absent, or may
 * give null.
 */
package extensions

import java.lang.reflect.Constructor

/** Looks up the constructor of an optional extension class. */
fun interface ExtensionConstructorSupplier {
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun getConstructor(): Constructor<*>?
}
