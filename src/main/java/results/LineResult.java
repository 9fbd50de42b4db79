/*
 * Carries one recognized line as plain values. The constructor stores each argument as given, with
 * no checks, so a null stays null. The lists are shared with the caller, not copied, so later
 * changes to them show here.
 */
package results;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/** A recognized line of text. */
public final class LineResult {
    public final String text;
    public final Rect boundingBox;
    public final List<Point> cornerPoints;
    public final String language;
    public final List<?> elements;
    public final float confidence;
    public final float angle;

    public LineResult(String text, Rect boundingBox, List<Point> cornerPoints, String language, List<?> elements, float confidence, float angle) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.elements = elements;
        this.confidence = confidence;
        this.angle = angle;
    }
}
