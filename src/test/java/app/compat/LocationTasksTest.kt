/*
 * Checks how TaskHolder and TaskHelper drive a FusedLocationService through LocationServiceClient:
 * which numbered service calls each path makes, and how cancellation reaches the service. A client
 * offering either listed feature gets a current-location call. A client with no features falls
 * back to requesting updates and removing them on cancel. The service records every call in order,
 * so each test asserts on its calls list after driving a path.
 */
package app.compat

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.location.LocationServiceClient
import app.platform2.TaskHelper
import app.tasks.CancelCallback
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.zzo
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import location.FusedLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LocationTasksTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One service instance serves every call in a test, so its calls list, canceled flag and
     * removed set accumulate.
     */
    private val service = FusedLocationService(context)

    @Before
    fun deviceKnowsWhereItIs() {
        // Every request resolves against this enabled GPS provider and its last known fix at 48.1,
        // 11.5.
        val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.1
            longitude = 11.5
            time = 1000
        })
    }

    @Test
    fun currentLocationComesFromTheServiceAndIsCanceledThroughItsToken() {
        // Both features must reach the current-location path, so the loop repeats the same result
        // and cancel flow for each.
        for (feature in listOf(zzo.zzj, zzo.zze)) {
            val token = CancellationTokenSource()
            val report = TaskCompletionSource<Any?>()
            TaskHolder(CancelCallback(token.token), CurrentLocationRequest.Builder().build(), 0).accept(LocationServiceClient(service, arrayOf(feature)), report)
            assertEquals(48.1, (report.task.result as Location).latitude, 0.0)
            assertFalse(service.canceled)
            token.cancel()
            // Idling the main looper lets the cancel be processed before the flag is checked.
            ShadowLooper.idleMainLooper()
            assertTrue(service.canceled)
            // The flag is reset because the same service is reused in the next iteration.
            service.canceled = false
        }
        // There is one call per feature, in loop order: 92 for the first feature and 87 for the
        // second.
        assertEquals(listOf(92, 87), service.calls)
    }

    @Test
    fun withoutCurrentLocationUpdatesAreRequestedAndRemovedOnCancel() {
        val token = CancellationTokenSource()
        val report = TaskCompletionSource<Any?>()
        TaskHolder(CancelCallback(token.token), CurrentLocationRequest.Builder().build(), 0).accept(LocationServiceClient(service, emptyArray()), report)
        assertEquals(11.5, (report.task.result as Location).longitude, 0.0)
        token.cancel()
        ShadowLooper.idleMainLooper()
        // Call 59 comes from the update request and 60 from the cancel, which leaves one entry in
        // removed.
        assertEquals(listOf(59, 60), service.calls)
        assertEquals(1, service.removed.size)
    }

    @Test
    fun pendingIntentUpdatesAreRequested() {
        val intent = PendingIntent.getBroadcast(context, 0, Intent("updates"), PendingIntent.FLAG_IMMUTABLE)
        val source = TaskCompletionSource<Any?>()
        TaskHelper(intent, LocationRequest.Builder(1000).build(), 0).accept(LocationServiceClient(service, emptyArray()), source)
        assertTrue(source.task.isSuccessful)
        // The PendingIntent path records only call 59, the same call the fallback path makes
        // first.
        assertEquals(listOf(59), service.calls)
    }
}
