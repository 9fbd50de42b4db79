/*
 * Stores the entry's value in context.options under the entry's key.
 */
package app.model

import app.camera.options.OptionsContext

/** Copies an option entry into the options being built. */
class EntryProcessor {
    fun processEntry(context: OptionsContext, entry: Map.Entry<*, *>) {
        context.options[entry.key] = entry.value
    }
}
