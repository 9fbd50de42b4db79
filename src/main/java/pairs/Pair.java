/*
 * Holds two untyped values, either of which may be null, in final fields set once at construction.
 */
package pairs;

/** Two values held together. */
public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
