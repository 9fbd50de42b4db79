package app.flutter.support;

import helpers.ParcelUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageFormatter {

    /**
     * f3=0 gives f and f3=1 gives f2. Values outside 0..1 extrapolate, so f=0, f2=10, f3=1.5 gives
     * 15.
     */
    public static float lerp(float f, float f2, float f3) {
        return (1.0F - f3) * f
                + f2 * f3;
    }

    /**
     * Each element of args is replaced by its string, so an array passed in directly is changed. A
     * null template throws NullPointerException.
     */
    public static String format(String template, Object... args) {
        // Convert all the args to strings since we're guaranteed to be formatting them
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            String string;
            if (obj == null) {
                string = "null";
            } else {
                try {
                    // A failing toString() does not propagate. The argument becomes
                    // "<Class@hexhash threw ExceptionClass>".
                    string = obj.toString();
                } catch (Exception e2) {
                    // Default toString() behavior - see Object.toString()
                    String j = obj.getClass().getName()
                            + '@' + Integer.toHexString(
                            System.identityHashCode(obj));
                    Logger.getLogger(
                                    "com.google.common.base.Strings")
                            .log(
                                    Level.WARNING,
                                    "Exception during lenientFormat for " + j,
                                    e2
                            );
                    string = ParcelUtils.builderOf("<", j, " threw ").append(
                                    e2.getClass().getName())
                            .append(">")
                            .toString();
                }
            }
            args[i] = string;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(
                template.length() + 16
                        * args.length
        );
        int j = 0;
        int k; // used to loop through args
        int l = 0; // the index of the first character not yet appended to the builder.
        // Each %s takes one argument. Spare placeholders stay literal, so ("%s-%s", 1) gives
        // "1-%s" and ("%s", 1, 2) gives "1 [2]".
        for (k = 0; k < args.length && (j = template.indexOf("%s", l))
                != -1; k++) {
            builder.append(template, l, j);
            builder.append(args[k]);
            l = j + 2;
        }
        builder.append(template, l, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (k < args.length) {
            builder.append(" [");
            builder.append(args[k++]);
            while (k < args.length) {
                builder.append(", ");
                builder.append(args[k++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
