/*
 * Carries the controller, source, key and options of one level request. onError writes the error
 * into the controller's volatile failure field and replaces any earlier error. toString shows only
 * the key.
 */
package app.core3;

/** Waits for a level request: a result at or above 1 is applied under its key, a failure is kept. */
public final class LevelCallback {
    public final LevelController controller;
    public final Object source;
    public final Object key;
    public final Object options;

    public LevelCallback(LevelController controller, Object source, Object key, Object options) {
        this.controller = controller;
        this.source = source;
        this.key = key;
        this.options = options;
    }

    public void onError(Throwable error) {
        controller.failure = error;
    }

    @Override
    public String toString() {
        return "LevelCallback{" + key + "}";
    }
}
