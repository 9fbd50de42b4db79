/*
 * A copy-on-write list: iteration sees a snapshot while entries are added or removed, and each
 * change copies the array.
 */
package engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The requests a load job will tell when it ends. */
public final class CallbackList {
    public final List<CallbackEntry> entries = new CopyOnWriteArrayList<>();
}
