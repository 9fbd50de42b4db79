/*
 * Returns the shared ModelB.INSTANCE as the serializer on every call.
 */
package payment.model;

public final class ModelSerializerB {
	public final serial.Serializer serializer() {
		return ModelB.INSTANCE;
	}
}
