/*
 * Packs many unrelated jobs into one Runnable, chosen by the int kind. run() casts arg and target
 * to the types that kind expects, so a caller must pair each kind with matching objects or the
 * cast throws ClassCastException. The jobs include: handing a finished future's value to a
 * callback; binding a service connection; starting work after a prerequisite future; resuming a
 * continuation; a reflective activity stop; advancing a serial queue; several measurement-service
 * calls; lifecycle events; task continuation chaining; fade-in animation groups; image-load
 * delivery; and feeding a Callable's outcome to a sink. All three fields are final, so any locking
 * uses the objects they point to.
 */
package app.core3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;

import anim.FadeAnimator;
import anim.FadeInListener;
import anim.ViewEntry;
import app.compat.AppInfo;
import app.compat.ConditionalProperty;
import app.compat.EventParcel;
import app.compat.EventUtils;
import app.compat.FlagRegistry;
import app.compat.MeasurementControl;
import app.compat.MeasurementLog;
import app.compat.MeasurementService;
import app.compat.PendingWork;
import app.compat.ReferrerFetcher;
import app.compat.RemoteService;
import app.compat.ScreenInfo;
import app.compat.ServiceClient;
import app.compat.ServiceConnector;
import app.compat.UserProperty;
import app.compat.ValueEntry;
import app.compat.WorkerThread;
import app.core.VariantHolder;
import binder.ProxyBase;
import coroutine.PendingContinuation;
import coroutine.ResumeTarget;
import dispatch.DelegateTask;
import dispatch.ServiceBinding;
import dispatch.ServiceCall;
import dispatch.StateTask;
import engine.CallbackEntry;
import engine.CallbackFailure;
import engine.CallbackList;
import engine.LoadJob;
import errors.ProcessingException;
import exec.InlineExecutor;
import futures.CancelledState;
import futures.SettableResult;
import androidx.work.Logger;
import recreate.RecreateHelper;
import request.ImageRequest;
import serial.SerialQueue;
import tasks.ContinuationListener;
import tasks.ExecutorHolder;
import tasks.ResultSink;
import tasks.SuccessDispatch;
import tasks.SuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import text.Formats;
import util.CallbackExecutors;
import work.WorkRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runnable whose work is selected by {@code kind}, acting on {@code arg} and {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 20 falls through to the default
     * Callable branch.
     */
    public final int kind;
    /**
     * Cast per kind in run(): a future, binding, bundle, list, callable or similar input.
     */
    public final Object arg;
    /**
     * Cast per kind in run(): usually the object acted on or notified, such as a callback, client,
     * runner or sink.
     */
    public final Object target;

    /**
     * Builds a kind 6 runnable, storing the referrer binder as arg and the fetcher whose package
     * name is sent as target.
     */
    public DispatchRunnable(ReferrerFetcher fetcher, com.google.android.gms.internal.measurement.z_2 referrerService, ReferrerFetcher otherFetcher) {
        this.kind = 6;
        this.arg = referrerService;
        this.target = fetcher;
    }

    /**
     * Kind 12. Under the connector's lock it first clears the connecting flag. Only when the
     * client does not use a local service does it install arg as the remote service, reset the
     * idle timer and process the queue. The service is set before processQueue so queued calls can
     * reach it.
     */
    private void onServiceConnected() {
        ServiceConnector connector = (ServiceConnector) this.target;
        synchronized (connector) {
            connector.connecting = false;
            ServiceClient client = connector.client;
            if (!client.usesLocalService()) {
                MeasurementLog log = ((MeasurementService) client.host).logger;
                MeasurementService.requireInitialized(log);
                log.verbose.log("Connected to service");
                RemoteService remoteService = (RemoteService) this.arg;
                client.checkOnWorker();
                Preconditions.checkNotNull(remoteService);
                client.service = remoteService;
                client.resetIdleTimer();
                client.processQueue();
            }
        }
    }

    /**
     * Kind 17. Reads the listener under the dispatch lock, so nothing is delivered once the
     * listener is null. getResult() is called inside the lock, and any exception it throws
     * propagates out of run().
     */
    private void completeTask() {
        synchronized (((SuccessDispatch) this.target).lock) {
            SuccessListener listener = (SuccessListener) ((SuccessDispatch) this.target).listener;
            if (listener != null) {
                listener.onSuccess(((Task) this.arg).getResult());
            }
        }
    }

    /**
     * Kind 20. Verifies the request, then locks the request before the load job; that nesting
     * order is fixed for these two locks. The request gets the resource only if an equal
     * CallbackEntry is still in the job's list.
     */
    private void deliverUpdate() {
        ImageRequest request = (ImageRequest) this.arg;
        request.verifier.verify();
        synchronized (request.lock) {
            synchronized ((LoadJob) this.target) {
                CallbackList callbackList = ((LoadJob) this.target).callbacks;
                ImageRequest request2 = (ImageRequest) this.arg;
                CallbackEntry entry = new CallbackEntry(request2, CallbackExecutors.direct);
                if (callbackList.entries.contains(entry)) {
                    ((LoadJob) this.target).resource.acquire();
                    LoadJob job = (LoadJob) this.target;
                    ImageRequest request3 = (ImageRequest) this.arg;
                    try {
                        // Anything the request throws is wrapped in CallbackFailure and rethrown,
                        // skipping the removal and releasePending below.
                        request3.onResourceReady(job.resource, job.dataSource, job.fromAlternateCache);
                    } catch (Throwable th) {
                        throw new CallbackFailure(th);
                    }
                    ((LoadJob) this.target).removeCallback((ImageRequest) this.arg);
                }
                ((LoadJob) this.target).releasePending();
            }
        }
    }

    @Override
    public final void run() {
        // Each case returns on its own; none falls through to the next.
        switch (this.kind) {
            case 0:
                Throwable th2 = null;
                // Kind 0. If the future already holds a FailedState, its cause goes to onError
                // without calling get().
                if (((StateFuture) this.arg).value instanceof FailedState) {
                    th2 = ((FailedState) ((StateFuture) this.arg).value).cause;
                }
                if (th2 == null) {
                    Object result;
                    try {
                        ResultFuture future = (StateFuture) this.arg;
                        // This IllegalStateException is caught by the Throwable handler below and
                        // reported through onError.
                        if (!future.isDone()) {
                            throw new IllegalStateException(Formats.format("Future was expected to be done: %s", future));
                        }
                        // Keeps waiting through interrupts and restores the interrupt flag afterwards.
                        boolean interrupted = false;
                        try {
                            while (true) {
                                try {
                                    result = future.get();
                                    break;
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException e) {
                        ((LevelCallback) this.target).onError(e.getCause());
                        return;
                    } catch (Throwable th3) {
                        ((LevelCallback) this.target).onError(th3);
                        return;
                    }
                    LevelCallback callback = (LevelCallback) this.target;
                    Float f = (Float) result;
                    // Only values of at least 1.0 update the controller. For example, 0.5 changes
                    // nothing but still clears busy, while 1.0 stores the level and calls apply.
                    // The error paths return without clearing busy.
                    if (f >= 1.0F) {
                        LevelController controller = callback.controller;
                        float floatValue = f;
                        // Level and refresh happen together under the controller lock; apply runs
                        // after the lock is released.
                        synchronized (controller.lock) {
                            controller.level = floatValue;
                            controller.refresh(false);
                        }
                        callback.controller.apply(callback.source, callback.key, f.floatValue(), callback.options);
                    }
                    callback.controller.busy.set(false);
                    return;
                }
                ((LevelCallback) this.target).onError(th2);
                return;
            case 1:
                // Kind 1. All steps hold the binding's monitor, so the state change and scheduling
                // are atomic with respect to other synchronized users of the binding.
                ServiceBinding binding = (ServiceBinding) this.arg;
                IBinder iBinder = (IBinder) this.target;
                synchronized (binding) {
                    if (iBinder == null) {
                        binding.fail("Null service connection");
                        return;
                    }
                    try {
                        // Wrapping the binder may throw RemoteException; its message becomes the
                        // failure reason.
                        binding.messenger = new VariantHolder(iBinder);
                    } catch (RemoteException e2) {
                        binding.fail(e2.getMessage());
                        return;
                    }
                    // State 2 is set before the StateTask is queued, so that task observes it.
                    binding.state = 2;
                    ((ScheduledExecutorService) binding.owner.executor).execute(new StateTask(binding, 0));
                    return;
                }
            case 2:
                // Kind 2. If the runner's result was already cancelled, the work is never started.
                if (!(((WorkRunner) this.target).result.value instanceof CancelledState)) {
                    try {
                        ((SettableResult) this.arg).get();
                        Logger.get().debug(WorkRunner.TAG, "Starting work for " + ((WorkRunner) this.target).spec.workerClassName);
                        WorkRunner runner = (WorkRunner) this.target;
                        // setFuture ties the runner's result to the future the worker returns.
                        runner.result.setFuture(runner.worker.startWork());
                        return;
                    } catch (Throwable th4) {
                        ((WorkRunner) this.target).result.setException(th4);
                        return;
                    }
                }
                return;
            case 3:
                // Kind 3. Resumes the continuation with the target future's value.
                PendingContinuation cancellableContinuation = (PendingContinuation) this.arg;
                try {
                    cancellableContinuation.resumeWith(((SettableResult) this.target).get());
                    return;
                } catch (Throwable th5) {
                    // An ExecutionException yields its cause. A CancellationException usually has
                    // no cause, so the exception itself is used.
                    Throwable cause = th5.getCause();
                    if (cause == null) {
                        cause = th5;
                    }
                    if (th5 instanceof CancellationException) {
                        cancellableContinuation.cancel(cause);
                        return;
                    } else {
                        cancellableContinuation.resumeWith(Failures.failure(cause));
                        return;
                    }
                }
            case 4:
                try {
                    // Kind 4. Prefers the three-argument stop method with a reason string;
                    // otherwise it falls back to the two-argument form. In both calls arg is the
                    // receiver and target is passed as the first argument.
                    Method method = RecreateHelper.performStopWithReason;
                    Object obj = this.target;
                    Object obj2 = this.arg;
                    if (method != null) {
                        method.invoke(obj2, obj, false, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStop.invoke(obj2, obj, false);
                    }
                    return;
                } catch (RuntimeException e3) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; any other RuntimeException is swallowed silently.
                    if (e3.getClass() == RuntimeException.class && e3.getMessage() != null && e3.getMessage().startsWith("Unable to stop")) {
                        throw e3;
                    }
                    return;
                } catch (Throwable th6) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th6);
                    return;
                }
            case 5:
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    synchronized (((SerialQueue) this.arg).lock) {
                        ((SerialQueue) this.arg).scheduleNext();
                    }
                }
            case 6:
                // Kind 6. Must run on the measurement worker thread, which is checked before and
                // after the binder call.
                ReferrerFetcher fetcher = (ReferrerFetcher) this.target;
                MeasurementService service = fetcher.owner.service;
                WorkerThread worker = service.worker;
                MeasurementService.requireInitialized(worker);
                worker.checkOnWorker();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", fetcher.packageName);
                com.google.android.gms.internal.measurement.z_2 referrerBinder = (com.google.android.gms.internal.measurement.z_2) this.arg;
                try {
                    ProxyBase proxy = (com.google.android.gms.internal.measurement.y_2) referrerBinder;
                    Parcel data = proxy.obtainData();
                    com.google.android.gms.internal.measurement.x_2.c(data, bundle);
                    // Sends transaction code 1 with a bundle holding only the package name, reads
                    // a Bundle reply, then recycles the reply parcel.
                    Parcel reply = proxy.transact(1, data);
                    Bundle bundle2 = (Bundle) com.google.android.gms.internal.measurement.x_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (bundle2 == null) {
                        MeasurementLog log = service.logger;
                        MeasurementService.requireInitialized(log);
                        log.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e4) {
                    MeasurementLog log2 = service.logger;
                    MeasurementService.requireInitialized(log2);
                    log2.error.logValue(e4.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                WorkerThread worker2 = service.worker;
                MeasurementService.requireInitialized(worker2);
                worker2.checkOnWorker();
                return;
            case 7:
                // Kind 7. Checks the worker thread and readiness, builds app info with false, and
                // queues a kind 11 ServiceCall carrying arg.
                ServiceClient client = ((AppMeasurementDynamiteService) this.target).a.getServiceClient();
                client.checkOnWorker();
                client.checkReady();
                AppInfo appInfo = client.buildAppInfo(false);
                client.runOnService(new ServiceCall(11, client, appInfo, (com.google.android.gms.internal.measurement.H_2) this.arg, false));
                return;
            case 8:
                // Kind 8. Requires a non-empty "name"; checkNotEmpty throws otherwise.
                MeasurementControl control = (MeasurementControl) this.target;
                control.checkOnWorker();
                control.checkReady();
                Bundle bundle3 = (Bundle) this.arg;
                Preconditions.checkNotNull(bundle3);
                String s2 = Preconditions.checkNotEmpty(bundle3.getString("name"));
                MeasurementService service2 = (MeasurementService) control.host;
                // With measurement disabled, the request is logged and dropped before any event is
                // built.
                if (!service2.isEnabled()) {
                    MeasurementLog log3 = service2.logger;
                    MeasurementService.requireInitialized(log3);
                    log3.verbose.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                UserProperty userProperty = new UserProperty(0L, null, s2, "");
                EventParcel eventParcel;
                try {
                    EventUtils utils = service2.utils;
                    MeasurementService.requireActive(utils);
                    bundle3.getString("app_id");
                    // Builds the expired event from the bundle; missing longs read as 0 under
                    // Bundle defaults.
                    eventParcel = utils.createEvent(bundle3.getString("expired_event_name"), bundle3.getBundle("expired_event_params"), "", bundle3.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException unused) {
                    // An IllegalArgumentException from event creation drops the clear silently.
                    return;
                }
                // Missing booleans read as false and missing longs as 0 under Bundle defaults.
                ConditionalProperty property = new ConditionalProperty(bundle3.getString("app_id"), "", userProperty, bundle3.getLong("creation_timestamp"), bundle3.getBoolean("active"), bundle3.getString("trigger_event_name"), null, bundle3.getLong("trigger_timeout"), null, bundle3.getLong("time_to_live"), eventParcel);
                service2.getServiceClient().clearConditionalProperty(property);
                return;
            case 9:
                ((MeasurementControl) this.target).setEnabled((Boolean) this.arg, true);
                return;
            case 10:
                ServiceClient client2 = (ServiceClient) this.target;
                RemoteService remote = client2.service;
                MeasurementService service3 = (MeasurementService) client2.host;
                // Kind 10. Without a connected service, the reset is only logged and the idle
                // timer is not touched.
                if (remote == null) {
                    MeasurementLog log4 = service3.logger;
                    MeasurementService.requireInitialized(log4);
                    log4.error.log("Failed to reset data on the service: not connected to service");
                    return;
                }
                try {
                    AppInfo info = (AppInfo) this.arg;
                    Preconditions.checkNotNull(info);
                    remote.resetData(info);
                } catch (RemoteException e5) {
                    MeasurementLog log5 = service3.logger;
                    MeasurementService.requireInitialized(log5);
                    log5.error.logValue(e5, "Failed to reset data on the service: remote exception");
                }
                // Reached after success or after a logged RemoteException, so the idle timer
                // restarts in both cases.
                client2.resetIdleTimer();
                return;
            case 11:
                ServiceClient client3 = (ServiceClient) this.target;
                RemoteService remote2 = client3.service;
                MeasurementService service4 = (MeasurementService) client3.host;
                // Kind 11. As with kind 10, a missing service is only logged.
                if (remote2 == null) {
                    MeasurementLog log6 = service4.logger;
                    MeasurementService.requireInitialized(log6);
                    log6.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screenInfo = (ScreenInfo) this.arg;
                    if (screenInfo == null) {
                        // A null ScreenInfo sends nulls with id 0, still tagged with the app's
                        // package name.
                        remote2.setCurrentScreen(null, 0L, null, service4.context.getPackageName());
                    } else {
                        long j = screenInfo.id;
                        String str = screenInfo.className;
                        remote2.setCurrentScreen(screenInfo.data, j, str, service4.context.getPackageName());
                    }
                    // The idle timer is reset only when the call succeeds.
                    client3.resetIdleTimer();
                    return;
                } catch (RemoteException e6) {
                    MeasurementLog log7 = ((MeasurementService) client3.host).logger;
                    MeasurementService.requireInitialized(log7);
                    log7.error.logValue(e6, "Failed to send current screen to the service");
                    return;
                }
            case 12:
                onServiceConnected();
                return;
            case 13:
                // Kind 13. The stale service is cleared first, so later calls see the client as
                // disconnected.
                ServiceClient client4 = ((ServiceConnector) this.target).client;
                client4.service = null;
                // A retry needs both the flag and error code 7777. The retry pool is a
                // single-thread scheduler created lazily and kept on the client for later reuse.
                // Its delay comes from the flag value in milliseconds.
                if (((MeasurementService) client4.host).config.isFlagEnabled(null, FlagRegistry.reconnectRetry) && ((ConnectionResult) this.arg).getErrorCode() == 7777) {
                    if (client4.retryExecutor == null) {
                        client4.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    client4.retryExecutor.schedule(new DelegateTask(this, 14), ((Long) FlagRegistry.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                // Any other failure goes straight to the queue with no service set.
                client4.processQueue();
                return;
            case 14:
                // Kind 14. Must run on the worker thread. The list is created on first use, and
                // target is appended before drain, so it runs in arrival order with earlier
                // pending work.
                PendingWork pendingWork = (PendingWork) this.arg;
                pendingWork.ensureReady();
                pendingWork.getWorker().checkOnWorker();
                if (pendingWork.pending == null) {
                    pendingWork.pending = new ArrayList<>();
                }
                pendingWork.pending.add((Runnable) this.target);
                pendingWork.drain();
                return;
            case 15:
                ((LifecycleRegistry) this.arg).handleLifecycleEvent((Lifecycle.Event) this.target);
                return;
            case 16:
                // Kind 16. Applies the continuation to the finished task in arg.
                ContinuationListener listener = (ContinuationListener) this.target;
                Task task;
                try {
                    task = (Task) listener.continuation.then((Task) this.arg);
                } catch (RuntimeExecutionException e7) {
                    // A RuntimeExecutionException with an Exception cause is unwrapped. One whose
                    // cause is an Error or null is stored as is.
                    if (e7.getCause() instanceof Exception) {
                        listener.result.setException((Exception) e7.getCause());
                        return;
                    } else {
                        listener.result.setException(e7);
                        return;
                    }
                } catch (Exception e8) {
                    listener.result.setException(e8);
                    return;
                }
                // A null result counts as a failure instead of leaving the listener waiting
                // forever.
                if (task == null) {
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The listener receives success, failure and cancellation on the direct executor,
                // that is, on the thread that completes the returned task.
                InlineExecutor executor = ExecutorHolder.direct;
                task.addOnSuccessListener(executor, listener);
                task.addOnFailureListener(executor, listener);
                task.addOnCanceledListener(executor, listener);
                return;
            case 17:
                completeTask();
                return;
            case 18:
                ((PendingContinuation) this.target).resumeOn((ResumeTarget) this.arg);
                return;
            case 19:
                // Kind 19. Each view is added to running before its fade to alpha 1 starts, so the
                // FadeInListener can find it.
                ArrayList arrayList = (ArrayList) this.arg;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ViewEntry entry = (ViewEntry) it.next();
                    FadeAnimator fadeAnimator = (FadeAnimator) this.target;
                    View view = entry.view;
                    ViewPropertyAnimator animate = view.animate();
                    fadeAnimator.running.add(entry);
                    animate.alpha(1.0f).setDuration(fadeAnimator.duration).setListener(new FadeInListener(fadeAnimator, entry, view, animate)).start();
                }
                // The group is emptied and then removed from pendingGroups.
                arrayList.clear();
                ((FadeAnimator) this.target).pendingGroups.remove(arrayList);
                return;
            case 20:
                deliverUpdate();
                return;
            default:
                // Default kind. A ProcessingException reaches the sink unchanged, while other
                // Exceptions are wrapped with a generic message. Errors are not caught and
                // propagate.
                Callable callable = (Callable) this.arg;
                ResultSink sink = (ResultSink) this.target;
                Object value;
                try {
                    value = callable.call();
                } catch (ProcessingException e9) {
                    sink.fail(e9);
                    return;
                } catch (Exception e10) {
                    sink.fail(new ProcessingException("Internal error has occurred when executing ML Kit tasks", e10));
                    return;
                }
                sink.succeed(value);
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description, which holds the target callback; every other kind
        // uses Object.toString.
        switch (this.kind) {
            case 0:
                DescriptionBuilder builder = new DescriptionBuilder(DispatchRunnable.class.getSimpleName());
                ValueEntry valueEntry = new ValueEntry(8, false);
                ((ValueEntry) builder.last).secondary = valueEntry;
                builder.last = valueEntry;
                valueEntry.primary = (LevelCallback) this.target;
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * General constructor taking arg, target, kind in that order.
     */
    public DispatchRunnable(Object arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Takes target before arg, the reverse of the other constructor; swapping them breaks the
     * casts in run(). The boolean does not affect any field.
     */
    public DispatchRunnable(Object target, boolean ignored, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
