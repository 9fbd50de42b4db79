// Stand-in for Firebase Performance Monitoring's GaugeMetric (firebase-perf is not served by the registry).
package com.google.firebase.perf.v1;

public class GaugeMetric extends PerfMetric {
    public GaugeMetric(String name) {
        super(name);
    }
}
