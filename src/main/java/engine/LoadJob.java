/*
 * The job and its Resource lock separately: job methods guard entries and pending, and Resource
 * methods guard acquired.
 */
package engine;

import com.bumptech.glide.load.DataSource;

import request.ImageRequest;
import util.CallbackExecutors;

/**
 * A finished load shared by the requests waiting for it. Each request told holds the resource; each
 * finished callback releases one pending count, and the last releases the job's own hold.
 */
public final class LoadJob {
    public final CallbackList callbacks = new CallbackList();
    public final Resource resource;
    public final DataSource dataSource;
    public final boolean fromAlternateCache;
    public int pending;

    public LoadJob(Object value, DataSource dataSource, boolean fromAlternateCache) {
        this.resource = new Resource(value);
        this.dataSource = dataSource;
        this.fromAlternateCache = fromAlternateCache;
        // This is the job's own hold: acquired starts at 1 and is given back when pending reaches
        // zero.
        resource.acquire();
    }

    public synchronized void addCallback(ImageRequest request) {
        callbacks.entries.add(new CallbackEntry(request, CallbackExecutors.direct));
        pending++;
    }

    public synchronized void removeCallback(ImageRequest request) {
        // Matches by request only, through CallbackEntry's equals; pending is not lowered here.
        callbacks.entries.remove(new CallbackEntry(request, CallbackExecutors.direct));
    }

    public synchronized void releasePending() {
        // Example: after two addCallback calls pending is 2; the first release leaves 1, and the
        // second reaches 0 and releases the resource.
        if (--pending == 0) resource.release();
    }

    /** A loaded value and how many hold it. */
    public static final class Resource {
        public final Object value;
        public int acquired;

        Resource(Object value) {
            this.value = value;
        }

        public synchronized void acquire() {
            acquired++;
        }

        public synchronized void release() {
            acquired--;
        }
    }
}
