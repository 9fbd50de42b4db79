/*
 * Adapts an error slot to the three-argument content lambda that animated content calls, drawing
 * the slot with the composer it is given.
 */
package app.ui.forms;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import slots.ErrorSlot;

/** The animated content that shows a form's error. */
public final class ErrorContent implements Function3<Object, Composer, Integer, Unit> {
    private final ErrorSlot errorSlot;

    public ErrorContent(ErrorSlot errorSlot, int variant) {
        this.errorSlot = errorSlot;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        // The slot may be gone while the content animates out.
        if (errorSlot != null) {
            errorSlot.Show(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
