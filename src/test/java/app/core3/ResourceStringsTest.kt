/*
 * Checks the text helpers that turn resource ids, plain strings and null into texts that resolve
 * against the Robolectric application's resources. It also checks the JSON parser for billing
 * details. Plural lookups pick their form from the count. Format arguments that are themselves
 * texts are resolved before formatting, and extra transformations are then applied to the
 * formatted result.
 */
package app.core3

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.core3.ResourceStrings.orEmpty
import app.core3.ResourceStrings.pluralsOf
import app.core3.ResourceStrings.resourceRef
import app.core3.ResourceStrings.textOf
import com.ralvevel.ralvevel_app.R
import com.stripe.android.core.strings.transformations.Replace
import models.Address
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceStringsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun pluralAndFormattedTextsResolveAgainstResources() {
        // Count 1 selects the singular form and 4 the plural. An empty extras list applies no
        // transformation.
        assertEquals("3D Secure 1, 1 attempt", R.plurals.payment_content_3ds1.pluralsOf(1, extras = emptyList()).resolve(context))
        assertEquals("3D Secure 2, 4 attempts", R.plurals.payment_content_3ds2.pluralsOf(4, extras = emptyList()).resolve(context))
        // Text arguments are resolved first; the transformations among the extras change the result.
        assertEquals(
            "I agree that Acme Ltd collects Direct Debits from this account!",
            R.string.bacs_mandate_label.pluralsOf("Acme Ltd".textOf(), extras = listOf(Replace("account.", "account!"))).resolve(context),
        )
        assertEquals("Confirm", R.string.confirm.resourceRef().resolve(context))
        assertEquals("Plain", "Plain".textOf().resolve(context))
        // null is turned into a text that resolves to an empty string.
        assertEquals("", null.orEmpty().resolve(context))
        // resolveArgs resolves only text references. Other arguments, including numbers and null,
        // pass through unchanged and in order.
        assertArrayEquals(arrayOf<Any?>("Confirm", 5, null), ResourceStrings.resolveArgs(context, listOf(R.string.confirm.resourceRef(), 5, null)))
    }

    @Test
    fun parseBillingDetailsReadsBillingDetailsFromJson() {
        val json = JSONObject(
            """{"address": {"city": "Leeds", "country": "GB", "line1": "1 Park Row", "line2": "", "postal_code": "LS1", "state": null},
               "email": "a@example.com", "name": "Ann", "phone": "+44 1", "verified_email": "a@example.com",
               "verified_name": "Ann Lee", "verified_address": "unverified"}"""
        )
        val details = ResourceStrings.parseBillingDetails(json)
        // The empty line2 and the JSON null state both come out as null.
        assertEquals(Address("Leeds", "GB", "1 Park Row", null, "LS1", null), details.address)
        assertEquals(listOf("a@example.com", "Ann", "+44 1"), listOf(details.email, details.name, details.phone))
        // The phone is absent from the verified fields, so verifiedPhone is null.
        assertEquals(listOf("a@example.com", "Ann Lee", null), listOf(details.verifiedEmail, details.verifiedName, details.verifiedPhone))
        // A verified address that is not an object is left out.
        assertNull(details.verifiedAddress)
    }
}
