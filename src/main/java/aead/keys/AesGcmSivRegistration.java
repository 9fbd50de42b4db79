/*
 * Builds the static objects that register the AES-GCM-SIV key type, once, when the class
 * initializes: a primitive factory, a serializer, a key creator and type-URL key information
 * marked as symmetric material.
 */
package aead.keys;

import crypto.keyset.CipherOps;
import proto.AesGcmSivKeyMessage;
import proto.KeyMaterialType;
import registry.PrimitiveFactory;
import registry.TypeUrlKeyManager;

public abstract class AesGcmSivRegistration {

  public static final KeyCreator keyCreator;
  public static final TypeUrlKeyManager keyTypeInfo;
  public static final PrimitiveFactory primitiveFactory;
  public static final ProtoSerializer parametersSerializer;

  static {
    Class<AesGcmSivKey> parametersClass = AesGcmSivKey.class;
    Class<CipherOps> keyClass = CipherOps.class;
    KeyFormatFactory factory = new KeyFormatFactory(2);
    primitiveFactory = new PrimitiveFactory(parametersClass, keyClass, factory);
    parametersSerializer = new ProtoSerializer(3);
    keyCreator = new KeyCreator();
    KeyMaterialType keyMaterialType = KeyMaterialType.SYMMETRIC;
    // Calling a static method here forces the message class to initialize, and the returned parser
    // is discarded.
    AesGcmSivKeyMessage.parser();
    keyTypeInfo = new TypeUrlKeyManager("type.googleapis.com/google.crypto.tink.AesGcmSivKey", CipherOps.class, keyMaterialType);
  }
}
