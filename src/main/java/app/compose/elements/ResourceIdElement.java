package app.compose.elements;

public final class ResourceIdElement extends StringResourceBase {
    public final int id;

    public ResourceIdElement(int i) {
        super(i, null);
        this.id = i;
    }

    @Override
    public final boolean isBlank() {
        return false;
    }

    @Override
    public final boolean shouldShowError(boolean z) {
        // True only when z is false.
        return !z;
    }

    @Override
    public final int getResourceId() {
        return this.id;
    }
}
