/*
 * Has the same shape as DispatcherA: a component and a kind number, held here and not acted on.
 */
package dispatch;

/** Dispatches a hand-wired component's other work: kind says which work. */
public final class DispatcherB {
    public final Object component;
    public final int kind;

    public DispatcherB(Object component, int kind) {
        this.component = component;
        this.kind = kind;
    }
}
