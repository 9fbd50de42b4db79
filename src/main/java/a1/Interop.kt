package a1

import android.view.MotionEvent
import kotlinx.coroutines.channels.Channel

/** Whether a pointer's events after its first one go to the embedded view. */
enum class u_2 { Unknown, Dispatching, NotDispatching }

/** A pointer filter over an embedded view (Compose's pointerInteropFilter): a handles each MotionEvent. */
class w_2(@JvmField val a: (MotionEvent) -> Boolean)

/** A gesture's event channel: a takes the events. */
class g_2(@JvmField val a: Channel<Any?>)
