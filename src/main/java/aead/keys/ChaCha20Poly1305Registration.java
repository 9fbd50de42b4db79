/*
 * Sets up the static primitive factory, key serializer and symmetric type-URL key information for
 * the ChaCha20-Poly1305 key type, once, when the class initializes; because the class is abstract
 * and holds only statics, it is used through its fields.
 */
package aead.keys;

import crypto.keyset.CipherOps;
import proto.ChaCha20Poly1305KeyMessage;
import proto.KeyMaterialType;
import registry.PrimitiveFactory;
import registry.TypeUrlKeyManager;

public abstract class ChaCha20Poly1305Registration {
  public static final PrimitiveFactory primitiveFactory;
  public static final TypeUrlKeyManager keyTypeInfo;

  public static final ProtoSerializer keySerializer;

  static {

    Class<ChaCha20Poly1305Key> parametersClass = ChaCha20Poly1305Key.class;
    Class<CipherOps> keyClass = CipherOps.class;
    KeyFormatFactory factory = new KeyFormatFactory(3);

    primitiveFactory = new PrimitiveFactory(parametersClass, keyClass, factory);
    keySerializer = new ProtoSerializer(4);

    KeyMaterialType keyMaterialType = KeyMaterialType.SYMMETRIC;

    // The static call initializes the message class, and its result is not kept.
    ChaCha20Poly1305KeyMessage.parser();

    keyTypeInfo = new TypeUrlKeyManager("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", CipherOps.class, keyMaterialType);
  }

}
