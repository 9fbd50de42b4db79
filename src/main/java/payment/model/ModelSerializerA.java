/*
 * Returns the shared ModelA.INSTANCE as the serializer on every call.
 */
package payment.model;

public final class ModelSerializerA {
	public final serial.Serializer serializer() {
		return ModelA.INSTANCE;
	}
}
