/*
 * Holds one recognized word's text and its rotated box, using RawLine's box type.
 */
package app.ui.errors;

/** A recognized word as the recognizer reports it. */
public final class RawElement {
    public final String text;
    public final RawLine.Shape shape;

    public RawElement(String text, RawLine.Shape shape) {
        this.text = text;
        this.shape = shape;
    }
}
