/*
 * Declaration order sets the ordinals: X_SMALL 0, SMALL 1, MEDIUM 2.
 */
package unnamed;

/** A size, serialised as "x-small", "small" or "medium". */
public enum N_2 {
    X_SMALL,
    SMALL,
    MEDIUM
}
