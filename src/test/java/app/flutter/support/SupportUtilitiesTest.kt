/*
 * Checks small utilities: UUID printing and unsigned ordering, a result factory, an orientation
 * switch map, message formatting and index checks, packed float values, colour alpha, drawable
 * tint, reflective icon reads, the user-unlock check, throwable descriptions and deep equality.
 * Each test builds its own values; only the unlock test changes the shadow UserManager.
 */
package app.flutter.support

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.os.UserManager
import layout.Orientation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.orientation.OrientationSwitchMap
import uuid.Uuid
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SupportUtilitiesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun uuidPrintsItsGroupsAndSortsUnsigned() {
        val text = "123e4567-e89b-12d3-a456-426614174000"
        val parsed = UUID.fromString(text)
        // Round-trips a java.util.UUID through its two halves and expects the same text.
        assertEquals(text, Uuid(parsed.mostSignificantBits, parsed.leastSignificantBits).toString())
        assertEquals("00000000-0000-0000-0000-000000000000", Uuid.NIL.toString())
        // Halves compare as unsigned, so a high half of Long.MIN_VALUE, 0x8000000000000000, sorts
        // above Long.MAX_VALUE.
        assertTrue(Uuid(Long.MIN_VALUE, 0) > Uuid(Long.MAX_VALUE, -1))
    }

    @Test
    fun resultMapsTheSourcesPhasesInOrder() {
        // The block receives the source's phases in the order the source lists them.
        val holder = ResultFactory.toResult({ listOf("load", "parse") }) { phases -> phases.joinToString(">") }
        assertEquals("load>parse", holder.value)
    }

    @Test
    fun orientationSwitchMapNumbersEachCaseFromOne() {
        val map = OrientationSwitchMap.`$SwitchMap$layout$Orientation`
        // Entries are indexed by ordinal and hold 1, 2 and 3 for the cases in declaration order.
        assertEquals(listOf(1, 2, 3), Orientation.values().map { map[it.ordinal] })
    }

    @Test
    fun messagesFillPlaceholdersAndChecksNameTheBadIndex() {
        // Arguments fill placeholders from the left, and a placeholder with no argument left stays
        // as %s.
        assertEquals("1-%s", MessageFormatter.format("%s-%s", 1))
        // Arguments beyond the placeholders are appended in brackets, with null printed as null.
        assertEquals("1 [2, null]", ColorUtils.lenientFormat("%s", 1, 2, null))
        val broken = object { override fun toString(): String = throw IllegalStateException() }
        // A toString that throws is written into the text with the exception's class name instead
        // of propagating.
        assertTrue(MessageFormatter.format("%s", broken).endsWith(" threw java.lang.IllegalStateException>"))
        // lerp does not clamp: 0 + (10 - 0) * 1.5 = 15.
        assertEquals(15f, MessageFormatter.lerp(0f, 10f, 1.5f))
        val order = assertThrows(IndexOutOfBoundsException::class.java) { Checks.checkPositionIndexes(2, 1, 5) }
        assertEquals("end index (1) must not be less than start index (2)", order.message)
        val element = assertThrows(IndexOutOfBoundsException::class.java) { Checks.checkElementIndex(3, 3) }
        assertEquals("index (3) must be less than size (3)", element.message)
        // A negative size is an argument error, not an index error.
        assertThrows(IllegalArgumentException::class.java) { Checks.checkPositionIndex(1, -1) }
        val range = assertThrows(IndexOutOfBoundsException::class.java) { checkRangeBounds(2, 6, 5) }
        assertEquals("end index (6) must not be greater than size (5)", range.message)
        assertEquals("index (-1) must not be negative", assertThrows(IndexOutOfBoundsException::class.java) { checkIndex(-1, 3) }.message)
        val nulls = assertThrows(NullPointerException::class.java) { BroadcastHelper.checkNotNullElements(2, arrayOf("a", null, null)) }
        // The first null is reported with its index, 1.
        assertEquals("at index 1", nulls.message)
    }

    @Test
    fun packedValuesKeepTypeAndFloatBits() {
        val sp = PackedFloats.packDoubleTypeA(-1.5)
        // The upper 32 bits hold the type tag, 1 here and 2 for type B, and the lower 32 bits hold
        // the raw float bits.
        assertEquals(1L, sp ushr 32)
        assertEquals(-1.5f, Float.fromBits(sp.toInt()))
        assertEquals(2L, PackedFloats.packDoubleTypeB(2.0) ushr 32)
        assertFalse(PackedFloats.isUnspecified(PackedFloats.packInt(3)))
        // 0x3f800000 is the bit pattern of 1.0f with a zero upper half, which checkSpecified
        // rejects.
        assertThrows(IllegalArgumentException::class.java) { PackedFloats.checkSpecified(0x3f800000L) }
        val pair = Checks.packFloats(1f, -2f)
        // The first float goes in the upper half and the second in the lower half.
        assertEquals(1f to -2f, Float.fromBits((pair ushr 32).toInt()) to Float.fromBits(pair.toInt()))
    }

    @Test
    fun colourAlphaIsScaledAndBlended() {
        // The given alpha scales the existing one rather than replacing it, so 200 with 128 gives
        // 100.
        assertEquals(Color.argb(100, 255, 0, 0), ColorUtils.applyAlpha(Color.argb(200, 255, 0, 0), 128))
        // Half-transparent white over black.
        assertEquals(Color.rgb(128, 128, 128), ColorUtils.withScaledAlpha(0.5f, Color.BLACK, Color.WHITE))
        // The application theme does not resolve this attribute here, so the default comes back.
        assertEquals(Color.BLUE, ColorUtils.resolveColorAttrOrDefault(context, androidx.appcompat.R.attr.colorPrimary, Color.BLUE))
    }

    @Test
    fun drawableTakesTheTint() {
        var tint: ColorStateList? = null
        val drawable = object : ColorDrawable(Color.WHITE) {
            override fun setTintList(list: ColorStateList?) {
                tint = list
            }
        }
        // setTint goes through setTintList with a list whose default colour is the tint.
        DrawableTintHelper.setTint(drawable, Color.RED)
        assertEquals(Color.RED, tint!!.defaultColor)
    }

    @Test
    fun iconPropertiesAreReadFromThePlatformIcon() {
        val icon = Icon.createWithResource("com.example", 42)
        // The reflective readers return the package, resource id and type the icon was created
        // with.
        assertEquals("com.example", IconReflectionHelper.getIconPackage(icon))
        assertEquals(42, IconReflectionHelper.getIconResId(icon))
        assertEquals(Icon.TYPE_RESOURCE, IconReflectionHelper.getIconType(icon))
    }

    @Test
    fun userUnlockFollowsTheUserManager() {
        assertTrue(UserUnlockChecker.isUserUnlocked(context))
        // Marks the user as locked on the shadow UserManager, and the checker follows it.
        shadowOf(context.getSystemService(UserManager::class.java)).setUserUnlocked(false)
        assertFalse(UserUnlockChecker.isUserUnlocked(context))
    }

    @Test
    fun errorsAreDescribedAndValuesComparedByContent() {
        // The description is a list: the simple class name, the toString text, then the cause and
        // stack trace in one string.
        val details = IllegalStateException("broken", RuntimeException("root")).describeThrowable()
        assertEquals("IllegalStateException", details[0])
        assertEquals("java.lang.IllegalStateException: broken", details[1])
        assertTrue(details[2].startsWith("Cause: java.lang.RuntimeException: root, Stacktrace: java.lang.IllegalStateException"))
        // Arrays nested inside maps and lists compare by content, and null elements match each
        // other.
        assertTrue(deepEquals(mapOf("k" to listOf(byteArrayOf(1), null)), mapOf("k" to listOf(byteArrayOf(1), null))))
        assertFalse(deepEquals(mapOf("k" to null), mapOf("j" to null)))
        // An int array does not equal a list with the same item.
        assertFalse(deepEquals(intArrayOf(1), listOf(1)))
        // hash32 and mixHash agree for 7, and a null hashes to 0.
        with(ModelConverters) { assertEquals(7.hash32(), 7.mixHash()) }
        assertEquals(0, with(ModelConverters) { null.mixHash() })
    }
}
