package app.compose.elements;

import com.ralvevel.ralvevel_app.R;

public final class EmptyResourceElement extends StringResourceBase {
    /**
     * Shared instance with no format arguments; b() is always true and c() always false.
     */
    public static final EmptyResourceElement DEFAULT = new EmptyResourceElement(R.string.blank_and_required, null);

    public EmptyResourceElement(int i, Object[] args) {
        super(i, args);
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final boolean c(boolean z) {
        return false;
    }
}
