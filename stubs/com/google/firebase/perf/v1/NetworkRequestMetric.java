// Stand-in for Firebase Performance Monitoring's NetworkRequestMetric (firebase-perf is not served by the registry).
package com.google.firebase.perf.v1;

public class NetworkRequestMetric extends PerfMetric {
    public NetworkRequestMetric(String name) {
        super(name);
    }
}
