/*
 * Maps numeric focus directions to Compose FocusDirection values and moves focus through
 * moveFocusSafely.
 */
package P6

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.core3.WorkManagerScheduler.moveFocusSafely

object T6 {
    /**
     * The order matters: direction n picks index n - 1, so 1 gives Next, while 0 or any value
     * above 8 throws IndexOutOfBoundsException.
     */
    private val directions = listOf(
        FocusDirection.Next, FocusDirection.Previous, FocusDirection.Left, FocusDirection.Right,
        FocusDirection.Up, FocusDirection.Down, FocusDirection.Enter, FocusDirection.Exit,
    )

    /** Moves the focus in direction (1 next, 2 previous, 3 left, 4 right, 5 up, 6 down, 7 enter, 8 exit), if it can. */
    @JvmStatic
    fun b(focus: FocusManager, direction: Int) = focus.moveFocusSafely(directions[direction - 1])
}
