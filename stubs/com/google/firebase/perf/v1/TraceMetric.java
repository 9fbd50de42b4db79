// Stand-in for Firebase Performance Monitoring's TraceMetric (firebase-perf is not served by the registry).
package com.google.firebase.perf.v1;

public class TraceMetric extends PerfMetric {
    public TraceMetric(String name) {
        super(name);
    }
}
