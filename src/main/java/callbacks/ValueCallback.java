/*
 * Takes one value of any type and returns nothing.
 */
package callbacks;

public interface ValueCallback {
    void accept(Object value);
}
