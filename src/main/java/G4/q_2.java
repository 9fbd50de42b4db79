/*
 * Process-wide static slots plus a shared lock object; the class is never instantiated.
 */
package G4;

/** Holds the feature's initialised instance (k, or its fallback l), guarded by m. */
public final class q_2 {
    public static final Object m = new Object();
    public static Object k;
    public static Object l;

    private q_2() {
    }
}
