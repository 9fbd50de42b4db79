package app.compose.elements;

public final class EmptyResourceElement extends StringResourceBase {
    /**
     * Shared instance with no format arguments; b() is always true and c() always false.
     */
    public static final EmptyResourceElement DEFAULT = new EmptyResourceElement(2131886480, null);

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
