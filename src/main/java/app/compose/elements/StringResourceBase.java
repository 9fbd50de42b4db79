package app.compose.elements;

import com.stripe.android.uicore.elements.FieldError;
import com.stripe.android.uicore.elements.TextFieldState;

public abstract class StringResourceBase implements TextFieldState {
    public final int resourceId;
    public final Object[] formatArgs;

    public StringResourceBase(int i, Object[] args) {
        this.resourceId = i;
        this.formatArgs = args;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final FieldError getError() {
        // Built through the getters, so subclasses that override getResourceId or getFormatArgs
        // change the result. A new FieldError is made on each call.
        return new FieldError(getResourceId(), getFormatArgs());
    }

    @Override
    public boolean isFull() {
        return false;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public Object[] getFormatArgs() {
        return this.formatArgs;
    }
}
