/*
 * Pairs a class reference with its handler; build() expects these values.
 */
package app.registry

import functions.ActionHandler2
import kotlin.jvm.internal.ClassReference

class Initializer(
     @JvmField val clazz: ClassReference,
     @JvmField val initializer: ActionHandler2,
)
