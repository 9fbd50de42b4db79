/*
 * Pairs a component with a kind number; it holds both and runs nothing itself.
 */
package dispatch;

/** Dispatches a hand-wired component's work: kind says which work. */
public final class DispatcherA {
    public final Object component;
    public final int kind;

    public DispatcherA(Object component, int kind) {
        this.component = component;
        this.kind = kind;
    }
}
