/*
 * Queues outgoing messages for a messenger service and sends them only once the binding is
 * connected. All queue work happens under the binding's monitor.
 */
package dispatch;

import android.os.Message;
import android.os.RemoteException;

import app.core.VariantHolder;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A binding to a messenger service. state: 0 unbound, 1 connecting, 2 connected. Messages wait in
 * pending until it connects; a failure drops them.
 */
public final class ServiceBinding {
    public final Owner owner;
    public final Queue<Message> pending = new ArrayDeque<>();
    public VariantHolder messenger;
    /**
     * Starts at 1 (connecting), so nothing is sent until state is set to 2.
     */
    public int state = 1;
    public String failure;

    public ServiceBinding(Object executor) {
        owner = new Owner(executor);
    }

    public synchronized void fail(String reason) {
        failure = reason;
        state = 0;
        pending.clear();
    }

    public synchronized void sendPending() {
        // A send failure calls fail, which sets state to 0 and empties the queue, so the loop
        // stops; the message that failed had already been polled and is lost. messenger must be
        // set before state reaches 2.
        while (state == 2 && !pending.isEmpty()) {
            try {
                messenger.send(pending.poll());
            } catch (RemoteException e) {
                fail(e.getMessage());
            }
        }
    }

    /** Whoever made the binding, with the executor that its follow-up work runs on. */
    public static final class Owner {
        public final Object executor;

        Owner(Object executor) {
            this.executor = executor;
        }
    }
}
