/*
 * Sheet actions go out, each paired with its target, on one shared flow that hosts collect.
 */
package events

import actions.SheetAction
import kotlinx.coroutines.flow.MutableSharedFlow

/** Hands sheet actions, with the view model they are for, to whoever hosts the sheet. */
object EventDispatcher {
    @JvmField
    val actions = MutableSharedFlow<Pair<Any?, SheetAction>>(extraBufferCapacity = 16)

    @JvmStatic
    fun dispatch(target: Any?, action: SheetAction, flags: Int) {
        // tryEmit never suspends: with no collector the pair is dropped, and when 16 pairs already
        // wait for a slow collector it returns false.
        actions.tryEmit(target to action)
    }
}
