/*
 * Static helpers that concatenate their arguments; the private constructor keeps the class from
 * being instantiated.
 */
package helpers;

/** String building helpers of the check messages. */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** prefix followed by number, e.g. (3, "at index ") gives "at index 3". */
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }

    /**
     * Returns the builder so the caller can keep appending, e.g. ("a", "b", "c") gives a builder
     * holding "abc".
     */
    public static StringBuilder builderOf(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
