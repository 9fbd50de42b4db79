/*
 * Builds a word's result from a raw element. The corners come from the raw shape, and the box is
 * computed from those corners.
 */
package results;

import android.graphics.Point;
import android.graphics.Rect;

import app.ui.errors.RawElement;
import geometry.PointUtils;

import java.util.List;

/** A recognized word: its text, corners and bounding box. */
public final class ElementResult {
    public final String text;
    public final List<Point> cornerPoints;
    public final Rect boundingBox;

    public ElementResult(RawElement raw) {
        // A null text becomes an empty string.
        text = raw.text == null ? "" : raw.text;
        cornerPoints = PointUtils.toPoints(raw.shape);
        boundingBox = PointUtils.boundingBox(cornerPoints);
    }
}
