// Stand-in for the location client of Google Play services (the device's Play services are not
// rebuilt): a location request is answered with the newest last-known location that the device's
// LocationManager has from its enabled providers, or null when it has none.
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.zzad;
import tasks.ResultSink;

public class OptionalModuleUtils {
    private final Context context;

    public OptionalModuleUtils(Context context) {
        this.context = context;
    }

    /**
     * The request is ignored here; Play services' fused location client uses its priority to get a
     * fresh fix.
     */
    public void submit(zzad request, ResultSink sink) {
        submitDefault(sink);
    }

    public void submitDefault(ResultSink sink) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
            sink.succeed(newest);
        } catch (SecurityException e) {
            sink.fail(e);
        }
    }
}
