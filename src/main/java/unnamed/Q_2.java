/*
 * Two constants, where DEFAULT has ordinal 0 and CENTERED has ordinal 1.
 */
package unnamed;

/** A vertical alignment, serialised as "default" or "centered". */
public enum Q_2 {
    DEFAULT,
    CENTERED
}
