/*
 * Declares singleton serializers, each delegating to a kotlinx KSerializer. The two enum types go
 * through WireNames, which writes a constant as the string from its name function and reads it
 * back by searching all constants. The three model types reuse their own generated serializers.
 */
package payment.model

import formvalues.FormFieldValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import model.PaymentMethodType
import models.Address
import models.BillingContact
import serial.Serializer

// The payment model's serializers, one shared instance each; ModelSerializerA..E hand them out.

object ModelA : Serializer<IntentType>, KSerializer<IntentType> by WireNames(IntentType.values(), IntentType::getType)

object ModelB : Serializer<PaymentMethodType>, KSerializer<PaymentMethodType> by WireNames(PaymentMethodType.values(), PaymentMethodType::code)

object ModelC : Serializer<Address>, KSerializer<Address> by Address.serializer()

object ModelD : Serializer<BillingContact>, KSerializer<BillingContact> by BillingContact.serializer()

object ModelE : Serializer<FormFieldValue>, KSerializer<FormFieldValue> by FormFieldValue.serializer()

/** An enum written as its wire name. */
private class WireNames<E : Enum<E>>(private val values: Array<E>, private val wireName: (E) -> String) : KSerializer<E> {
    /**
     * The descriptor is named after the class of the first constant, so building it fails on an
     * empty constant array.
     */
    override val descriptor = PrimitiveSerialDescriptor(values[0].javaClass.name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(wireName(value))

    /**
     * Scans the constants in declaration order, so when two share a wire name the first one wins;
     * an unknown name makes first throw NoSuchElementException.
     */
    override fun deserialize(decoder: Decoder): E = decoder.decodeString().let { name -> values.first { wireName(it) == name } }
}
