/*
 * The only constructor is private, so no code outside this class can create an instance.
 */
package F4;

/** The optional feature class whose presence SuspendRunner probes. */
public final class J_2 {
    private J_2() {
    }
}
