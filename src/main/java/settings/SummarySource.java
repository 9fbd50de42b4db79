package settings;

import androidx.preference.Preference;

/** Gives a preference the summary it shows. */
public interface SummarySource extends Preference.SummaryProvider<Preference> {
}
