/*
 * Holds one recognized line: its text, its box, its words as RawElement values with their own
 * boxes, its language and the recognizer's confidence.
 */
package app.ui.errors;

/** A line of recognized text as the recognizer reports it: its rotated box, words and language. */
public final class RawLine {
    public final String text;
    public final Shape shape;
    public final RawElement[] parts;
    public final String language;
    public final float confidence;

    public RawLine(String text, Shape shape, RawElement[] parts, String language, float confidence) {
        this.text = text;
        this.shape = shape;
        this.parts = parts;
        this.language = language;
        this.confidence = confidence;
    }

    /** A box at left, top, turned by angle degrees about that corner. */
    public static final class Shape {
        public final int left;
        public final int top;
        public final int width;
        public final int height;
        /**
         * The turn is about the left/top corner, not the centre; an angle of 0 gives an upright
         * box.
         */
        public final float angle;

        public Shape(int left, int top, int width, int height, float angle) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
            this.angle = angle;
        }
    }
}
