/*
 * Static helpers that append to a caller's StringBuilder; joinInto also returns the builder's
 * whole contents, including anything already in it.
 */
package text;

public final class BuilderUtils {
    public static void appendPair(StringBuilder builder, int first, String separator, int second, String suffix) {
        // For example, (3, "x", 4, ";") appends "3x4;".
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static String joinInto(String prefix, String content, StringBuilder builder) {
        return builder.append(prefix).append(content).toString();
    }
}
