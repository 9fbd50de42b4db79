// Stand-in for Firebase Performance Monitoring's transport (firebase-perf is not served by the registry; no
// metrics server is reached): each metric logged with the app state it was taken in is kept in order.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import java.util.ArrayList;
import java.util.List;

public class TransportManager {
    public final List<Object[]> logged = new ArrayList<>();

    private void log(PerfMetric metric, ApplicationProcessState state) {
        // The library logs on a background thread and can drop metrics; here every call is kept at
        // once, on the caller's thread.
        logged.add(new Object[] {metric, state});
    }

    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
        manager.log(metric, state);
    }

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
        manager.log(metric, state);
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
        manager.log(metric, state);
    }
}
