/*
 * Wraps Guava's Strings.isNullOrEmpty. Text of only spaces counts as non-empty.
 */
package app.flutter.support;

import com.google.common.base.Strings;

public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isNullOrEmpty(String text) {
        return Strings.isNullOrEmpty(text);
    }
}
