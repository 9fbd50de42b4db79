// Stand-in for Firebase Performance Monitoring's metrics (firebase-perf is not served by the registry):
// a named measurement, subclassed by the gauge, trace and network request metrics.
package com.google.firebase.perf.v1;

/**
 * In the library these v1 metrics are protobuf messages made through builders, and PerfMetric
 * wraps one of them rather than being their superclass.
 */
public abstract class PerfMetric {
    private final String name;

    protected PerfMetric(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
