/*
 * Mutable fields with no logic of their own.
 */
package K9;

/** The system info of a log event while it is built: g is the clearcut-client flag, i the JSON-logging flag. */
public final class b_2 {
    /**
     * g is boxed, so it can be null when unset, unlike i.
     */
    public Boolean g;
    public boolean i;
}
