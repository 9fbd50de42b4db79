/*
 * Gathers one instance each of the measurement parts (log, worker, event helpers, flags, clock and
 * remote-service client) so other parts reach them through one object. Measurement counts as on
 * until enabled is set to false, and the static checks throw IllegalStateException for a null
 * part.
 */
package app.compat;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** The measurement service: its log, worker, flags, clock and the client of the remote service. */
public class MeasurementService {
    public final Context context;
    public final MeasurementLog logger = new MeasurementLog();
    public final WorkerThread worker = new WorkerThread();
    public final EventUtils utils = new EventUtils();
    public final FlagRegistry config = FlagRegistry.INSTANCE;
    public final Clock clock = DefaultClock.getInstance();
    /**
     * Runs during field initialization, before the constructor sets context, so the client must
     * only keep the reference and read context later.
     */
    private final ServiceClient serviceClient = new ServiceClient(this);
    /** Null until measurement is turned on or off; measurement is on by default. */
    public volatile Boolean enabled;

    public MeasurementService(Context context) {
        this.context = context;
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public boolean isEnabled() {
        // Null short-circuits to true before unboxing: null or TRUE gives true, and only FALSE
        // gives false.
        return enabled == null || enabled;
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureInitialized(Object component) {
        requireInitialized(component);
    }

    public static void requireActive(Object component) {
        requireInitialized(component);
    }
}
