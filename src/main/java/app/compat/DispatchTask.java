/*
 * Runs one of three deferred jobs. The mode picks the job, and payload holds the object that job
 * acts on. Mode 0 prepares a session's monitor, reschedules the session and refreshes the
 * tracker's time. Mode 1 flushes an uploader, logs through storage and starts its worker. Any
 * other mode sends at most one pending trigger notification and then finishes the trigger. Every
 * time value comes from elapsedRealtime on the service's or the trigger's clock.
 */
package app.compat;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.task.BroadcastCompat;

import engagement.Session;

public final class DispatchTask extends TaskBase {
    public final int mode;
    public final Object payload;

    /**
     * The mode must match the payload's type, because run casts payload to Session, Uploader or
     * Trigger and a mismatch throws ClassCastException.
     */
    public DispatchTask(Object obj, AppComponents appComponents, int i) {
        super(appComponents);
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Session session = (Session) this.payload;
                Monitor monitor = (Monitor) session.monitor;
                monitor.prepare();
                Service service = (Service) monitor.service;
                // The clock is read once for schedule and again for touch, so the two times can
                // differ slightly.
                session.schedule(service.clock.elapsedRealtime(), false, false);
                Tracker tracker = service.tracker;
                Service.release(tracker);
                tracker.touch(service.clock.elapsedRealtime());
                return;
            case 1:
                Uploader uploader = (Uploader) this.payload;
                uploader.flush();
                Storage storage = ((Service) uploader.service).storage;
                Service.register(storage);
                storage.logger.log("Starting upload from DelayedRunnable");
                uploader.worker.start();
                return;
            default:
                Trigger trigger = (Trigger) this.payload;
                trigger.getScheduler().prepare();
                // Each run takes only one package name from the queue. An empty queue skips the
                // broadcast but still reaches finish.
                String str = trigger.pending.pollFirst();
                if (str != null) {
                    trigger.lastTime = trigger.getClock().elapsedRealtime();
                    trigger.getStorage().logger.log(str, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    // setPackage limits delivery of the intent to that single app.
                    intent.setPackage(str);
                    Context context = trigger.host.context;
                    // From API 34 (UPSIDE_DOWN_CAKE) on, the broadcast goes through
                    // BroadcastCompat with basic BroadcastOptions converted to a bundle. Older
                    // releases use a plain sendBroadcast.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastCompat.send(context, BroadcastCompat.options(BroadcastOptions.makeBasic()).toBundle(), intent);
                    }
                }
                trigger.finish();
                return;
        }
    }
}
