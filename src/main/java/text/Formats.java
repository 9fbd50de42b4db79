/*
 * Wraps Guava's lenientFormat, which does not throw on a mismatch: extra arguments are appended in
 * square brackets, and %s markers without an argument stay as they are.
 */
package text;

import com.google.common.base.Strings;

/** Fills each %s of a template with the next argument. */
public final class Formats {
    private Formats() {
    }

    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
