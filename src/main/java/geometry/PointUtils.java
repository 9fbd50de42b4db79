/*
 * Turns a rotated box into its four corner points and wraps any points in an upright bounding
 * rectangle.
 */
package geometry;

import android.graphics.Point;
import android.graphics.Rect;

import app.ui.errors.RawLine;

import java.util.ArrayList;
import java.util.List;

public final class PointUtils {
    private PointUtils() {
    }

    /** The box's corners, clockwise from its top-left, turned by its angle about the top-left. */
    public static List<Point> toPoints(RawLine.Shape shape) {
        double radians = Math.toRadians(shape.angle);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        int[][] corners = {{0, 0}, {shape.width, 0}, {shape.width, shape.height}, {0, shape.height}};
        List<Point> points = new ArrayList<>(4);
        for (int[] corner : corners) {
            // Each corner is rotated about (left, top): a 10×5 box at (0,0) with angle 90 gives
            // (0,0), (0,10), (−5,10) and (−5,0).
            points.add(new Point((int) Math.round(shape.left + corner[0] * cos - corner[1] * sin),
                (int) Math.round(shape.top + corner[0] * sin + corner[1] * cos)));
        }
        return points;
    }

    /** The smallest upright rectangle holding the points. */
    public static Rect boundingBox(List<Point> points) {
        // The box starts inverted so the first point sets every edge; an empty list comes back as
        // that inverted box.
        Rect box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (Point point : points) {
            // For the example above, the result is left −5, top 0, right 0 and bottom 10.
            box.set(Math.min(box.left, point.x), Math.min(box.top, point.y), Math.max(box.right, point.x), Math.max(box.bottom, point.y));
        }
        return box;
    }
}
