/*
 * Small holders that let Java reach a form's pieces: a context for preferences, a store read
 * through one method, a controller whose actions queue into a channel, and a state flow.
 */
package repository

import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow

/** Keeps its settings in the app's preferences. */
class PrefsRepository(@JvmField val context: Context)

/** Holds a store of saved values. */
class StoreHolder(@JvmField val store: Store) {
    fun interface Store {
        fun read(): Any?
    }
}

/** What a form asks of its controller. */
enum class FormAction { DEFAULT }

/** Takes a form's actions; send queues one without waiting. */
class FormController {
    @JvmField
    val actions = Actions()

    class Actions {
        @JvmField
        val queue = Channel<FormAction>(Channel.UNLIMITED)

        fun send(action: FormAction) {
            // The buffer is unlimited, so trySend returns at once without suspending and fails
            // only if the channel was closed.
            queue.trySend(action)
        }
    }
}

/** A form's state: flow holds its current FlowState. */
class FormState(@JvmField val flow: StateFlow<*>)
