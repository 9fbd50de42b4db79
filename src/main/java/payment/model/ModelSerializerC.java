/*
 * Returns the shared ModelC.INSTANCE as the serializer on every call.
 */
package payment.model;

public final class ModelSerializerC {
	public final serial.Serializer serializer() {
		return ModelC.INSTANCE;
	}
}
