/*
 * Routes callbacks from Firebase, Play Services tasks, Flutter, Gson, AndroidX and Stripe to
 * whatever object is stored in target. One class implements all of these interfaces. The integer
 * kind is fixed at construction and selects the branch that a shared method such as then,
 * onSuccess or onFailure takes. Each branch casts target to the type it expects, so an instance
 * works only for the role its kind matches. A mismatch throws ClassCastException. Some branches
 * reach private members by reflection. Card validation results are written into the card objects'
 * maps and fields before their refresh or listener call runs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.bridge

import G4.o_2

import Mb.N_2

import N8.b_2

import com.stripe.android.payments.paymentlauncher.PaymentResult

import R6.o7_2
import R6.p7_2
import R6.q7_2

import Va.C_2

import Yd.n0_2
import Yd.o0_2

import android.content.ClipData
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity

import b2.P_2
import b2.d_2

import c7.c_2
import com.google.android.gms.tasks.OnFailureListener
import c7.f_2
import com.google.android.gms.tasks.OnSuccessListener
import c7.j_2

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.SessionEvent
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.ObjectConstructor

import df.F_2
import df.l0_2

import ea.G_2
import ea.J_2
import ea.L_2
import ea.f0_2
import ea.h_2
import ea.l_2
import ea.n
import ea.x_2

import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore

import java.lang.reflect.Constructor
import java.util.Locale
import java.util.concurrent.CountDownLatch

import mc.r_2

import oa.Q_2
import oa.T_2

import androidx.appcompat.widget.AppCompatEditText

/**
 * kind values checked in this class are 3, 4, 5, 6, 7, 9, 10, 11, 12, 16, 22 and 24. Any other
 * value falls to the else branch of whichever method is called, and that branch assumes its own
 * target type.
 */
