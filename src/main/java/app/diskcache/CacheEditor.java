/*
 * Writes one cache entry into tmp. The stream from newOutputStream catches IOException in write
 * and close and sets failed instead of throwing, so callers must check failed after writing. abort
 * passes this editor to DiskCache.completeEdit with false.
 */
package app.diskcache;

import app.imagecache.CacheEntry;
import app.imagecache.DiskCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes one cache entry to a temporary file; failed is set when a write failed. */
public final class CacheEditor {
    public final Object cache;
    public final Object entry;
    public final File tmp;
    /**
     * Volatile, so a failure set on one thread is seen on another. Nothing here clears it, so once
     * set it stays set.
     */
    public volatile boolean failed;

    public CacheEditor(DiskCache cache, CacheEntry entry, File tmp) {
        this.cache = cache;
        this.entry = entry;
        this.tmp = tmp;
    }

    /**
     * Each call opens tmp again and truncates it. An unopenable file throws here, and this is the
     * only exception that escapes.
     */
    public OutputStream newOutputStream() throws IOException {
        return new FilterOutputStream(new FileOutputStream(tmp)) {
            @Override
            public void write(int b) {
                try {
                    out.write(b);
                } catch (IOException e) {
                    failed = true;
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                try {
                    out.write(b, off, len);
                } catch (IOException e) {
                    failed = true;
                }
            }

            @Override
            public void close() {
                try {
                    out.close();
                } catch (IOException e) {
                    failed = true;
                }
            }
        };
    }

    public void abort() throws IOException {
        DiskCache.completeEdit((DiskCache) cache, this, false);
    }
}
