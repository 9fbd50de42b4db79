package app.core3;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Resolves theme attributes through Material's attribute lookup. */
public final class ResourceResolver {
    private ResourceResolver() {
    }

    /** Throws IllegalArgumentException naming className when the theme does not set attr. */
    public static TypedValue resolveOrThrow(int attr, String className, Context context) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attr, className);
    }

    /** Null when the theme does not set attr. */
    public static TypedValue resolve(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }
}
