/*
 * A mutable int holder; a starts at the constructor's value and any caller may change it.
 */
package unnamed;

/** A count that a composable remembers, starting at a. */
public final class V_2 {
    public int a;

    public V_2(int a) {
        this.a = a;
    }
}
