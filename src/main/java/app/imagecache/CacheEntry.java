/*
 * Holds a cache key; DiskCache, in the same package, sets and clears editing around each edit.
 */
package app.imagecache;

/** One key of the disk cache, with whether an edit of it is open. */
public final class CacheEntry {
    public final String key;
    boolean editing;

    public CacheEntry(String key) {
        this.key = key;
    }
}
