package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {

    public final LinkedBlockingQueue<IBinder> binderQueue;

    public BinderConnection() {
        // Capacity one holds a single binder. A second connect before a consumer takes the first
        // makes put in onServiceConnected block until the queue is drained.
        this.binderQueue = new LinkedBlockingQueue<>(1);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (Throwable e) {
            ErrorReporter.logWarning("ZuiSericeConnection", new StringBuilder("service connect error: "), e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // No action needed
    }
}
