/*
 * Formats a name followed by the values chained after a head entry. The head holds no value, and
 * the walk starts at head.secondary, so the head itself never prints.
 */
package app.core3;

import app.compat.ValueEntry;

/** Builds "Name{value, value}" from a chain of value entries. */
public final class DescriptionBuilder {
    private final String name;
    private final ValueEntry head = new ValueEntry(8, false);
    public Object last = head;

    public DescriptionBuilder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(name).append('{');
        String separator = "";
        // Example: name "Point" with entries 1 then 2 gives "Point{1, 2}", and with no entries it
        // gives "Point{}". The separator is empty only before the first value.
        for (ValueEntry entry = (ValueEntry) head.secondary; entry != null; entry = (ValueEntry) entry.secondary) {
            builder.append(separator).append(entry.primary);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
