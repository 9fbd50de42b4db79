/*
 * Base for valid text field states: validity, blankness and error display are fixed as final, and
 * only isFull is left to subclasses.
 */
package Nd;

import com.stripe.android.uicore.elements.FieldError;
import com.stripe.android.uicore.elements.TextFieldState;

/** The state of a valid text field: no error shows; isFull says whether it takes no more text. */
public abstract class B1 implements TextFieldState {
    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final boolean isBlank() {
        return false;
    }

    @Override
    public final boolean shouldShowError(boolean hasFocus) {
        // No error shows, whether or not the field has focus.
        return false;
    }

    @Override
    public final FieldError getError() {
        return null;
    }

    /**
     * Declared abstract again, so every concrete state must decide whether it is full.
     */
    @Override
    public abstract boolean isFull();
}