class CallbackAdapter(val target: Any, val kind: Int) : CallbackToFutureAdapter.Resolver<Any?>, P.a_2, OnFailureListener, OnSuccessListener<Any?>, f_2,
    Deferred.DeferredHandler<Any?>, c_2, j_2, l6.e_2, ObjectConstructor<Any?>, o0_2, N_2, KeyEventChannel.EventResponseHandler {

    /**
     * owner is ignored and the activity becomes target, so this form always yields an adapter
     * whose target is a FragmentActivity.
     */
    constructor(owner: f0_2, activity: FragmentActivity, kind: Int) : this(activity, kind)

    /**
     * There is no kind check here, so any instance that receives this call must hold a G_2. The
     * value is forwarded first, then p7_2.c runs with the host and its a field.
     */
    override fun a(value: Boolean) {
        val host = target as G_2
        host.d.a(value)
        p7_2.c(host, host.a)
    }

    /**
     * Kotlin's toByteArray() without an argument encodes the encoder's string output as UTF-8.
     */
    override fun apply(event: SessionEvent) = SessionEvents.SESSION_EVENT_ENCODER.encode(event).toByteArray()

    /**
     * kind 22 selects the card-view path. Every other kind treats target as l_2.
     */
    override fun b(invalidFields: Set<n0_2>, valid: Boolean) {
        when (kind) {
            22 -> paymentCardView_onFieldsValidated(target as h_2, invalidFields, valid)
            else -> paymentCardWidget_onFieldsValidated(target as l_2, invalidFields, valid)
        }
    }

    /**
     * On every path the method stores overall validity, updates the content map and calls b()
     * last, so the refresh always sees the new state. Valid input copies the card and address from
     * the builder in b, or clears them when it has none. Invalid input clears both.
     */
    private fun paymentCardView_onFieldsValidated(receiver: h_2, invalidFields: Set<n0_2>, valid: Boolean) {
        val cardView = receiver
        cardView.i = valid

        val content = cardView.d
        val inputs = cardView.c

        // Each flag comes from h_2.c given the invalid set, the field and its input. brand is set
        // from the number input even when the form is invalid, and is overwritten below when it is
        // valid.
        content["validNumber"] = h_2.c(invalidFields, n0_2.Number, inputs.c)
        content["validCVC"] = h_2.c(invalidFields, n0_2.Cvc, inputs.d)
        content["validExpiryDate"] = h_2.c(invalidFields, n0_2.Expiry, inputs.e)
        content["brand"] = q7_2.g(inputs.c.cardBrand)

        if (valid) {
            val paymentMethodCard = cardView.b.paymentMethodCard
            if (paymentMethodCard != null) {
                cardView.e = paymentMethodCard
                // Only postalCode from the content map fills the address, and every other position
                // is null. A non-null value that is not a String throws here.
                cardView.f = mc.c_2(null, null, null, null, content["postalCode"] as String?, null)
            } else {
                cardView.e = null
                cardView.f = null
            }

            val cardParams: r_2? = cardView.b.cardParams
            if (cardParams != null) {
                content["brand"] = q7_2.g(cardParams.c)
                // takeLast(4) keeps the whole string when it is shorter than four characters. For
                // example, "42" stays "42".
                content["last4"] = cardParams.e.takeLast(4)
            } else {
                content["brand"] = null
                content["last4"] = null
            }

            cardView.b()
        } else {
            cardView.e = null
            cardView.f = null

            cardView.b()
        }
    }

    /**
     * When the form is valid but cardParams is null, nothing happens: the listener is not called
     * and e and f keep their old values. When the form is invalid, e and f are cleared and the
     * listener gets a null map with valid false.
     */
    private fun paymentCardWidget_onFieldsValidated(
        receiver: l_2, invalidFields: Set<n0_2>, valid: Boolean
    ) {
        val cardWidget = receiver
        if (valid) {
            cardWidget.b.cardParams?.let { paramsMap ->
                val cardParamsMap = paramsMap.G()["card"] as HashMap<*, *>
                val last4 = paramsMap.e.takeLast(4)

                // A missing address gives empty strings rather than null. For example, a null j
                // yields postalCode "" and country "".
                val map = mutableMapOf<String, Any?>(
                    "expiryMonth" to cardParamsMap["exp_month"] as Int,
                    "expiryYear" to cardParamsMap["exp_year"] as Int,
                    "last4" to last4,
                    "brand" to q7_2.g(paramsMap.c),
                    "postalCode" to (paramsMap.j?.e ?: ""),
                    "country" to (paramsMap.j?.b ?: ""),
                )

                // The raw number and cvc are added only when c is true. Otherwise the map carries
                // only the last four digits.
                if (cardWidget.c) {
                    map.putAll(
                        arrayOf(
                            "number" to cardParamsMap["number"] as String,
                            "cvc" to cardParamsMap["cvc"] as String,
                        )
                    )
                }

                cardWidget.id
                // Forward the card details to the listener resolved from the widget's context, if one is set
                val listener = O4.l_2(cardWidget.a.b).c as o_2?
                listener?.m(ea.j_2(cardWidget.id, map, valid, cardWidget.c))

                // Locale.ROOT keeps the uppercase country independent of the device locale, so
                // "us" always becomes "US".
                cardWidget.f = mc.c_2(
                    null,
                    paramsMap.j?.b?.uppercase(Locale.ROOT),
                    null,
                    null,
                    paramsMap.j?.e,
                    null
                )
                // The card is read from g's builder and assigned only when it is non-null, so an
                // earlier e survives otherwise.
                cardWidget.g.b.paymentMethodCard?.let { pmCard ->
                    cardWidget.e = pmCard
                }
            }
        } else {
            cardWidget.e = null
            cardWidget.f = null

            cardWidget.id
            // The listener is resolved again on each call. If none is found, the invalid-state
            // event is dropped.
            val listener = O4.l_2(cardWidget.a.b).c as o_2?
            listener?.m(ea.j_2(cardWidget.id, null, valid, cardWidget.c))
        }
    }

    /**
     * Content is committed from an input method. Flag bit 1 on API 25+ first requests permission
     * and returns false if that throws. The content is then wrapped as ClipData from its
     * description and d(), built with value 2 and flags from g(), and handed to P_2.h.
     */
    fun commitContent(contentInfo: app.compat.ObjectWrapper, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdkInt = Build.VERSION.SDK_INT
        // Flag 1 asks for a read permission on the content URI before it is handed on
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.target as d2.g_2).f()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (contentInfo.target as d2.g_2).k() as Parcelable
            // A copy is made so the caller's Bundle is never modified. A null bundle becomes a
            // fresh one before the content info is added.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val imageContentInfoCompat = contentInfo.target as d2.g_2
        val data = ClipData(imageContentInfoCompat.description, ClipData.Item(imageContentInfoCompat.d()))
        val builder: b2.e_2
        // API 31+ builds through ObjectWrapper, while older versions set the fields of d_2
        // directly. Both receive the same clip and value 2.
        if (sdkInt >= 31) {
            builder = app.compat.ObjectWrapper(data, 2)
        } else {
            val compatBuilder = d_2()
            builder = compatBuilder
            compatBuilder.b = data
            compatBuilder.c = 2
        }
        builder.d(imageContentInfoCompat.g())
        builder.setExtras(extras)
        val payload: b2.f_2 = builder.build()
        // True is returned only when P_2.h returns null. Any non-null result reports failure.
        return P_2.h(target as AppCompatEditText, payload) == null
    }

    /**
     * kind 16 allocates an instance through Gson's UnsafeAllocator without running any
     * constructor. Other kinds call a no-arg Constructor reflectively, and its exceptions
     * propagate.
     */
    override fun construct(): Any? = when (kind) {
        16 -> UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
        else -> (target as Constructor<*>).newInstance()
    }

    fun dispatchDordeVikEvent(
        sourceEvent: C_2
    ) {
        // Both paths convert the event with q7_2.h and send it as "onDordeVikEvent" through
        // f0_2.z. They differ only in which receiver field (a or b) is passed.
        when (kind) {
            24 -> financialConnectionSheet_dispatchDordeVikEvent(target as n, sourceEvent)
            else -> financialConnectionLauncher_dispatchDordeVikEvent(target as x_2, sourceEvent)
        }
    }

    private fun financialConnectionLauncher_dispatchDordeVikEvent(
        receiver: x_2, sourceEvent: C_2
    ) {
        val event = q7_2.h(sourceEvent)
        f0_2.z(receiver.b, "onDordeVikEvent", event)
    }

    private fun financialConnectionSheet_dispatchDordeVikEvent(
        receiver: n, sourceEvent: C_2
    ) {
        val event = q7_2.h(sourceEvent)
        f0_2.z(receiver.a, "onDordeVikEvent", event)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // The completion handler settles the completer when the job ends. The returned string only
        // labels the future, as CallbackToFutureAdapter uses it for debugging.
        val job: l0_2 = target as F_2
        job.invokeOnCompletion(C1.c_2(completer, job, 10))
        return "Deferred.asListenableFuture"
    }

    fun handlePaymentResult(result: PaymentResult) {
        // On Completed, the first non-null secret is used, checked in the order f, j, h, k, and
        // each early return stops the search. f and j go through Q_2 with J_2 mode 0, while h and
        // k go through T_2 with mode 1. Each request expands "payment_method". For example, with f
        // null and j set, Q_2 gets j and h is never read.
        val launcher = target as L_2
        when (result) {
            is PaymentResult.Completed -> {
                val stripe = launcher.b
                val accountId = launcher.d
                launcher.f?.let { secret ->
                    stripe.c(J_2(launcher, 0), Q_2(stripe, secret, accountId, listOf("payment_method"), null))
                    return
                }
                launcher.j?.let { secret ->
                    stripe.c(J_2(launcher, 0), Q_2(stripe, secret, accountId, listOf("payment_method"), null))
                    return
                }
                launcher.h?.let { secret ->
                    stripe.c(J_2(launcher, 1), T_2(stripe, secret, accountId, listOf("payment_method"), null))
                    return
                }
                val secret = launcher.k
                    ?: throw Exception("Failed to create Payment Launcher. No client secret provided.")
                stripe.c(J_2(launcher, 1), T_2(stripe, secret, accountId, listOf("payment_method"), null))
            }
            is PaymentResult.Canceled -> {
                // Canceled and Failed both report through e.a and then run p7_2.c. Only Failed
                // passes the throwable on.
                launcher.e.a(o7_2.b(ia.a_2.Canceled.toString(), null))
                p7_2.c(launcher, launcher.a)
            }
            is PaymentResult.Failed -> {
                launcher.e.a(o7_2.c(ia.a_2.Failed.toString(), result.throwable))
                p7_2.c(launcher, launcher.a)
            }
        }
    }

    override fun handle(provider: Provider<Any?>) =
        when (kind) {
            // kind 7 calls the proxy's private lambda by reflection and discards its result, since
            // let {} yields Unit. Otherwise the provider's interop registers target as a rollouts
            // subscriber under "firebase".
            7 -> CrashlyticsNativeComponentDeferredProxy::class.java.getDeclaredMethod("lambda\$new\$0", Provider::class.java).apply { isAccessible = true }.invoke(target, provider).let { }
            else -> (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", target as CrashlyticsRemoteConfigListener)
        }

    override fun onComplete(task: Task<*>) {
        when(kind) {
            3 -> {
                // A failed task or a null response both report locationServicesDisabled. Otherwise
                // success is true if GPS or network location is usable. For example, GPS off and
                // network on gives true, and null states give false.
                val successful = task.isSuccessful;
                val locationServiceEnabledCallback = target as b5.a_2;
                if (!successful) {
                    locationServiceEnabledCallback.a.error(
                        a5.c_2.locationServicesDisabled.toString(),
                        a5.c_2.locationServicesDisabled.a(),
                        null
                    );
                    return
                }

                val locationSettingsResponse = task.result as LocationSettingsResponse?;
                if (locationSettingsResponse != null) {
                    val locationSettingsStates: LocationSettingsStates? =
                        locationSettingsResponse.locationSettingsStates;
            
                    val serviceEnabled = locationSettingsStates?.isGpsUsable == true ||
                            locationSettingsStates?.isNetworkLocationUsable == true;
                    locationServiceEnabledCallback.a.success(serviceEnabled);
                } else {
                    locationServiceEnabledCallback.a.error(
                        a5.c_2.locationServicesDisabled.toString(),
                        a5.c_2.locationServicesDisabled.a(),
                        null
                    );
                }
            }
            else -> FlutterFirebaseCorePlugin.n(target as GeneratedAndroidFirebaseCore.Result, task)
        }
    }

    override fun onFailure(e: Exception) {
        when(kind) {
            6 -> {
                // kind 6 ignores the exception and reports errorWhileAcquiringPosition. The other
                // branch forwards the exception message, which may be null, under a fixed error
                // code.
                Log.e("Geolocator", "Error trying to get last the last known GPS location");
                val positionErrorCallback = target as b_2;
                positionErrorCallback.a(a5.c_2.errorWhileAcquiringPosition);
            }
            else -> {
                val errMsg = e.message
                val errCode = "GoogleApiAvailability.makeGooglePlayServicesAvailable"
                val callback = target as b_2
                callback.b.error(errCode, errMsg, null)
            }
        }
    }

    override fun onFrameworkResponse(handled: Boolean) =
        KeyChannelResponder.a(target as KeyboardManager.Responder.OnKeyEventHandledCallback, handled)

    override fun onSuccess(result: Any?) {
        when(kind) {
            // kind 4 passes the callback's own f to h. kind 5 casts result to Location, so a null
            // or non-Location result throws. Other kinds report success with null.
            4 -> {
                val locationUpdateCallback = target as b5.e_2;
                locationUpdateCallback.h(locationUpdateCallback.f);
            }
            5 -> {
                val locationUpdateCallback = target as b_2;
                locationUpdateCallback.b(result as Location);
            }
            else -> {
                val callback = target as b_2;
                callback.b.success(null);
            }
        }
    }

    /**
     * target must be a FetchResponse and container a ConfigContainer, or the casts throw before
     * ConfigFetchHandler.b runs.
     */
    override fun then(container: Any?): Task<*> =
        ConfigFetchHandler.b(
            target as ConfigFetchHandler.FetchResponse,
            container as ConfigContainer
        )

    override fun then(task: Task<*>): Any? = when (kind) {
        // kind 9 calls the private onReportSendComplete reflectively. kind 10 counts down the
        // latch and returns null. kind 11 runs the Runnable and returns a completed null Task.
        // kind 12 forwards a successful result to target's then, and otherwise propagates the
        // exception. A failed task with no exception becomes a canceled Task.
        9 -> SessionReportingCoordinator::class.java.getDeclaredMethod("onReportSendComplete", Task::class.java).apply { isAccessible = true }.invoke(target, task)
        10 -> (target as CountDownLatch).countDown().let { null }
        11 -> (target as Runnable).run().let { Tasks.forResult(null) }
        12 -> if (task.isSuccessful) (target as j_2).then(task.result) else task.exception?.let { Tasks.forException<Any?>(it) } ?: Tasks.forCanceled<Any?>()
        else -> FirebaseRemoteConfig.e(target as Task<*>, task)
    }

    /**
     * The generic cast to a function type is unchecked at runtime, so any one-argument function
     * passes. A failure shows up only in the W7.c_2 cast on its result.
     */
    override fun apply(input: Any?): W7.c_2 = (target as (Any?) -> Any?).invoke(input) as W7.c_2
}
