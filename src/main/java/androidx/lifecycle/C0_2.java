package androidx.lifecycle;

/** One lifecycle event to dispatch. */
public final class C0_2 {
    public final Lifecycle.Event a;

    public C0_2(Lifecycle.Event event) {
        a = event;
    }
}
