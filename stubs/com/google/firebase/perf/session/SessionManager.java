// Stand-in for Firebase Performance Monitoring's session manager (firebase-perf is not served by the
// registry): the session that new metrics belong to, and the context it was started in.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    private PerfSession perfSession;
    private Context context;

    public PerfSession perfSession() {
        return perfSession;
    }

    public Context context() {
        return context;
    }

    public static void a(SessionManager manager, Context context, PerfSession session) {
        manager.context = context;
        manager.perfSession = session;
    }
}
