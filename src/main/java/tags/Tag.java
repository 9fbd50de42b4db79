/*
 * A Provider whose get always returns the one value fixed at construction: either a
 * CalendarItemStyle or an int boxed to Integer.
 */
package tags;

import app.compat.CalendarItemStyle;

import inject.Provider;

/** A constant of a hand-wired component: a style, or a numbered setting. */
public final class Tag implements Provider {
    private final Object value;

    public Tag(CalendarItemStyle style) {
        value = style;
    }

    public Tag(int id) {
        value = id;
    }

    @Override
    public Object get() {
        return value;
    }
}
