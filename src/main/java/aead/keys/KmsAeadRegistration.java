/*
 * Static registration objects for the KMS AEAD key type, built once at class initialization;
 * unlike the other AEAD registrations here, the key material is marked REMOTE rather than
 * SYMMETRIC.
 */
package aead.keys;

import crypto.keyset.CipherOps;
import proto.KeyMaterialType;
import proto.KmsAeadKeyMessage;
import registry.PrimitiveFactory;
import registry.TypeUrlKeyManager;

public abstract class KmsAeadRegistration {

  public static final PrimitiveFactory primitiveFactory;

  public static final TypeUrlKeyManager keyTypeInfo;
  public static final ProtoSerializer keySerializer;

  static {

    Class<KmsAeadKey> parametersClass = KmsAeadKey.class;
    Class<CipherOps> keyClass = CipherOps.class;
    KeyFormatFactory factory = new KeyFormatFactory(4);

    primitiveFactory = new PrimitiveFactory(parametersClass, keyClass, factory);

    KeyMaterialType keyMaterialType = KeyMaterialType.REMOTE;

    KmsAeadKeyMessage.parser();

    keyTypeInfo = new TypeUrlKeyManager("type.googleapis.com/google.crypto.tink.KmsAeadKey", CipherOps.class, keyMaterialType);

    // Each static final field must be assigned exactly once in this block, and no other field
    // reads this one, so it can come last.
    keySerializer = new ProtoSerializer(5);
  }
}
