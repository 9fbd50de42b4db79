/*
 * Returns the shared ModelE.INSTANCE as the serializer on every call.
 */
package payment.model;

public final class ModelSerializerE {
	public final serial.Serializer serializer() {
		return ModelE.INSTANCE;
	}
}
