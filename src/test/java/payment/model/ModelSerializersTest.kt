/*
 * Checks that each model serializer writes its model in JSON wire form and reads the same value
 * back. roundTrip casts the serializer to KSerializer, encodes the value and compares the result
 * with the expected string, then decodes that string and compares the result with the value, so a
 * mismatch in either direction fails the test.
 */
package payment.model

import formvalues.FormFieldValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import model.PaymentMethodType
import models.Address
import models.BillingContact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelSerializersTest {
    @Suppress("UNCHECKED_CAST")
    private fun <T> roundTrip(serializer: serial.Serializer<*>, value: T, wire: String) {
        // The cast is unchecked, so the value must be of the model type the serializer handles.
        val typed = serializer as KSerializer<T>
        assertEquals(wire, Json.encodeToString(typed, value))
        assertEquals(value, Json.decodeFromString(typed, wire))
    }

    @Test
    fun serializersWriteTheirModelsInWireForm() {
        // Intent types carry lower-case wire names, listed in their declared order.
        assertEquals(listOf("payment", "setup"), IntentType.values().map { it.type })
        roundTrip(ModelSerializerA().serializer(), IntentType.Setup, "\"setup\"")
        roundTrip(ModelSerializerB().serializer(), PaymentMethodType.Card, "\"card\"")
        val address = Address("Berlin", "DE", "Unter den Linden 1", null, "10117", null)
        // Null fields are written out as null rather than left out, and they decode back to null.
        roundTrip(ModelSerializerC().serializer(), address,
            """{"city":"Berlin","country":"DE","line1":"Unter den Linden 1","line2":null,"postalCode":"10117","state":null}""")
        roundTrip(ModelSerializerD().serializer(), BillingContact(null, "a@example.com", "Ada", null),
            """{"address":null,"email":"a@example.com","name":"Ada","phone":null}""")
        roundTrip(ModelSerializerE().serializer(), FormFieldValue("4242"), """{"value":"4242"}""")
    }
}
