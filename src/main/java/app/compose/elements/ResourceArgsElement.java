package app.compose.elements;

public final class ResourceArgsElement extends StringResourceBase {
    public final int id;
    public final Object[] args;
    public final boolean dismissible;

    // Derives the flag and the arguments from the bits set in mask.
    public ResourceArgsElement(int i, int mask, Object[] objArr) {
        // A clear bit 4 makes dismissible true, and a set bit 2 drops the arguments. Example: mask
        // 6 gives dismissible false and null arguments.
        this(i, (mask & 4) == 0, (mask & 2) != 0 ? null : objArr);
    }

    @Override
    public final boolean isBlank() {
        return false;
    }

    @Override
    public final boolean shouldShowError(boolean z) {
        return true;
    }

    @Override
    public final boolean isFull() {
        return this.dismissible;
    }

    @Override
    public final int getResourceId() {
        return this.id;
    }

    @Override
    public final Object[] getFormatArgs() {
        return this.args;
    }

    public ResourceArgsElement(int i, boolean z, Object[] objArr) {
        super(i, objArr);
        this.id = i;
        this.args = objArr;
        this.dismissible = z;
    }
}
