package app.compose.elements;

public final class EmptyResourceElement extends StringResourceBase {
    /**
     * Shared instance with no format arguments; isBlank() is always true and shouldShowError() always false.
     */
    public static final EmptyResourceElement DEFAULT = new EmptyResourceElement(2131886480, null);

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
