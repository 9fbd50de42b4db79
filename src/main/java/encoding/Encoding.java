/*
 * Wraps a datatransport Encoding and delegates equals and hashCode to it, so instances work as
 * HashSet keys, as in Destination's encoding set.
 */
package encoding;

/** A payload encoding by name, such as "json" or "proto"; equal by name. */
public final class Encoding {
    public final com.google.android.datatransport.Encoding encoding;

    public Encoding(String name) {
        this.encoding = com.google.android.datatransport.Encoding.of(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Encoding && encoding.equals(((Encoding) other).encoding);
    }

    @Override
    public int hashCode() {
        return encoding.hashCode();
    }
}
