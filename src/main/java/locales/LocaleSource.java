/*
 * Wraps a LocaleListCompat; current builds a new instance from LocaleListCompat.getAdjustedDefault
 * on every call.
 */
package locales;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/** The locales the user prefers, first the most preferred. */
public final class LocaleSource {
    private final LocaleListCompat locales;

    private LocaleSource(LocaleListCompat locales) {
        this.locales = locales;
    }

    public static LocaleSource current() {
        return new LocaleSource(LocaleListCompat.getAdjustedDefault());
    }

    public boolean isEmpty() {
        return locales.isEmpty();
    }

    /**
     * Returns null for an index outside the list, so check isEmpty before asking for index 0.
     */
    public Locale get(int index) {
        return locales.get(index);
    }
}
