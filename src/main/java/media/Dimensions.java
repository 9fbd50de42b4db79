/*
 * An immutable pixel size with value equality: two sizes are equal when both width and height
 * match. The hash is 31 * width + height, so 2x3 hashes to 65 and prints as "2x3".
 */
package media;

/** A width and height in pixels. */
public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dimensions && ((Dimensions) other).width == width && ((Dimensions) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
