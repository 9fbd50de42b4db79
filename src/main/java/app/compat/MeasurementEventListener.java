/*
 * Callback that receives each event's origin, name and parameters.
 */
package app.compat;

import android.os.Bundle;

/** Hears measurement events as they are logged. */
public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params);
}
