/*
 * Round-trips one sample of every parcelable kind through marshalled Parcel bytes and checks each
 * ParcelableCreator against the sample's class. A sample's position in the list is the kind number
 * given to ParcelableCreator, so the list order must follow the creator's kinds. Kind 6 is used
 * again below to read a ServiceRequest holding a Binder and a PendingIntent straight from a live
 * Parcel.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import errors.ErrorInfo
import geo.LocationInfo
import location.GeofenceRequest
import location.LocationSettingsRequest
import location.OrientationCallbackRequest
import location.OrientationRequest
import app.location.PendingIntentRequest
import location.ServerInfo
import location.ServiceRequest
import location.StatusResponse
import location.SubscriptionRequest
import model.DeviceInfo
import notification.EmptyNotification
import notification.NotificationConfig
import notification.NotificationError
import notification.NotificationHolder
import notification.NotificationSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.ProfileInfo
import record.SessionRecord
import session.ApiErrorResult
import session.ClientInfo
import session.EmptyResult
import session.ErrorType
import session.ResponsePair
import session.ResultError
import session.ResultHolder
import session.ScopeList
import session.SessionState
import session.ThrowableError
import session.TokenPair
import session.TypedError
import session.WrappedError

@RunWith(RobolectricTestRunner::class)
class ParcelableCreatorTest {
    /**
     * Writes the class name header and the contents with writeParcelable, copies them out with
     * marshall, and recycles the parcel only after the bytes are taken.
     */
    private fun marshal(value: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        return parcel.marshall().also { parcel.recycle() }
    }

    private fun unmarshal(bytes: ByteArray): Parcelable {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data, so it is rewound before reading.
        // readParcelable resolves the written class name through this class's loader, and the
        // non-null assertion fails the test if nothing could be read.
        parcel.setDataPosition(0)
        return parcel.readParcelable<Parcelable>(javaClass.classLoader)!!.also { parcel.recycle() }
    }

    @Test
    fun eachKindReadsBackWhatItsClassWrites() {
        val context = RuntimeEnvironment.getApplication()
        val intent = PendingIntent.getActivity(context, 1, Intent("open"), PendingIntent.FLAG_IMMUTABLE)
        val binder = Binder()
        val state = SessionState(null, "token", "user", ClientInfo("a", "b", "c", "d"), LocationInfo("DE", "BY"), true,
            linkedMapOf("pay" to true, "link" to false), ScopeList(listOf("read"), true), true, false, null, "sid", null)
        // LocationRequest.Builder(1000) sets a 1000 ms interval, which is checked again at the end
        // of the test.
        val settings = LocationSettingsRequest(LocationRequest.Builder(1000).build(), arrayListOf(), true, false, true, false, 5L)
        val orientation = OrientationRequest(OrientationRequest.DEFAULT_REQUEST, emptyList(), "tag")
        val error = ErrorInfo("card_declined", "Declined")
        val samples = listOf(
            ParcelBundle(Bundle().apply { putString("k", "v") }),
            SceneLabels(listOf("Solar", "Home")),
            TextAnchor(0.5f, 1f),
            SessionRecord(null, ProfileInfo("Ann", "a@b.c"), null, DeviceInfo("d1", "m"), null, true, 3, "a@b.c", linkedSetOf("x", "y")),
            PendingIntentRequest(4, null, null, null, "listener"),
            settings,
            ServiceRequest(2, settings, null, null, null, null, "svc"),
            GeofenceRequest("fence", 1, 2, 48.1, 11.5, 30f, 9L, 4, 5),
            SubscriptionRequest(arrayListOf("id"), null, "method"),
            ServerInfo(1, "hash", "build", "api", arrayListOf(Feature("f", 2L)), ServerInfo(2, null, null, null, null, null)),
            orientation,
            OrientationCallbackRequest(3, orientation, null, null),
            StatusResponse(Status(8, "busy")),
            EmptyResult,
            ApiErrorResult(error),
            TypedError(ErrorType.Failed, ApiErrorResult(null)),
            WrappedError(EmptyResult),
            ThrowableError(IllegalStateException("lost"), null),
            ResultError(null),
            ScopeList(listOf("a", "b"), false),
            state,
            ClientInfo("1", null, "3", "4"),
            ResponsePair(null, model.ServiceInfo(mapOf("type" to "card")), null),
            TokenPair(null, null),
            ResultHolder(state, "t", null, true, error),
            EmptyNotification,
            NotificationHolder(null),
            NotificationError(RuntimeException("x")),
            NotificationConfig("t", "c", true, linkedSetOf("news"), false, null, 2),
            NotificationSettings("t", null, false, linkedSetOf(), true, "loud", null),
        )
        // The list index doubles as the creator kind, so inserting or reordering samples changes
        // which kind each check covers.
        samples.forEachIndexed { type, value ->
            val creator = ParcelableCreator(type)
            val bytes = marshal(value)
            val read = unmarshal(bytes)
            assertSame("kind $type", value.javaClass, read.javaClass)
            // Marshalling the read object again must give the very same bytes, which shows every
            // field written is read back in the same order and form.
            assertArrayEquals("kind $type", bytes, marshal(read))
            // newArray only reveals the creator's target class through the array's component type,
            // so this ties the kind number to the sample's class.
            assertSame(value.javaClass, creator.newArray(2).javaClass.componentType)
        }
        // Also checks value equality, for a kind whose field holds another object.
        assertEquals(ApiErrorResult(error), unmarshal(marshal(ApiErrorResult(error))))
        // Binders and pending intents cannot be marshalled to bytes here; they are read back in place.
        val parcel = Parcel.obtain()
        // writeToParcel writes only the fields, with no class name header, which is why the
        // creator's createFromParcel reads it directly instead of readParcelable.
        ServiceRequest(2, settings, binder, null, intent, null, "svc").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val request = ParcelableCreator(6).createFromParcel(parcel) as ServiceRequest
        // The very same Binder object comes back, because the parcel never leaves the process.
        assertSame(binder, request.callback)
        assertEquals(intent, request.intent)
        // 1000 ms divided by 1000 gives 1, so the nested LocationRequest kept its interval through
        // the nested write.
        assertEquals(1L, request.settings!!.request!!.intervalMillis / 1000)
    }
}
