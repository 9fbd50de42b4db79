package androidx.lifecycle;

/** A view model's saved state (the real SavedStateHandle under its renamed name). */
public final class m0_2 {
    public final SavedStateHandle a;

    public m0_2(SavedStateHandle a) {
        this.a = a;
    }

    public Object b(String key) {
        return a.get(key);
    }
}
