/*
 * Returns the shared ModelD.INSTANCE as the serializer on every call.
 */
package payment.model;

public final class ModelSerializerD {
	public final serial.Serializer serializer() {
		return ModelD.INSTANCE;
	}
}
