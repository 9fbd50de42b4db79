/*
 * Sends calls to the remote measurement service from the worker thread, running them at once when
 * a binder is held and queueing them when it is not. Every cast of host to MeasurementService
 * succeeds, because the constructor is the only place host is set.
 */
package app.compat;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The client of the remote measurement service. Calls made while it is not connected wait in a
 * queue; processing the queue runs them, and each logs its failure when there is still no service.
 */
public class ServiceClient {
    public final Object host;
    public RemoteService service;
    public ScheduledExecutorService retryExecutor;
    public boolean localService;
    public long idleSince;
    private final List<Runnable> queue = new ArrayList<>();

    public ServiceClient(MeasurementService host) {
        this.host = host;
    }

    public boolean usesLocalService() {
        return localService;
    }

    public void checkOnWorker() {
        ((MeasurementService) host).worker.checkOnWorker();
    }

    public void checkReady() {
        MeasurementService.requireInitialized(((MeasurementService) host).logger);
    }

    public void resetIdleTimer() {
        idleSince = ((MeasurementService) host).clock.elapsedRealtime();
    }

    /**
     * With service null, the call waits in the queue until processQueue runs it.
     */
    public void runOnService(Runnable call) {
        checkOnWorker();
        if (service != null) {
            call.run();
        } else {
            queue.add(call);
        }
    }

    public void processQueue() {
        checkOnWorker();
        // Copying and clearing first means a call that queues again while running lands in the
        // fresh queue for the next pass, instead of changing the list being looped over.
        List<Runnable> calls = new ArrayList<>(queue);
        queue.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }

    public AppInfo buildAppInfo(boolean forUpload) {
        return new AppInfo(((MeasurementService) host).context.getPackageName());
    }

    public void clearConditionalProperty(ConditionalProperty property) {
        // The app info is taken when the call is made, not when a queued call finally runs.
        AppInfo info = buildAppInfo(true);
        runOnService(() -> {
            MeasurementLog log = ((MeasurementService) host).logger;
            // processQueue runs queued calls whether or not service is set, so the lambda has to
            // check again before using it.
            if (service == null) {
                log.error.log("Failed to clear conditional property: not connected to service");
                return;
            }
            try {
                service.clearConditionalProperty(property, info);
            } catch (RemoteException e) {
                log.error.logValue(e, "Failed to clear conditional property");
            }
        });
    }
}
