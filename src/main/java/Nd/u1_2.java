package Nd;

import com.stripe.android.uicore.elements.FieldError;
import com.stripe.android.uicore.elements.TextFieldState;

/**
 * A text field's state under its renamed names, handed on to Stripe's TextFieldState: a whether the text is
 * valid, b whether it is blank, c whether its error shows (given whether the field has focus), d its
 * error, e whether it is full.
 */
public interface u1_2 extends TextFieldState {
    boolean a();

    boolean b();

    boolean c(boolean hasFocus);

    Q_2 d();

    boolean e();

    @Override
    default boolean isValid() {
        return a();
    }

    @Override
    default boolean isBlank() {
        return b();
    }

    @Override
    default boolean shouldShowError(boolean hasFocus) {
        return c(hasFocus);
    }

    @Override
    default FieldError getError() {
        Q_2 error = d();
        return error == null ? null : error.error;
    }

    @Override
    default boolean isFull() {
        return e();
    }
}
