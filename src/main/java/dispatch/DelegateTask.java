/*
 * A Runnable that moves a service client's queue processing onto the measurement service's worker
 * executor.
 */
package dispatch;

import app.compat.MeasurementService;
import app.compat.ServiceClient;
import app.compat.ServiceConnector;
import app.core3.DispatchRunnable;

/** Retries after a failed connection: kind 14 processes the client's queue again on the worker. */
public final class DelegateTask implements Runnable {
    private final DispatchRunnable source;
    private final int kind;

    public DelegateTask(DispatchRunnable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The source's target must be a ServiceConnector and the client's host a
        // MeasurementService, or these casts throw; processQueue then runs on the worker, not on
        // this thread.
        ServiceClient client = ((ServiceConnector) source.target).client;
        ((MeasurementService) client.host).worker.execute(client::processQueue);
    }
}
