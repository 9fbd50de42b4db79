/*
 * Holds the measurement service as an untyped host and casts it back on each call. setEnabled
 * first checks that it runs on the worker, then records the flag and logs it verbosely.
 */
package app.compat;

/** Turns measurement on and off, on the worker. */
public final class MeasurementControl {
    public final Object host;

    public MeasurementControl(MeasurementService host) {
        this.host = host;
    }

    public void checkOnWorker() {
        ((MeasurementService) host).worker.checkOnWorker();
    }

    public void checkReady() {
        MeasurementService.requireInitialized(((MeasurementService) host).logger);
    }

    public void setEnabled(Boolean enabled, boolean fromApp) {
        checkOnWorker();
        ((MeasurementService) host).enabled = enabled;
        ((MeasurementService) host).logger.verbose.logValue(enabled, "Setting app measurement enabled");
    }
}
