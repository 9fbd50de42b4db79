/*
 * Three constants in this order, so their ordinals are Horizontal 0, Vertical 1 and Automatic 2.
 */
package layout;

/** How a layout lays out its children. */
public enum Orientation {
    Horizontal,
    Vertical,
    Automatic
}
