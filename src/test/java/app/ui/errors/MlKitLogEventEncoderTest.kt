/*
 * Checks that ErrorsTransformer writes one shared event in both output forms. With 3 it gives JSON
 * of the fields that are set; with 2 it gives binary tagged fields.
 */
package app.ui.errors

import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MlKitLogEventEncoderTest {
    private val event = LogEventData().apply {
        eventName = "ON_DEVICE_TEXT_DETECT"
        clientType = 2
    }

    @Test
    fun writesTheEventsFieldsAsJsonAndProtobuf() {
        event.aggregatedOnDeviceTextDetectionLogEvent = mapOf("eventCount" to 3)
        val json = JSONObject(String(ErrorsTransformer(3).apply(event)))
        assertEquals("ON_DEVICE_TEXT_DETECT", json.getString("eventName"))
        assertEquals(2, json.getInt("clientType"))
        assertEquals(3, json.getJSONObject("aggregatedOnDeviceTextDetectionLogEvent").getInt("eventCount"))
        // Exactly three keys, so fields left unset are not written.
        assertEquals(3, json.length())

        // With the map cleared, only the name and client type reach the binary form.
        event.aggregatedOnDeviceTextDetectionLogEvent = null
        // Tag 2 as a length-delimited string, then tag 61 as a varint.
        val expected = byteArrayOf(0x12, 21) + "ON_DEVICE_TEXT_DETECT".toByteArray() + byteArrayOf(0xE8.toByte(), 0x03, 2)
        assertArrayEquals(expected, ErrorsTransformer(2).apply(event))
    }
}
