/*
 * Applies a color tint to a drawable through Drawable.setTint.
 */
package app.flutter.support;

import android.graphics.drawable.Drawable;

public abstract class DrawableTintHelper {

  public static void setTint(Drawable drawable, int color) {
    drawable.setTint(color);
  }
}
