/*
 * Serves as one implementation of many unrelated factory, callback and output interfaces, and read
 * returns a flag value chosen by the kind fixed in the constructor. The companion builds a style
 * object from a style resource and wraps a client secret into a ConfirmRequest. It also deletes
 * text around a collapsed cursor, widening the deletion to cover whole GlyphSpan ranges. load is
 * the one method that writes shared state: it fills TimeSync's offset under TimeSync.lock and its
 * valueLock, and once that has succeeded, later calls return early. The media-track methods throw
 * UnsupportedOperationException and several callbacks have empty bodies, so where those calls
 * happen the object fails or has no effect.
 */
package app.compat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.Log

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import app.common.FocusField
import app.common.FocusHandler
import app.core3.ResourceLoader
import app.crypto.EngineFactory
import app.dbhelper.PlatformOpenHelper
import app.decode.DecodeListener
import app.emoji.GlyphSpan
import app.events.EventCallback
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import app.factory.InstanceFactory
import androidx.compose.ui.text.font.FontWeight
import app.fonts.TypefaceFactory
import android.view.inputmethod.InputConnection
import androidx.media3.exoplayer.upstream.Loader
import com.stripe.android.model.PaymentMethodOptionsParams
import app.payments.ConfirmRequest
import app.payments.ServiceInfo
import app.registry.ExtraKey
import app.res.Styleables
import app.shape.FixedCornerSize
import app.shape.ShapeModel
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.android.gms.tasks.OnFailureListener
import androidx.compose.ui.text.AnnotatedString
import app.timesync.TimeSync
import app.util.Checks
import com.google.android.material.shape.ShapeAppearanceModel

import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k3_2

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.ConcurrentSkipListMap

/**
 * kind is the only constructor input, and only read consults it; fromStyle always passes 13, which
 * lands in read's else branch.
 */
