/*
 * Keeps one shared instance behind a private constructor, so the result can be checked by
 * identity.
 */
package base;

/** The one "no value" result that the form pieces return. */
public final class ShownStateDefaults {
    public static final ShownStateDefaults value = new ShownStateDefaults();

    private ShownStateDefaults() {
    }
}
