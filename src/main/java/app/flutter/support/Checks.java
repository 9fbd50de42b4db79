/*
 * Argument, state, null and index checks that throw the matching standard exception. Failure
 * messages are formatted with MessageFormatter only when a check fails, so passing checks build no
 * strings. The position and element index checks share badPositionMessage for wording. packFloats
 * combines two floats' raw bits into one long.
 */
package app.flutter.support;

import helpers.ParcelUtils;

public abstract class Checks {

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requireNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Passes only when 0 <= start <= end <= size. Each failure names its own culprit: start=6,
     * end=7, size=5 blames the start index, while start=2, end=1, size=5 yields "end index (1)
     * must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = badPositionMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badPositionMessage(end, size, "end index");
            } else {
                message = MessageFormatter.format(
                        "end index (%s) must not be less"
                                + " than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // Unlike element checks, index == size is accepted here, as a position just past the last
        // element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(
                    badPositionMessage(index, size, "index"));
        }
    }

    /**
     * A negative index is reported before size is looked at. With a non-negative index, a negative
     * size throws IllegalArgumentException instead of returning a message. For index=7, size=5,
     * desc "index", the result is "index (7) must not be greater than size (5)".
     */
    public static String badPositionMessage(int index, int size, String desc) {
        if (index < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(ParcelUtils.appendNumber(size, "negative size: "));
        } else {
            return MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static void checkElementIndex(int index, int size) {
        String message;
        // The valid range is 0 <= index < size, so index=5 with size=5 fails with "index (5) must
        // be less than size (5)".
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size >= 0) {
                    message = MessageFormatter.format("%s (%s) must be less than size (%s)",
                            "index", index, size);
                } else {
                    // Reached only with a negative size, so badPositionMessage throws
                    // IllegalArgumentException here rather than returning.
                    message = badPositionMessage(index, size, "index");
                }
            } else {
                message = MessageFormatter.format("%s (%s) must not be negative",
                        "index", index);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkArgumentLong(long value, boolean expression, String template) {
        if (!expression) {
            // Boxing happens only on failure. The template receives the value as its single %s
            // argument.
            Long boxedValue = value;
            throw new IllegalArgumentException(MessageFormatter.format(template, boxedValue));
        }
    }

    // The first value's raw bits go into the high 32 bits, the second value's into the low 32 bits.
    public static final long packFloats(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        // The mask stops sign extension of the second float's int from overwriting the upper half.
        // packFloats(1.0f, 2.0f) gives 0x3F800000_40000000.
        return Float.floatToRawIntBits(second) & 0xFFFFFFFFL | high << 32;
    }
}