open class CalendarItemStyle(@JvmField val kind: Int) : FlagSource, ExtraKey<Any?>, InstanceFactory, FocusHandler, Loader.Loadable,
    SupportSQLiteOpenHelper.Factory, ExtractorOutput, EventCallback, DecodeListener, TypefaceFactory, EngineFactory, OnFailureListener {

    // What fromStyle read from the style.
    @JvmField var insets: Rect? = null
    /**
     * These fields start as null or 0 and are set only by fromStyle; a style built with the
     * constructor alone keeps those defaults.
     */
    @JvmField var fillColor: ColorStateList? = null
    @JvmField var textColor: ColorStateList? = null
    @JvmField var strokeColor: ColorStateList? = null
    @JvmField var strokeWidth = 0
    @JvmField var shape: ShapeAppearanceModel? = null

    /**
     * Double-checked setup: the first check under valueLock returns early once initialized is
     * true, and the outer TimeSync.lock stops concurrent callers from running queryOffset at the
     * same time. valueLock is held only for the check and the final write, not during the query.
     */
    override fun load() {
        synchronized(TimeSync.lock) {
            val valueLock = TimeSync.valueLock
            synchronized(valueLock) {
                if (TimeSync.initialized) {
                    return
                }
            }
            // If queryOffset throws, initialized stays false, so a later load call runs the query
            // again.
            val offset = TimeSync.queryOffset()
            synchronized(valueLock) {
                SystemClock.elapsedRealtime()
                // The offset is written before initialized is set, and both writes happen within
                // one hold of valueLock.
                TimeSync.offsetMs = offset
                TimeSync.initialized = true
            }
        }
    }

    /**
     * Each branch reads FlagRegistry.flags and then returns one flag whose type depends on kind: 0
     * and 1 give a Long; 2, 4 and any other kind give an Int narrowed from a Long; 3, 6 and 7 give
     * a nullable String; and 5 gives a Boolean.
     */
    override fun read(): Any? {
        when (kind) {
            0 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.h.b() as Long
            }
            1 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.e.b() as Long
            }
            2 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return (b3_2.m.b() as Long).toInt()
            }
            3 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.g.b() as String?
            }
            4 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return (b3_2.q.b() as Long).toInt()
            }
            5 -> {
                // The cast to j3_2 throws ClassCastException if the stored value has another type.
                val flags = FlagRegistry.flags; val flagValues = i3_2.b.a.a as j3_2; return k3_2.b.b() as Boolean
            }
            6 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.X.b() as String?
            }
            7 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.Y.b() as String?
            }
            else -> {
                // Reached by any kind outside 0..7; toInt keeps only the low 32 bits of the Long,
                // so a value of 4294967297 reads as 1.
                val flags = FlagRegistry.flags; Z2_2.b.get(); return (b3_2.t.b() as Long).toInt()
            }
        }
    }

    /**
     * This object cannot act as a track output: seekMap, endTracks and track all
     * throw.
     */
    override fun seekMap(value: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * A new PlatformOpenHelper is built on each call from the configuration fields; nothing is
     * cached, so two calls with one configuration give two helpers.
     */
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return PlatformOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery)
    }

    override fun cancelLoad() {
    }

    override fun onBoundsRead() {
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    override fun onDecoded(bitmap: Bitmap, callback: BitmapPool) {
    }

    /**
     * Normal weight with flag 0 returns the shared Typeface.DEFAULT, and every other pair goes
     * through the weight-based create, which needs API 28. Only flag 1 means italic: Bold (700)
     * with flag 1 gives a bold italic, while Normal with flag 2 skips the shortcut and yields an
     * upright weight-400 face.
     */
    override fun createTypeface(family: FontWeight, flag: Int): Typeface {
        if (flag == 0 && family == FontWeight.Normal) {
            return Typeface.DEFAULT
        }
        return Typeface.create(Typeface.DEFAULT, family.weight, flag == 1)
    }

    /**
     * Returns a fresh ConcurrentSkipListMap with natural ordering, so keys must be mutually
     * Comparable; putting a non-comparable key throws ClassCastException.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any? {
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    /**
     * True only for an AnnotatedString; null and platform spanned text both give false.
     */
    fun isStyledText(sequence: CharSequence?): Boolean {
        return sequence is AnnotatedString
    }

    fun onFocusFieldChanged(focusField: FocusField) {
    }

    /**
     * Logs the failure and returns; the exception is not rethrown.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    companion object {
        @JvmStatic
        fun fromStyle(context: Context, styleResId: Int): CalendarItemStyle {
            Checks.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val obtainStyledAttributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right and bottom, so attribute indices 0, 2, 1 and 3 fill
            // those sides in that order; an absent attribute gives 0.
            val rect = Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)
            // The loaded values are kept on the returned style.
            val fillColor = ResourceLoader.getColorStateList(context, obtainStyledAttributes, 4)
            val textColor = ResourceLoader.getColorStateList(context, obtainStyledAttributes, 9)
            val strokeColor = ResourceLoader.getColorStateList(context, obtainStyledAttributes, 7)
            // getDimensionPixelSize rounds and keeps any nonzero size at least one pixel, while
            // the insets above use getDimensionPixelOffset, which truncates; a 0.4px value
            // therefore gives a stroke of 1 but an inset of 0.
            val strokeWidth = obtainStyledAttributes.getDimensionPixelSize(8, 0)
            // The resource ids at indices 5 and 6 default to 0 when the attributes are unset.
            val shape = ShapeModel.builder(
                context,
                obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0),
                FixedCornerSize(0)
            ).build()
            // Recycled only after every read, because reading a TypedArray after recycle throws.
            obtainStyledAttributes.recycle()
            // kind 13 sends any later read call to its else branch.
            val style = CalendarItemStyle(13)
            style.insets = rect; style.fillColor = fillColor; style.textColor = textColor
            style.strokeColor = strokeColor; style.strokeWidth = strokeWidth; style.shape = shape
            // The four inset checks run after the style is filled in and the array recycled, so
            // each side is checked as it was read from the style.
            Checks.checkNonNegative(rect.left)
            Checks.checkNonNegative(rect.top)
            Checks.checkNonNegative(rect.right)
            Checks.checkNonNegative(rect.bottom)
            return style
        }

        @JvmStatic
        fun createWithSecret(
            serviceInfo: ServiceInfo?,
            clientSecret: String,
            options: PaymentMethodOptionsParams?,
            flags: Int
        ): ConfirmRequest {
            val options1: PaymentMethodOptionsParams? = if ((flags and 4) != 0) null else options
            return ConfirmRequest(clientSecret, null, serviceInfo, options1, null, 26)
        }

        @JvmStatic
        fun deleteSurroundingText(
            connection: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Both selection ends must be set and equal; a selection that covers text returns
                // false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var length: Int
                    if (inCodePoints) {
                        // Step back by code points; an unpaired surrogate gives -1.
                        run backward@{
                            // Example: in a😀b the emoji is units 1 and 2. With the cursor at 3 and
                            // beforeLength 1, the low surrogate at 2 sets expectHighSurrogate, the
                            // high one at 1 spends the count, and selectionStart ends at 1,
                            // covering both units.
                            var remaining = Math.max(beforeLength, 0)
                            val textLength = editable.length
                            if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                                var expectHighSurrogate = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@backward
                                    }
                                    selectionStart--
                                    if (selectionStart < 0) {
                                        if (expectHighSurrogate) {
                                            break
                                        }
                                        // Running past the start with code points still owed
                                        // clamps to 0, unless the walk stops between a low
                                        // surrogate and its missing high one.
                                        selectionStart = 0
                                        return@backward
                                    }
                                    val ch = editable.get(selectionStart)
                                    if (expectHighSurrogate) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break
                                        }
                                        remaining--
                                        expectHighSurrogate = false
                                        continue
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remaining--
                                        continue
                                    }
                                    if (Character.isHighSurrogate(ch)) {
                                        break
                                    }
                                    expectHighSurrogate = true
                                }
                            }
                            // Reached by a break on an unpaired surrogate, or when the start index
                            // lies outside the text.
                            selectionStart = -1
                        }
                        // Step forward by code points; an unpaired surrogate gives -1.
                        length = editable.length
                        run forward@{
                            // Example: with the cursor at 1 in the same text and afterLength 1,
                            // the high surrogate at 1 moves the end to 2 with expectLowSurrogate
                            // set, the low one spends the count, and selectionEnd ends at 3.
                            var remaining = Math.max(afterLength, 0)
                            if (selectionEnd >= 0 && length >= selectionEnd && remaining >= 0) {
                                var expectLowSurrogate = false
                                while (true) {
                                    if (remaining == 0) {
                                        // From here on, length holds the end index of the range,
                                        // not the text length.
                                        length = selectionEnd
                                        return@forward
                                    }
                                    // Reaching the end of the text with code points still owed
                                    // keeps length as the text length, so the range stops at the
                                    // end.
                                    if (selectionEnd >= length) {
                                        if (expectLowSurrogate) {
                                            break
                                        }
                                        return@forward
                                    }
                                    val ch = editable.get(selectionEnd)
                                    if (expectLowSurrogate) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break
                                        }
                                        remaining--
                                        selectionEnd++
                                        expectLowSurrogate = false
                                        continue
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remaining--
                                        selectionEnd++
                                        continue
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break
                                    }
                                    selectionEnd++
                                    expectLowSurrogate = true
                                }
                            }
                            length = -1
                        }
                        if (selectionStart == -1 || length == -1) {
                            return false
                        }
                    } else {
                        // Example: in abcdef with the cursor at 3, beforeLength 5 and afterLength
                        // 1 give the range 0 to 4, with both ends clamped to the text.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        length = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(selectionStart, length, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Each overlapping span pulls the ends outward; a range of 2 to 4 with
                            // a span over 1 to 6 becomes 1 to 6.
                            selectionStart = Math.min(spanStart, selectionStart)
                            length = Math.max(spanEnd, length)
                        }
                        // Clamping keeps the delete within the text even if a span position comes
                        // back as -1.
                        val max = Math.max(selectionStart, 0)
                        val min = Math.min(length, editable.length)
                        // The batch wraps the delete so the input method sees a single change.
                        connection.beginBatchEdit()
                        editable.delete(max, min)
                        connection.endBatchEdit()
                        return true
                    }
                }
            }
            // Ends here without editing when no GlyphSpan is in range or a precondition fails.
            return false
        }
    }
}
