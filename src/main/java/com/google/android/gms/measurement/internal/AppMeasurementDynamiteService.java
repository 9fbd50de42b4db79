/*
 * Keeps the MeasurementService it is given in public field a, set once at construction.
 */
package com.google.android.gms.measurement.internal;

import app.compat.MeasurementService;

/** The measurement service that the app's measurement calls are loaded into. */
public class AppMeasurementDynamiteService {
    public final MeasurementService a;

    public AppMeasurementDynamiteService(MeasurementService service) {
        a = service;
    }
}
