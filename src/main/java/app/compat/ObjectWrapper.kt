/*
 * Wraps one untyped target object and uses the integer kind to make a single class serve many
 * unrelated roles: view focus and keyboard helpers, session-start logging, header building,
 * streaming callbacks, payment service calls, profile-install result reporting, content-info
 * accessors and timeline computation. Each constructor picks the kind and builds or stores the
 * target. Each method casts the target to the type its role needs, so calling a method on an
 * instance built for another role throws ClassCastException. Interface methods that serve several
 * roles, such as accept, c and r, switch on kind to choose their branch.
 */
package app.compat

import P6.x8_2

import X6.A1_2
import X6.X0_2
import X6.a0_2
import X6.g0_2
import X6.s0_2

import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.exoplayer.upstream.Loader
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.StripeEditText

import java.io.IOException
import java.io.Serializable
import java.net.BindException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import com.stripe.android.model.AccountRange
import com.stripe.android.model.Token
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Implements several callback interfaces at once so one instance can be passed to whichever API
 * its kind serves; overrides belonging to other kinds cast target to a different type and throw.
 */
class ObjectWrapper :
    Yd.W0_2,
    ra.b_2,
    i3.i_2,
    e3.c0_2,
    b2.c_2,
    b2.e_2,
    c4.b_2,
    OnSuccessListener<Any?>,
    i3.p_2,
    RemoteCall<Any, Any> {

    /**
     * Its runtime type depends on kind and is cast by every method. It is nullable because the
     * kind-25 constructor leaves it unset, and requestFocus and hideKeyboard return early on null.
     */
    var target: Any? = null

    // Selects which of the wrapped roles this instance plays.
    var kind = 0

    /**
     * Focuses the view itself only when it is in edit mode or reports being a text editor.
     * Otherwise it reuses whatever already has focus under the root view.
     */
    fun requestFocus() {
        val view: View = this.target as View? ?: return
        var focus: View?

        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focus = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focus = view
        }

        if (focus == null) {
            // Falls back to the window's content container, so a view is still found when nothing
            // in the hierarchy holds focus.
            focus = view.rootView.findViewById(android.R.id.content)
        }

        // The b2.x_2 task is posted instead of run directly, so it runs later from the view's
        // queue; it is skipped when the window lacks focus.
        if (focus != null && focus.hasWindowFocus()) {
            focus.post(b2.x_2(focus, 0))
        }
    }

    /**
     * Checks h.T with the current wall-clock time. If it returns true, it sets h.n to true and
     * starts a session, but only when this process currently has foreground importance.
     */
    fun checkForeground() {
        val p = this.target as A1_2
        p.K()
        val host = p.b as s0_2
        val h: g0_2 = host.h
        s0_2.g(h)
        val clock: Clock = host.n
        if (h.T(clock.currentTimeMillis())) {
            val h1: g0_2 = host.h
            s0_2.g(h1)
            h1.n.a(true)

            val runningAppProcessInfo: ActivityManager.RunningAppProcessInfo =
                ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed record for the calling process, including its
            // importance ranking.
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance
                == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                val log: a0_2 = host.i
                s0_2.j(log)
                log.o.a("Detected application was in foreground")
                startSession(clock.currentTimeMillis())
            }
        }
    }

    /**
     * Re-checks h.T at the given time, and on true sets h.n and calls S on host.n(). It always
     * stores timeMillis into h.r, then starts a session only if h.n reads true. So an expiry found
     * here, or a flag set earlier by checkForeground, leads to startSession.
     */
    fun tickSession(timeMillis: Long) {
        val p = this.target as A1_2

        p.K()
        p.O()
        val host: s0_2 = p.b as s0_2
        val h0: g0_2 = host.h
        s0_2.g(h0)
        val expired = h0.T(timeMillis)
        val h: g0_2 = host.h
        if (expired) {
            s0_2.g(h)
            h.n.a(true)
            host.n().S()
        }
        s0_2.g(h)
        h.r.h(timeMillis)
        if (h.n.b()) startSession(timeMillis)
    }

    /**
     * Does nothing unless host.a() is true. The session id is the start time in whole seconds; for
     * example, 90,500 ms gives 90. The id goes to events.f0 under _sid, is saved into h.s and is
     * sent with the _s event. Clearing h.n stops tickSession from starting another session until
     * something sets the flag again.
     */
    fun startSession(timeMillis: Long) {
        val p = this.target as A1_2
        p.K()
        val host = p.b as s0_2
        if (host.a()) {
            val h: g0_2 = host.h
            s0_2.g(h)
            h.r.h(timeMillis)
            val d: Long = host.n.elapsedRealtime()
            val log: a0_2 = host.i
            s0_2.j(log)
            log.o.b(d, "Session started, time")
            val sessionId = timeMillis / 1000L
            val events: X0_2 = host.p
            s0_2.i(events)
            events.f0(timeMillis, sessionId, "auto", "_sid")
            s0_2.g(h)
            h.s.h(sessionId)
            h.n.a(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            s0_2.i(events)
            events.W("auto", "_s", bundle, timeMillis)

            // The _ssr event is logged only when h.x yields a non-empty string, which is sent
            // along as _ffr.
            val j: String? = h.x.j()
            if (!TextUtils.isEmpty(j)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", j)
                s0_2.i(events)
                events.W("auto", "_ssr", bundle2, timeMillis)
            }
        }
    }

    /**
     * Only kind 13 formats itself, around the ContentInfo's own text; every other kind uses the
     * default object text.
     */
    override fun toString(): String {
        return when(this.kind) {
            13 -> "ContentInfoCompat{${this.target as ContentInfo}}"
            else -> super.toString()
        }
    }

    /**
     * Stores target and kind as given without checking that they match; the caller must pair them
     * so later casts succeed.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Preconditions.checkNotNull throws on a null service before target is assigned.
     */
    constructor(service: Service) {
        this.kind = 0
        Preconditions.checkNotNull(service)
        this.target = service
    }

    constructor(connectionsRepository: Fb.M_2) {
        this.kind = 5
        this.target = connectionsRepository
    }

    constructor(application: Application) {
        this.kind = 2
        // Stores the private preferences file rather than the application; nativeOverride later
        // reads its json entry.
        this.target = application.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", Context.MODE_PRIVATE)
    }

    constructor(backUpTarget: StripeEditText) {
        this.kind = 3
        this.target = backUpTarget
    }

    constructor(source: v8.c_2) {
        this.kind = 21
        // Copies source.a into a fresh HashMap and wraps the copy read-only, so later changes to
        // source.a are not seen through target.
        this.target = Collections.unmodifiableMap(HashMap(source.a))
    }

    /**
     * Builds a kind-15 wrapper for the view and passes it, with the window, to a b2 factory chosen
     * by API level: 35 and up, 30 to 34, 26 to 29, or below 26.
     */
    constructor(view: View, window: Window) {
        this.kind = 16
        val wrapper = ObjectWrapper(view)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 35) {
            this.target = b2.w0(window, wrapper)
        } else if (sdk >= 30) {
            this.target = b2.v0(window, wrapper)
        } else if (sdk >= 26) {
            this.target = b2.u0(window, wrapper)
        } else {
            this.target = b2.t0_2(window, wrapper)
        }
    }

    /**
     * Kind 8 creates the header store used by putHeader, 18 picks c2.f_2 on API 26 and up or
     * c2.e_2 below, 24 creates the parser factory used by m, and 25 leaves target null. Every
     * other kind gets d0.k_2(null).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> this.target = x8_2(12, false)
            18 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.target = c2.f_2(this)
                } else {
                    this.target = c2.e_2(this)
                }
            }
            24 -> {
                try {
                    this.target = XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    // Failure to create the factory is rethrown unchecked, so a kind-24 instance
                    // never exists without a factory.
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
            }
            25 -> {}
            else -> this.target = d0.k_2(null)
        }
    }

    /**
     * Target is whatever P2.h_2.l returns; the d, e, setExtras and build overrides cast it to
     * ContentInfo.Builder.
     */
    constructor(clip: ClipData, source: Int) {
        this.kind = 12
        this.target = P2.h_2.l(clip, source)
    }

    constructor(contentInfo: ContentInfo) {
        this.kind = 13
        this.target = contentInfo
    }

    /**
     * On API 25 and up, target comes from d2.f_2; below that it comes from O4.s_2 with the extra
     * argument 26.
     */
    constructor(uri: Uri, description: ClipDescription, uri2: Uri) {
        this.kind = 23
        val inputContent: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            d2.f_2(uri, description, uri2)
        } else {
            O4.s_2(uri, description, uri2, 26)
        }

        this.target = inputContent
    }

    /**
     * On API 30 and up, target is a b2.z_2 whose c field is set to the view; below that, it is a
     * kind-14 wrapper holding the view.
     */
    constructor(view: View) {
        this.kind = 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = b2.z_2(view, 14)
            controller.c = view
            this.target = controller
        } else {
            this.target = ObjectWrapper(view, 14)
        }
    }

    /**
     * Reads the json string from the kind-2 preferences and parses it as a JSON object. The
     * financial_connections_override_native entry maps native to true and web to false. A missing
     * key, JSON null or any other value gives null. Any exception, such as malformed JSON or a
     * target that is not SharedPreferences, also yields null through runCatching.
     */
    val nativeOverride: Boolean?
        get() = runCatching {
            val json: String? = (this.target as SharedPreferences).getString("json", null)
            if (json != null) {
                val element = (sf.c_2.d.b(json, JsonObject.serializer()) as JsonObject)
                    .get("financial_connections_override_native") as JsonElement?
                var content: String? = null
                if (element != null) {
                    val primitive: JsonPrimitive = sf.o_2.e(element)
                    // A JSON null would otherwise yield its literal text as content; excluding it
                    // keeps content null.
                    if (primitive !is JsonNull) {
                        content = primitive.content
                    }
                }
                when (content) {
                    "native" -> true
                    "web" -> false
                    else -> null
                }
            } else {
                null
            }
        }.getOrNull()

    /**
     * Builds a kind-8 header set with User-Agent and CSeq, adding Session only when a name is
     * given; for example, stdSec 3 gives the CSeq value 3.
     */
    constructor(stdid: String, stdName: String?, stdSec: Int): this(8) {
        this.putHeader("User-Agent", stdid)
        this.putHeader("CSeq", stdSec.toString())

        if (stdName != null) {
            this.putHeader("Session", stdName)
        }
    }

    /**
     * Trims both parts and maps the name through a3.n.a. It creates the name-keyed map on target.b
     * and the per-name list builder only when missing, then appends the value. A repeated name
     * therefore keeps every value in insertion order.
     */
    fun putHeader(stdid: String, stdName: String) {
        val aliasStdId: String = a3.n.a(stdid.trim())
        val trimStdName: String = stdName.trim()
        val trName = this.target as x8_2
        S7.o_2.c(aliasStdId, trimStdName)
        var map = trName.b as LinkedHashMap<String, Any>?
        if (map == null) {
            map = LinkedHashMap()
            trName.b = map
        }
        var map2 = map.get(aliasStdId) as ImmutableList.Builder<String>?
        if (map2 == null) {
            S7.o_2.d(4, "expectedSize")
            map2 = ImmutableList.builderWithExpectedSize(4)
            var b = trName.b as LinkedHashMap<String, Any>?
            if (b == null) {
                b = LinkedHashMap()
                trName.b = b
            }
            b.put(aliasStdId, map2)
        }
        map2.add(trimStdName)
    }

    /**
     * Splits each line at its first colon and drops at most one following whitespace character.
     * For example, "a: b: c" gives a and "b: c". Lines without a colon are skipped.
     */
    fun putHeaders(lines: List<*>) {
        for (index in lines.indices) {
            val line = lines[index] as String
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                putHeader(parts[0], parts[1])
            }
        }
    }

    /**
     * Asks the input method service to hide the soft keyboard for the view's window token; a null
     * target returns without effect.
     */
    fun hideKeyboard() {
        val view: View = this.target as View? ?: return

        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Reconciles the target with a new track list in three passes. First it checks each loaded
     * holder against the new paths. Then it copies each track's start time and sequence to its
     * matching loadable. Finally it settles the fields n, m and o.
     */
    fun updateTracks(timestamp: Long, tracks: ImmutableList<a3.C_2>) {
        val newList: MutableList<String?> = ArrayList(tracks.size)
        for (index in 0..<tracks.size) {
            val path: String? = (tracks[index] as a3.C_2).c.path
            // A track whose URI has no path throws here, so every track must carry one.
            newList.add(path!!)
        }

        var index = 0
        while (index < (this.target as a3.r_2).f.size) {
            val holder: a3.p_2 = (this.target as a3.r_2).f.get(index) as a3.p_2
            // For a holder whose path is absent from the new list, it sets m to false on g.b and
            // calls w. If f() is true, it also sets q and resets n, m and o to the large negative
            // constant that later checks test against.
            if (!newList.contains(holder.b.b.b.path)) {
                val source = (this.target as a3.r_2).g.b as a3.u_2
                source.m = false
                source.w()

                if ((this.target as a3.r_2).f()) {
                    val a: a3.r_2 = this.target as a3.r_2
                    a.q = true
                    a.n = -9223372036854775807L
                    a.m = -9223372036854775807L
                    a.o = -9223372036854775807L
                }
            }
            index += 1
        }

        var trackIndex = 0
        while (trackIndex < tracks.size) {
            val track: a3.C_2 = tracks.get(trackIndex) as a3.C_2
            val rtsp: a3.r_2 = this.target as a3.r_2
            val uri: Uri = track.c

            var matched: a3.f_2? = null
            // Searches only loaders whose d flag is false and takes the first whose URI equals the
            // track URI.
            for (i in 0..<rtsp.e.size) {
                val loader = rtsp.e[i] as a3.q_2
                if (loader.d) continue
                val candidate: a3.p_2 = loader.a
                if (candidate.b.b.b.equals(uri)) {
                    matched = candidate.b
                    break
                }
            }
            if (matched != null) {
                val startTime = track.a
                // The start time is copied only when it differs from that constant, and neither
                // value is copied once h.h is set.
                if (startTime != -9223372036854775807L) {
                    if (!matched.h.h) {
                        matched.h.i = startTime
                    }
                }
                val sequence = track.b
                if (!matched.h.h) {
                    matched.h.j = sequence
                }
                if ((this.target as a3.r_2).f()) {
                    val a: a3.r_2 = this.target as a3.r_2
                    // k and l record this call's timestamp and the track start only while f() is
                    // true and n equals m.
                    if (a.n == a.m) {
                        matched.k = timestamp
                        matched.l = track.a
                    }
                }
            }
            trackIndex += 1
        }
        // When f() is true, n and m are both reset if they are equal; otherwise only n is reset
        // and j is called with m. When f() is false, a stored o is passed to j only if v is set,
        // and o is then reset so it is used once.
        if ((this.target as a3.r_2).f()) {
            val a: a3.r_2 = this.target as a3.r_2
            val pending = a.n
            val requested = a.m

            if (pending == requested) {
                a.n = -9223372036854775807L
                a.m = -9223372036854775807L
            } else {
                a.n = -9223372036854775807L
                a.j(requested)
            }
        } else {
            val a: a3.r_2 = this.target as a3.r_2
            val resume = a.o
            if (resume != -9223372036854775807L && a.v) {
                a.j(resume)
                (this.target as a3.r_2).o = -9223372036854775807L
            }
        }
    }

    /**
     * Wraps the message, keeping the cause when one is given, and stores the result in k instead
     * of throwing it.
     */
    fun setPendingException(cause: IOException?, message: String) {
        val error = if (cause == null) IOException(message) else IOException(message, cause)
        (this.target as a3.r_2).k = error
    }

    fun onCommand(action: Int, argument: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Both branches write the interface token, the request, the walletClient.c() bundle and a
     * callback binder into a Parcel. They send it with flag 1, which IBinder defines as one-way,
     * and no reply parcel. Kind 26 uses code 14 and callback mode 0. Other kinds use code 19 and
     * mode 1, and set the auto-resolvable-result extra first.
     */
    override fun accept(client: Any, completion: Any) {
        val walletClient = client as U6.j_2
        val completionSource = completion as TaskCompletionSource<Any?>

        when(this.kind) {
            26 -> {
                val orderRequest: d7.f_2 = this.target as d7.f_2
                val callback = U6.i_2(0, completionSource)
                try {
                    val iPaymentService: O7.a_2 = walletClient.service as U6.g_2
                    val bundle: Bundle = walletClient.c()
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken(iPaymentService.c)
                    U6.a_2.c(parcel, orderRequest)
                    U6.a_2.c(parcel, bundle)
                    parcel.writeStrongBinder(callback)
                    try {
                        // Recycling in finally returns the parcel to the pool even when transact
                        // throws.
                        iPaymentService.b.transact(14, parcel, null, 1)
                    } finally {
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    // A remote failure is reported to the callback with an internal-error status
                    // instead of escaping accept.
                    Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
                    callback.Z0(Status.RESULT_INTERNAL_ERROR, false)
                }
            }
            else -> {
                val paymentData: d7.k_2 = this.target as d7.k_2
                val bundle: Bundle = walletClient.c()
                bundle.putBoolean(
                    "com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT",
                    true
                )
                val callback = U6.i_2(1, completionSource)
                try {
                    val iPayMentService: O7.a_2 = walletClient.service as U6.g_2
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken(iPayMentService.c)
                    U6.a_2.c(parcel, paymentData)
                    U6.a_2.c(parcel, bundle)
                    parcel.writeStrongBinder(callback)
                    try {
                        iPayMentService.b.transact(19, parcel, null, 1)
                    } finally {
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    Log.e("WalletClientImpl", "RemoteException getting payment data", e)
                    callback.q1(Status.RESULT_INTERNAL_ERROR, null)
                }
            }
        }
    }

    /**
     * Removes the last character only when at least two remain; for example, 123 becomes 12 while
     * a single 1 is kept. It then focuses the field and puts the cursor at the end.
     */
    fun deleteLastChar() {
        val editText: StripeEditText = this.target as StripeEditText
        val text: Editable? = editText.text
        val current: String = text?.toString() ?: ""

        if (current.length > 1) {
            editText.setText(current.substring(0, current.length - 1))
        }
        editText.requestFocus()
        editText.setSelection(editText.length())
    }

    override fun h(): ContentInfo {
        return this.target as ContentInfo
    }

    /**
     * For kind 9, when rtsp.q() is nonzero, it calls a() on the first holder whose a.b is this
     * loadable, sets d.o to 1 and returns. Otherwise it calls a3.r_2.d unless v is set. Other
     * kinds do nothing.
     */
    override fun c(loadable: i3.k_2, elapsedMs: Long, durationMs: Long) {
        when(this.kind) {
            9 -> {
                val loadableV = loadable as a3.f_2
                val rtsp = this.target as a3.r_2

                if (rtsp.q() != 0L) {
                    var index = 0
                    while (true) {
                        val holders = rtsp.e
                        if (index >= holders.size) {
                            break
                        }
                        val holder = holders[index] as a3.q_2
                        // === compares identity, so an equal but distinct loadable does not match.
                        if (holder.a.b === loadableV) {
                            holder.a()
                            break
                        }
                        index++
                    }
                    rtsp.d.o = 1
                    return
                }
                if (!rtsp.v) {
                    a3.r_2.d(rtsp)
                }
            }
        }
    }

    /**
     * Maps known result codes to names for logging; code 9 and unknown codes log an empty string.
     * Codes 6, 7 and 8 log at error level with the throwable, and all others log at debug level.
     * The code is set as the receiver's result in every case.
     */
    override fun b(resultCode: Int, throwable: Serializable?) {
        var resultName = ""
        if (resultCode == 1) {
            resultName = "RESULT_INSTALL_SUCCESS"
        } else if (resultCode == 2) {
            resultName = "RESULT_ALREADY_INSTALLED"
        } else if (resultCode == 3) {
            resultName = "RESULT_UNSUPPORTED_ART_VERSION"
        } else if (resultCode == 4) {
            resultName = "RESULT_NOT_WRITABLE"
        } else if (resultCode == 5) {
            resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        } else if (resultCode == 6) {
            resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND"
        } else if (resultCode == 7) {
            resultName = "RESULT_IO_EXCEPTION"
        } else if (resultCode == 8) {
            resultName = "RESULT_PARSE_EXCEPTION"
        } else if (resultCode == 10) {
            resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        } else if (resultCode == 11) {
            resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }

        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultName)
        } else {
            Log.e("ProfileInstaller", resultName, throwable as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun x(typeList: ArrayList<AccountRange>, callBack: List<AccountRange>) {
        // The card field's own account range listener sets the brand, the implicit brand and the
        // possible brands.
        (this.target as CardNumberEditText).accountRangeService.updateAccountRangesResult(typeList)
    }

    /**
     * An a3.t_2 error triggers a3.r_2.d and is not stored, unless v is set. Any other error, or an
     * a3.t_2 while v is set, is kept in l.
     */
    fun setError(error: Oe.d_2) {
        val a: a3.r_2 = this.target as a3.r_2

        if (error is a3.t_2 && !a.v) {
            a3.r_2.d(a)
            return
        }
        a.l = error
    }

    override fun r(
        loadable: i3.k_2,
        elapsedMs: Long,
        durationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        when (this.kind) {
            9 -> {
                val loadableV: a3.f_2 = loadable as a3.f_2
                val rtsp = this.target as a3.r_2
                // While s is false, the error is stored in k, as setPendingException does. Once s
                // is true, non-bind errors are wrapped with the text of loadableV.b.b into l.
                if (!rtsp.s) {
                    rtsp.k = error
                } else if (error.cause is BindException) {
                    // Post-increment means u values 0, 1 and 2 return RETRY. From the
                    // fourth BindException on, the call falls through to DONT_RETRY.
                    if (rtsp.u++ < 3) return Loader.RETRY
                } else {
                    rtsp.l = Oe.d_2(loadableV.b.b.toString(), error)
                }
                return Loader.DONT_RETRY
            }
            else -> {
                // Kinds other than 9 never retry a failed load.
                val holder: a3.y_2 = this.target as a3.y_2

                if (!holder.f) {
                    val result: O4.c_2 = holder.a
                }
                return Loader.DONT_RETRY
            }
        }
    }

    /**
     * Parses the stream with a fresh parser from the kind-24 factory. A null encoding lets the
     * parser detect the encoding itself. The parser is then handed to a d3.g_2 built from the URI
     * string, and parser errors are rethrown as whatever H2.H_2.b builds.
     */
    @Throws(IOException::class)
    override fun m(uri: Uri, input: DataSourceInputStream): Any {
        try {
            val xmlPullParser: XmlPullParser = (this.target as XmlPullParserFactory).newPullParser()
            xmlPullParser.setInput(input, null)

            return d3.g_2(uri.toString())
                .e(xmlPullParser) as d3.c_2
        } catch (e: XmlPullParserException) {
            throw H2.H_2.b(null, e)
        }
    }

    /**
     * The d, e and setExtras overrides forward a kind-12 builder's URI, flags and extras to
     * P2.h_2.
     */
    override fun d(uri: Uri?) {
        P2.h_2.v(this.target as ContentInfo.Builder, uri)
    }

    override fun e(flags: Int) {
        P2.h_2.u(this.target as ContentInfo.Builder, flags)
    }

    override fun setExtras(extras: Bundle?) {
        P2.h_2.w(this.target as ContentInfo.Builder, extras)
    }

    /**
     * Builds the ContentInfo and wraps it in a new kind-13 instance inside b2.f_2, so later
     * accessors read the built object.
     */
    override fun build(): b2.f_2 {
        return b2.f_2(ObjectWrapper((this.target as ContentInfo.Builder).build()))
    }

    override fun f(loadable: i3.k_2, elapsedMs: Long, durationMs: Long, released: Boolean) {
    }

    /**
     * These kind-13 accessors read source, flags and clip straight from the wrapped ContentInfo.
     */
    override fun getSource(): Int {
        return (this.target as ContentInfo).source
    }

    override fun g(): Int {
        return (this.target as ContentInfo).flags
    }

    override fun a(): ClipData {
        return (this.target as ContentInfo).clip
    }

    /**
     * Posts a3.o_2 for rtsp onto rtsp.b, so that work runs later rather than within this call.
     */
    override fun l() {
        val rtsp = this.target as a3.r_2
        rtsp.b.post(a3.o_2(rtsp, 1))
    }

    /**
     * Loads a session from the kind-5 repository by secret, parses its h JSON into a Token through
     * nc.f_2.c, and returns both as a Pair. A null h or a null parse result throws
     * IllegalArgumentException. Malformed JSON throws JSONException from the JSONObject
     * constructor.
     */
    @Throws(JSONException::class)
    suspend fun fetchToken(consumerSecret: String): Serializable {
        val session = (this.target as Fb.M_2).b(consumerSecret) as yb.W0_2

        val sessionJson: String? = session.h
        val token: Token? = if (sessionJson != null) {
            nc.f_2.c(JSONObject(sessionJson))
        } else {
            null
        }
        if (token == null) {
            throw IllegalArgumentException("Could not extract Token from DordeVikSession.")
        }

        return Pair(session, token)
    }

    fun getTrackInfo(virtualViewId: Int): c2.d_2? {
        return null
    }

    fun getTrackInfoOrNull(focusType: Int): c2.d_2? {
        return null
    }

    /**
     * Ignores the result and signals the wrapped listener's onCanceled, so any success leads to a
     * cancellation callback.
     */
    override fun onSuccess(result: Any?) {
        (this.target as OnTokenCanceledListener).onCanceled()
    }

    /**
     * For each entry in input.b, it looks up prior state by key in the map held in target. With no
     * stored state, it uses the entry's own b and d with a false flag. Otherwise it uses the
     * stored time and flag, and converts the stored position with converter.x. The result pairs
     * the new changes map with input.
     */
    fun computeTimeline(
        input: Ae.d_2,
        converter: g1.s_2
    ): x5.r_2 {
        val holderPeriodPosition = input.b as ArrayList<*>
        val size = holderPeriodPosition.size
        // changes is sized up front to the number of entries.
        val changes = d0.k_2(size)
        val count = holderPeriodPosition.size
        for (index in 0..<count) {
            val data = holderPeriodPosition[index] as a1.t_2
            val key = data.a

            val previous = this.target as d0.k_2
            val stored = previous.b(key) as a1.s_2?
            val priorTime: Long
            val priorPosition: Long
            val priorFlag: Boolean
            if (stored == null) {
                priorTime = data.b
                priorPosition = data.d
                priorFlag = false
            } else {
                priorPosition = converter.x(stored.b)
                priorTime = stored.a
                priorFlag = stored.c
            }

            val id = data.a
            changes.e(id, a1.r_2(id, data.b, data.d, data.e, data.f, priorTime, priorPosition, priorFlag, data.g, data.i, data.j, data.k))

            val entryKey = data.a
            val active = data.e
            // Active entries overwrite their stored state, so the next call sees this entry's b, c
            // and flag as prior values.
            if (active) {
                previous.e(entryKey, a1.s_2(data.b, data.c, active))
            } else {
                // Marks the slot with the shared removed marker and sets the map's a flag; a
                // missing key, with a negative slot, or an already removed slot changes nothing.
                val slot = e0.a_2.b(previous.b, previous.d, entryKey)
                if (slot >= 0) {
                    val values = previous.c
                    val removed = d0.l_2.a
                    if (values[slot] !== removed) {
                        values[slot] = removed
                        previous.a = true
                    }
                }
            }
        }
        return x5.r_2(changes, input)
    }
}
