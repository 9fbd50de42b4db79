package androidx.lifecycle;

/** A lifecycle that dispatched events move (a LifecycleRegistry under the renamed name). */
public final class v_2 {
    public final LifecycleRegistry a;

    public v_2(LifecycleRegistry registry) {
        a = registry;
    }

    public void b(C0_2 event) {
        a.handleLifecycleEvent(event.a);
    }
}
