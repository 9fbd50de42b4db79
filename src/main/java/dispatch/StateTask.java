/*
 * A Runnable that flushes a binding's queued messages; sendPending does nothing unless the binding
 * is connected (state 2).
 */
package dispatch;

/** Follow-up work on a binding whose state changed: kind 0 sends what waited for the connection. */
public final class StateTask implements Runnable {
    private final ServiceBinding binding;
    private final int kind;

    public StateTask(ServiceBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        binding.sendPending();
    }
}
