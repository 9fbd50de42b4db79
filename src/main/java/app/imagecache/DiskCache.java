/*
 * Keeps the files of one directory as a key-value store with a size limit. open rebuilds the key
 * map from the directory listing, deleting leftover .tmp files, and opens the journal for
 * appending. After that, get, edit, completeEdit and remove update the map and each append one
 * journal line. trimToSize walks the map in access order, so eviction starts with the key touched
 * longest ago. Every method locks the cache instance; completeEdit is static but locks the same
 * object.
 */
package app.imagecache;

import app.diskcache.CacheEditor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded cache of files in one directory, least recently used first out. Each key's value is a
 * file named by the key; an edit writes key.tmp and replaces the file when it is committed. The
 * journal records the reads, edits and removals; journalWriter is null once the cache is closed.
 */
public final class DiskCache {
    private final File directory;
    private final long maxSize;
    /**
     * An access-ordered LinkedHashMap: each get or put moves the key to the end, so iteration runs
     * from least to most recently touched. trimToSize relies on this order; containsKey does not
     * change it.
     */
    private final Map<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);
    public Writer journalWriter;

    private DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskCache open(File directory, long maxSize) throws IOException {
        // Creating the directory first lets listFiles list it; a directory that already exists is
        // left as it is.
        directory.mkdirs();
        DiskCache cache = new DiskCache(directory, maxSize);
        for (File file : directory.listFiles()) {
            String name = file.getName();
            // A .tmp file is an edit that was never committed, so it is deleted rather than
            // loaded. Every other file except the journal becomes a key, in listing order.
            if (name.endsWith(".tmp")) file.delete();
            else if (!name.equals("journal")) cache.entries.put(name, new CacheEntry(name));
        }
        // The journal is opened with append set to true, so lines from earlier sessions are kept
        // and new ones follow them.
        cache.journalWriter = new BufferedWriter(new FileWriter(new File(directory, "journal"), true));
        return cache;
    }

    private File file(String key) {
        return new File(directory, key);
    }

    /** The value's stream, or null when the key has none; the caller closes it. */
    public synchronized InputStream get(String key) throws IOException {
        // A key in the map with no file, such as one added by edit and not yet committed, also
        // yields null.
        if (!entries.containsKey(key) || !file(key).exists()) return null;
        journalWriter.append("READ ").append(key).append('\n');
        return new FileInputStream(file(key));
    }

    /** An editor for the key, or null while another edit of it is open. */
    public synchronized CacheEditor edit(String key) throws IOException {
        CacheEntry entry = entries.get(key);
        // A new key enters the map before its edit commits, so a second edit of that key finds it
        // and sees editing set.
        if (entry == null) {
            entry = new CacheEntry(key);
            entries.put(key, entry);
        } else if (entry.editing) {
            return null;
        }
        entry.editing = true;
        journalWriter.append("DIRTY ").append(key).append('\n');
        // Flushing puts the DIRTY line out before the editor starts writing the .tmp file.
        journalWriter.flush();
        return new CacheEditor(this, entry, new File(directory, key + ".tmp"));
    }

    public static void completeEdit(DiskCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.entry;
            entry.editing = false;
            // success alone is not enough: an editor that never created its .tmp file is handled
            // as a failure.
            if (success && editor.tmp.exists()) {
                File clean = cache.file(entry.key);
                // The committed file is deleted first so that the rename puts the new value in its
                // place.
                clean.delete();
                editor.tmp.renameTo(clean);
                cache.journalWriter.append("CLEAN ").append(entry.key).append('\n');
            } else {
                editor.tmp.delete();
                // A failed edit of a new key leaves no file behind, so the key is dropped from the
                // map. A failed edit of an existing key keeps its earlier value.
                if (!cache.file(entry.key).exists()) cache.entries.remove(entry.key);
                cache.journalWriter.append("REMOVE ").append(entry.key).append('\n');
            }
            cache.journalWriter.flush();
        }
    }

    public synchronized boolean remove(String key) throws IOException {
        CacheEntry entry = entries.get(key);
        // Returns false for an unknown key or for one under edit, so an open editor's entry is
        // never removed from under it.
        if (entry == null || entry.editing) return false;
        file(key).delete();
        entries.remove(key);
        journalWriter.append("REMOVE ").append(key).append('\n');
        return true;
    }

    public synchronized long size() {
        long size = 0;
        // Sums the files' current lengths on every call, one file lookup per key; a key with no
        // file counts as 0.
        for (String key : entries.keySet()) size += file(key).length();
        return size;
    }

    /** Drops the least recently used values until the cache fits its size. */
    public synchronized void trimToSize() throws IOException {
        // Iterates a copy of the keys because remove changes the map, and checks the size again
        // before each removal. For example, with maxSize 100 and files of 60, 50 and 30 in that
        // order, size 140 removes the first, and 80 fits, so the method returns. A key under edit
        // is not removed, and the loop moves on to the next key.
        for (String key : new ArrayList<>(entries.keySet())) {
            if (size() <= maxSize) return;
            remove(key);
        }
    }

    public synchronized void close() throws IOException {
        // A second close returns at once.
        if (journalWriter == null) return;
        journalWriter.close();
        journalWriter = null;
    }
}
