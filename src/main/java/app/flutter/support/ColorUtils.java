/*
 * Color helpers built on ColorBlender and Material attribute resolution, plus a lenient %s
 * formatter. The attribute resolvers return a resource's color when the theme value points at a
 * resource, and the inline data otherwise. The formatter copes with arguments whose toString
 * throws.
 */
package app.flutter.support;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import java.util.logging.Level;
import java.util.logging.Logger;

import colors.ColorBlender;
import paths.PathBuilder;
import text.StringConcat;

public abstract class ColorUtils {

    public static int applyAlpha(int i, int i2) {
        // Color.alpha is 0..255, and the scaling uses integer division. An alpha of 200 with
        // i2=128 becomes 25600/255 = 100.
        return ColorBlender.setAlpha(i, (Color.alpha(i) * i2) / 255);
    }

    /**
     * The caller's array is overwritten with the string forms of its elements. Surplus arguments
     * are appended in brackets, and surplus placeholders stay as literal "%s". Example: ("a%sb",
     * 1, 2) gives "a1b [2]".
     */
    public static String lenientFormat(String str, Object... objArr) {
        String string;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj = objArr[i2];
            if (obj == null) {
                string = "null";
            } else {
                try {
                    string = obj.toString();
                } catch (Exception e) {
                    // The identity string follows the Object.toString form. The failure is logged
                    // and replaced by a marker so formatting continues.
                    String str2 = StringConcat.concat(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str2), e);
                    string = PathBuilder.join("<", str2, " threw ", e.getClass().getName(), ">");
                }
            }
            objArr[i2] = string;
        }
        // Reserves about 16 characters per argument on top of the template.
        StringBuilder sb = new StringBuilder(str.length() + (objArr.length * 16));
        int length = 0;
        int i3 = 0;
        while (true) {
            if (i3 >= objArr.length) {
                break;
            }
            int placeholder = str.indexOf("%s", length);
            if (placeholder == -1) {
                break;
            }
            sb.append(str, length, placeholder);
            sb.append(objArr[i3]);
            // Skips the two characters of the consumed "%s".
            length = placeholder + 2;
            i3++;
        }
        sb.append(str, length, str.length());
        if (i3 < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i3]);
            for (int i4 = i3 + 1; i4 < objArr.length; i4++) {
                sb.append(", ");
                sb.append(objArr[i4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static int resolveColorAttr(int id, View view) {
        Context context = view.getContext();
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(view, id);
        int resourceId = value.resourceId;
        // A resource id of 0 means the value is not a resource reference, so the color sits in
        // data.
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return value.data;
    }

    public static int resolveColorAttrOrDefault(Context context, int id, int default_) {
        // A null result means the attribute did not resolve, which falls through to default_.
        TypedValue value = MaterialAttributes.resolve(context, id);
        Integer colorF;
        if (value != null) {
            int resourceId = value.resourceId;
            colorF = resourceId != 0 ? context.getColor(resourceId) : value.data;
        } else {
            colorF = null;
        }
        return colorF != null ? colorF : default_;
    }

    public static int withScaledAlpha(float f, int i, int i2) {
        // Alpha of i2 is scaled by f and rounded, so f=0.5 on alpha 255 gives 128. The result and
        // i are then passed to ColorBlender.composite.
        return ColorBlender.composite(ColorBlender.setAlpha(i2, Math.round(f * Color.alpha(i2))), i);
    }
}
