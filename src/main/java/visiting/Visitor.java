/*
 * Callbacks for a handle being added, removed or updated, for a clear, and for the end.
 */
package visiting;

public interface Visitor {
    void onHandleAdded(Handle handle);

    void onHandleRemoved(Handle handle);

    void onHandleUpdated(Handle handle);

    void onCleared();

    void onFinished();
}
