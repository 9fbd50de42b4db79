/*
 * Holds a results.Bundle and a ResultData, both fixed at construction and read as public fields.
 */
package reports;

import results.Bundle;
import results.ResultData;

/** A component's report: how it is sent and what it tells of the app. */
public final class Report {
    public final Bundle bundle;
    public final ResultData data;

    public Report(Bundle bundle, ResultData data) {
        this.bundle = bundle;
        this.data = data;
    }
}
