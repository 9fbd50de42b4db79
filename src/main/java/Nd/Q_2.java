package Nd;

import com.stripe.android.uicore.elements.FieldError;

/** A text field's error: its message's string resource and format arguments (Stripe's FieldError). */
public final class Q_2 {
    public final FieldError error;

    public Q_2(int errorMessage, Object[] formatArgs) {
        error = new FieldError(errorMessage, formatArgs);
    }
}
