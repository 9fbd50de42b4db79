/*
 * Holds the latest resource and data source given to a request in volatile fields, so other
 * threads see the newest values. It also holds a verifier that clear marks, so later verify calls
 * throw.
 */
package request;

import com.bumptech.glide.load.DataSource;

import engine.LoadJob;

/** A request for an image: it keeps the resource it is given, until it is cleared. */
public final class ImageRequest {
    public final Object lock = new Object();
    public final Verifier verifier = new Verifier();
    public volatile LoadJob.Resource resource;
    public volatile DataSource dataSource;

    public void onResourceReady(LoadJob.Resource resource, DataSource dataSource, boolean fromAlternateCache) {
        this.resource = resource;
        this.dataSource = dataSource;
    }

    public void clear() {
        verifier.recycled = true;
    }

    /** Refuses use of a request that was cleared. */
    public static final class Verifier {
        volatile boolean recycled;

        /**
         * Once clear has run, every call throws, and nothing resets the flag.
         */
        public void verify() {
            if (recycled) throw new IllegalStateException("Already released");
        }
    }
}
