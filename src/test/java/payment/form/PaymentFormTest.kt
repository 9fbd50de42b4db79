/*
 * Robolectric tests for the form helpers. buildCreateParams turns field values into nested create
 * params and a billing contact, putNestedValue writes a value along a key path, and
 * SwitchableLiveData forwards values from whichever source is current. The first test mixes
 * bracketed ids, billing fields, an ignored field, a local field, the save checkbox and a null
 * value, to show which of them reach the params.
 */
package payment.form

import androidx.lifecycle.MutableLiveData
import formvalues.FormFieldValue
import forms.FieldDestination
import forms.FieldIdentifier
import models.Address
import models.BillingContact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PaymentFormTest {
    @Test
    fun fieldValuesBecomeNestedCreateParams() {
        val params = buildCreateParams(
            linkedMapOf(
                FieldIdentifier("card[number]") to FormFieldValue("4242424242424242"),
                FieldIdentifier("card[cvc]") to FormFieldValue("123"),
                FieldIdentifier.Country to FormFieldValue("de"),
                FieldIdentifier.City to FormFieldValue("Berlin"),
                FieldIdentifier.Name to FormFieldValue("Ada"),
                FieldIdentifier("card[network]", ignored = true) to FormFieldValue("visa"),
                FieldIdentifier("nickname", FieldDestination.Local) to FormFieldValue("work"),
                FieldIdentifier.SaveCheckbox to FormFieldValue("true"),
                FieldIdentifier("description") to FormFieldValue(null),
            ),
            "card", true, null,
        )
        // Bracketed ids nest under their prefix and billing fields nest under billing_details. The
        // ignored, local, checkbox and null entries are all left out of the params.
        assertEquals(
            mapOf(
                "type" to "card",
                "card" to mapOf("number" to "4242424242424242", "cvc" to "123"),
                "billing_details" to mapOf("address" to mapOf("country" to "de", "city" to "Berlin"), "name" to "Ada"),
            ),
            params.params,
        )
        // The billing contact upper-cases the country, so de becomes DE, while the city and name
        // pass through unchanged.
        assertEquals(BillingContact(Address("Berlin", "DE", null, null, null, null), null, "Ada", null), params.billingContact)
        assertEquals(setOf("PaymentSheet"), params.productUsage)
        // With no billing fields at all, no billing contact is built.
        assertNull(buildCreateParams(emptyMap(), "card", false, null).billingContact)
    }

    @Test
    fun putNestedValueReplacesAValueThatIsNotAMap() {
        val target = mutableMapOf<String, Any?>("card" to "old")
        // The string stored at card is replaced by a map so the path can continue down to month.
        putNestedValue("12", target, listOf("card", "exp", "month"))
        // An empty path leaves the target unchanged.
        putNestedValue("ignored", target, emptyList())
        assertEquals(mapOf("card" to mapOf("exp" to mapOf("month" to "12"))), target)
    }

    @Test
    fun switchableLiveDataFollowsItsCurrentSource() {
        val live = SwitchableLiveData("initial")
        val seen = mutableListOf<String?>()
        live.observeForever { seen += it }
        assertEquals("initial", live.value)

        // Set off the main thread, the source is read at once but only feeds observers from the main thread.
        val first = MutableLiveData("a")
        // join makes sure setSource has finished before the asserts run.
        Thread { live.setSource(first) }.apply { start(); join() }
        assertEquals("a", live.value)
        assertEquals(emptyList<String>(), seen)
        // Idling the main looper delivers the pending value a to the observer.
        ShadowLooper.idleMainLooper()
        first.value = "b"
        val second = MutableLiveData("c")
        live.setSource(second)
        // After the switch, the old source no longer feeds the live data.
        first.value = "ignored"
        second.value = "d"
        assertEquals("d", live.value)
        assertEquals(listOf("a", "b", "c", "d"), seen)
    }
}
