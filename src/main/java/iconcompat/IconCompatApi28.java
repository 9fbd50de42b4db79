/*
 * Each method casts its argument to android.graphics.drawable.Icon and calls one of its getters,
 * which are public only from API 28, so callers check the SDK level before calling; a non-Icon
 * argument fails with ClassCastException.
 */
package iconcompat;

import android.graphics.drawable.Icon;
import android.net.Uri;

/** The platform Icon getters of API 28 and later. */
public final class IconCompatApi28 {
    private IconCompatApi28() {
    }

    public static String getResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static int getResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getUri(Object icon) {
        return ((Icon) icon).getUri();
    }
}
