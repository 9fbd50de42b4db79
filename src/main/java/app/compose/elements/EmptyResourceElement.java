package app.compose.elements;

import com.ralvevel.ralvevel_app.R;

public final class EmptyResourceElement extends StringResourceBase {
    /**
     * Shared instance with no format arguments; isBlank() is always true and shouldShowError() always false.
     */
    public static final EmptyResourceElement DEFAULT = new EmptyResourceElement(R.string.blank_and_required, null);

    public EmptyResourceElement(int i, Object[] args) {
        super(i, args);
    }

    @Override
    public final boolean isBlank() {
        return true;
    }

    @Override
    public final boolean shouldShowError(boolean z) {
        return false;
    }
}
