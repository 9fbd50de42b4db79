/*
 * Converts AES-CMAC and HMAC keys and their parameters to and from protobuf key templates and key
 * serializations, and builds MAC primitives from keys. The same class also answers a Flutter
 * method channel for Android Keystore signing keys, creates media extractors, shuts down executors
 * and forwards visitor events. The single `type` value fixed at construction picks the branch in
 * each method, and most methods send any unmatched type to an else branch (HMAC, MP3, MIDI,
 * onFinished or the legacy-key path). serializeParameters and parseParameters form a round trip,
 * as do createDataKeyData and parseKey, but each side needs an instance built with its own type
 * value.
 */
package app.security.keys

import builders.KeyBuilder
import callbacks.ValueCallback
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.ByteString
import compat.FipsCompatibility
import androidx.media3.extractor.mp4.Mp4Extractor
import crypto.keyset.Checkable
import core.MacPrimitive
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.PrivateKey
import java.util.concurrent.ExecutorService
import app.flutter.support.KeyHandleHolder
import listeners.FailureListener
import macutil.CmacVariantConverter
import macutil.FipsHmac
import macutil.HmacProtoConverters
import com.google.crypto.tink.mac.HmacParameters
import macutil.LegacyKeyMac
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import primitives.KeyedMac
import proto.AesCmacKeyFormatProto
import proto.AesCmacKeyProto
import proto.AesCmacParamsProto
import com.google.crypto.tink.proto.HashType
import proto.HmacKeyFormatProto
import proto.HmacKeyProto
import proto.HmacParamsProto
import proto.KeyMaterialType
import proto.KeyTemplateProto
import proto.OutputPrefixType
import secrets.SecretData
import serialization.KeyManagerLookup
import serialization.KeyPrimitiveFactory
import serialization.KeySerialization
import serialization.KeyToProto
import serialization.LegacyKey
import serialization.OutputPrefixes
import serialization.ParametersSerialization
import serialization.ParametersToProto
import serialization.ProtoToKey
import serialization.ProtoToParameters
import app.platform.KeyStoreHelper
import app.platform.SignatureParams
import state.FipsState
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.mp3.Mp3Extractor
import com.google.crypto.tink.util.Bytes
import visiting.Handle
import visiting.VisitAction
import visiting.Visitor

/**
 * Serves several roles at once; [type] selects which behaviour each implemented
 * method uses (AES-CMAC or HMAC serialization, extractor creation, visitor dispatch).
 */
class CryptoKeyHandler(@JvmField val type: Int) :
    KeyToProto,
    ValueCallback,
    ParametersToProto,
    ProtoToParameters,
    ProtoToKey,
    KeyPrimitiveFactory,
    MethodChannel.MethodCallHandler,
    ExtractorsFactory,
    FailureListener,
    FipsCompatibility,
    VisitAction
{
    // Type 7 treats the key as a CMAC key and any other type as an HMAC key, so passing the other
    // kind of key throws ClassCastException at the cast. In both branches the parameters proto is
    // built first and nested into the key proto, then the secret bytes are added. The serialized
    // key proto is paired with its type URL, SYMMETRIC material type, the output prefix converted
    // from the variant, and the key's id requirement.
    override fun createDataKeyData(key: KeyHandleHolder): KeySerialization {
        when (type) {
            7 -> {
                val cmacKey = key as CmacSecretKey
                val keyBuilder = AesCmacKeyProto.newBuilder()
                val cmacParams = cmacKey.parameters
                val paramsBuilder = AesCmacParamsProto.newBuilder()
                // Only the tag size is written into the CMAC parameters proto. The key size is not
                // stored separately; parseKey recovers it from the length of the key value, so a
                // 32-byte secret reads back with keySizeBytes 32.
                val tagSize = cmacParams.tagSizeBytes
                paramsBuilder.d()
                AesCmacParamsProto.applyTagSize(paramsBuilder.b as AesCmacParamsProto, tagSize)
                val paramsProto = paramsBuilder.a() as AesCmacParamsProto
                keyBuilder.d()
                AesCmacKeyProto.applyParams(keyBuilder.b as AesCmacKeyProto, paramsProto)
                // The secret is turned into a byte array and then copied into a ByteString with
                // offset 0 and the full length, so every byte of the key reaches the proto.
                val callResult = (cmacKey.secret.bytes as Bytes).toByteArray()
                val keyBytes = ByteString.copyFrom(callResult, 0, callResult.size)
                keyBuilder.d()
                AesCmacKeyProto.applyKeyValue(keyBuilder.b as AesCmacKeyProto, keyBytes)
                // The id requirement is passed through unchanged from the key, and the variant
                // alone decides the output prefix type.
                return KeySerialization.create(
                    "type.googleapis.com/google.crypto.tink.AesCmacKey",
                    (keyBuilder.a() as AesCmacKeyProto).e(),
                    KeyMaterialType.SYMMETRIC,
                    CmacVariantConverter.toProto(cmacKey.parameters.variant),
                    cmacKey.idRequirement
                )
            }
            else -> {
                val hmacKind = key as HmacSecretKey
                val keyBuilder = HmacKeyProto.newBuilder()
                val hmacParams = hmacKind.parameters
                val paramsBuilder = HmacParamsProto.newBuilder()
                // As in the CMAC branch, the key size is left out of the params proto and is later
                // taken from the length of the key value. The HMAC params also carry the hash
                // type.
                val tagSize = hmacParams.tagSizeBytes
                paramsBuilder.d()
                HmacParamsProto.applyTagSize(paramsBuilder.b as HmacParamsProto, tagSize)
                // The hash type is converted with the shared HmacProtoConverters table, the same
                // one parseKey and parseParameters use in the other direction.
                val hashType = HmacProtoConverters.hashTypes.toProto(hmacParams.hashType) as HashType
                paramsBuilder.d()
                HmacParamsProto.applyHash(paramsBuilder.b as HmacParamsProto, hashType)
                val paramsMerge = paramsBuilder.a() as HmacParamsProto
                keyBuilder.d()
                HmacKeyProto.applyParams(keyBuilder.b as HmacKeyProto, paramsMerge)
                val callResult = (hmacKind.secret.bytes as Bytes).toByteArray()
                // The secret is copied whole into a ByteString, exactly as in the CMAC branch.
                val keyBytes = ByteString.copyFrom(callResult, 0, callResult.size)
                keyBuilder.d()
                HmacKeyProto.applyKeyValue(keyBuilder.b as HmacKeyProto, keyBytes)
                val serializedKey = (keyBuilder.a() as HmacKeyProto).e()
                val materialType = KeyMaterialType.SYMMETRIC
                val variant = hmacKind.parameters.variant
                val typeUrl = "type.googleapis.com/google.crypto.tink.HmacKey"
                return KeySerialization.create(
                    typeUrl,
                    serializedKey,
                    materialType,
                    HmacProtoConverters.variants.toProto(variant) as OutputPrefixType,
                    hmacKind.idRequirement
                )
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    // The extractor classes are found by name at run time, so a class that is absent shows up only
    // as one of the declared reflective exceptions. Type 13 returns the FLAC constructor that
    // takes one int, or null when the native library reports it is unavailable. Any other type
    // returns the MIDI no-argument constructor. Callers must handle a null result.
    fun getExtractorConstructor(): Constructor<*>? {
        return when (type) {
            13 -> {
                val nameLibrary = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                val boolMethod = nameLibrary.getMethod("isAvailable")
                // isAvailable is static, so it is invoked with a null receiver. Comparing with
                // `true ==` means a null or non-Boolean return counts as unavailable.
                if (true == boolMethod.invoke(null)) {
                    val flacExtractor = Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    // asSubclass throws ClassCastException if the loaded class does not implement
                    // Extractor, so only Extractor constructors are ever returned.
                    val extractorClass = flacExtractor.asSubclass(Extractor::class.java)
                    extractorClass.getConstructor(Integer.TYPE)
                } else {
                    null
                }
            }
            else -> {
                val nameLibrary = Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                val extractorClass = nameLibrary.asSubclass(Extractor::class.java)
                extractorClass.getConstructor()
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // Failures are intentionally ignored.
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // A missing or null keyAlias becomes an empty string and is rejected before the method
            // name is checked. An unknown method without an alias therefore gets INVALID_ARGUMENT,
            // not notImplemented.
            val keyAlias = call.argument<String>("keyAlias") ?: ""
            if (keyAlias.isEmpty()) {
                result.error("INVALID_ARGUMENT", "Missing keyAlias", null)
                return
            }
            when (call.method) {
                "generateKeyPair" -> {
                    // Reading the spec makes sure the signing configuration is initialized.
                    val spec = SignatureParams.PSS_SPEC
                    // The success value is whatever KeyStoreHelper returns for the alias.
                    val publicKeyBytes = KeyStoreHelper.generatePublicKey(keyAlias)
                    result.success(publicKeyBytes)
                }
                "sign" -> {
                    // An empty canonicalText is rejected in the same way as a missing one, so an
                    // empty string is never signed.
                    val canonicalText = call.argument<String>("canonicalText") ?: ""
                    if (canonicalText.isEmpty()) {
                        result.error("INVALID_ARGUMENT", "Missing canonicalText", null)
                        return
                    }
                    val spec = SignatureParams.PSS_SPEC
                    val signature = KeyStoreHelper.sign(keyAlias, canonicalText)
                    result.success(signature)
                }
                "hasKey" -> {
                    val spec = SignatureParams.PSS_SPEC
                    // A KeyStore instance must be loaded before it can be queried. load(null)
                    // opens the Android Keystore without a password stream.
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    // The key is fetched without a password. Only a PrivateKey entry reports
                    // "available"; an absent alias and any other entry kind both report
                    // "notFound".
                    val key = keyStore.getKey(keyAlias, null)
                    result.success(if (key is PrivateKey) "available" else "notFound")
                }
                "deleteKey" -> {
                    val spec = SignatureParams.PSS_SPEC
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    // Deleting checks that the alias exists first, so deleting an absent alias
                    // still answers success with null.
                    if (keyStore.containsAlias(keyAlias)) {
                        keyStore.deleteEntry(keyAlias)
                    }
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            // Every exception thrown in any branch, including keystore and argument errors, is
            // reported under this single error code with the exception message.
            result.error("LOGIN_TRUSTED_DEVICE", e.message, null)
        }
    }

    // The value must be an ExecutorService or this throws ClassCastException. shutdown stops new
    // tasks from being accepted while already submitted tasks still run.
    override fun accept(value: Any?) {
        (value as ExecutorService).shutdown()
    }

    // Type 16 yields an MP4 extractor built with flags 0, type 24 a transport stream extractor, and
    // any other type an MP3 extractor. Each call creates new instances.
    override fun createExtractors(): Array<Extractor> {
        return when (type) {
            16 -> arrayOf<Extractor>(Mp4Extractor(0))
            24 -> arrayOf<Extractor>(TsExtractor())
            else -> arrayOf<Extractor>(Mp3Extractor())
        }
    }

    // The flag is read on every call, so the result follows the current value of
    // FipsState.compatible.
    override fun isFipsCompatible(): Boolean {
        return FipsState.compatible
    }

    // Type 0 builds a CMAC primitive, type 1 an HMAC primitive that requires the FIPS module, type
    // 2 a plain HMAC primitive, and any other type a MAC for a legacy key. A key of the wrong kind
    // for the type throws ClassCastException.
    override fun createKey(key: KeyHandleHolder): Any {
        when (type) {
            0 -> {
                val aesCmac = key as CmacSecretKey
                // Any CMAC key size other than 32, for example 16, throws before a primitive is
                // created.
                if (aesCmac.parameters.keySizeBytes != 32) {
                    throw GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes")
                }
                return KeyedMac(aesCmac)
            }
            1 -> {
                val hmacKey = key as HmacSecretKey
                val hmacPrimitive = FipsHmac(hmacKey)
                // When the FIPS status reports the module as incompatible this throws, so no HMAC
                // primitive is returned in that case.
                if (!FipsHmac.fipsStatus.isCompatible()) {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
                return hmacPrimitive
            }
            2 -> return KeyedMac(key as HmacSecretKey)
            else -> {
                val legacyKey = key as LegacyKey
                val serialization = legacyKey.serialization
                // The serialization is validated before any key manager lookup. The primitive is
                // then found by the serialization's type URL and built from its serialized value.
                LegacyKey.validate(serialization)
                val primitive = KeyManagerLookup.instance
                    .getKeyManager(MacPrimitive::class.java, serialization.typeUrl)
                    .getPrimitive(serialization.value) as MacPrimitive
                // The prefix is chosen by enum ordinal, so reordering the constants of the output
                // prefix type changes this mapping. Ordinal 3 (RAW) gets an empty prefix, 2 and 4
                // (LEGACY, CRUNCHY) get the legacy prefix, 1 (TINK) gets the Tink prefix, and any
                // other ordinal throws.
                val prefixType = serialization.outputPrefixType.ordinal
                val prefix = when (prefixType) {
                    3 -> OutputPrefixes.empty.toByteArray()
                    else -> {
                        val current = legacyKey.serialization
                        when (prefixType) {
                            // For the legacy, crunchy and Tink prefix types, the prefix is derived
                            // from the serialization's id requirement, so two keys with different
                            // ids get different prefixes.
                            2, 4 -> OutputPrefixes.legacyPrefix(current.idRequirement).toByteArray()
                            1 -> OutputPrefixes.tinkPrefix(current.idRequirement).toByteArray()
                            else -> throw GeneralSecurityException("unknown output prefix type")
                        }
                    }
                }
                // The wrapper receives the underlying primitive, the prefix type and the prefix
                // bytes computed above.
                return LegacyKeyMac(primitive, serialization.outputPrefixType, prefix)
            }
        }
    }

    // Type 6 parses CMAC parameters and any other type parses HMAC parameters, reversing
    // serializeParameters with type 5 or its else branch. A wrong type URL throws
    // IllegalArgumentException, while malformed format bytes throw GeneralSecurityException with
    // the parse error as its cause.
    override fun parseParameters(template: ParametersSerialization): Checkable {
        when (type) {
            6 -> {
                val proto = template.keyTemplate
                if (proto.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: " + proto.getTypeUrl()
                    )
                }
                val format = try {
                    // The value is parsed with an empty extension registry, so any extensions are
                    // not recognised.
                    AesCmacKeyFormatProto.parseFrom(proto.getValue(), ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacParameters failed: ", e)
                }
                val builder = CmacParams.builder()
                // Unlike parseKey, the key size here comes from the format's key-size field,
                // because a template has no key bytes to measure.
                builder.setKeySizeBytes(format.getKeySize())
                builder.setTagSizeBytes(format.getParams().getTagSize())
                builder.variant = CmacVariantConverter.fromProto(proto.getOutputPrefixType())
                return builder.build()
            }
            else -> {
                val proto = template.keyTemplate
                if (proto.getTypeUrl() != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to HmacProtoSerialization.parseParameters: " + proto.getTypeUrl()
                    )
                }
                val format = try {
                    HmacKeyFormatProto.parseFrom(proto.getValue(), ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacParameters failed: ", e)
                }
                // The HMAC format must have version 0, and any other version is rejected before
                // parameters are built. The CMAC branch does not check a format version.
                if (format.getVersion() != 0) {
                    throw GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.getVersion())
                }
                val builder = HmacParams.builder()
                builder.keySizeBytes = format.getKeySize()
                builder.tagSizeBytes = format.getParams().getTagSize()
                val hashType = format.getParams().getHash()
                // Both the hash type and the variant are mapped back through the same converters
                // that serializeParameters uses, so a round trip keeps both values.
                builder.hashType = HmacProtoConverters.hashTypes.fromProto(hashType) as HmacParameters.HashType
                val prefixType = proto.getOutputPrefixType()
                builder.variant = HmacProtoConverters.variants.fromProto(prefixType) as HmacParameters.Variant
                return builder.build()
            }
        }
    }

    // Type 8 parses a CMAC key and any other type an HMAC key. A wrong type URL throws
    // IllegalArgumentException before the try block, so it escapes unwrapped. Parse failures and
    // IllegalArgumentExceptions raised inside the try become GeneralSecurityException without a
    // cause. The version GeneralSecurityException is not caught by these handlers and propagates
    // as it is.
    override fun parseKey(key: KeySerialization): KeyHandleHolder {
        when (type) {
            8 -> {
                val typeUrl = "type.googleapis.com/google.crypto.tink.AesCmacKey"
                if (key.typeUrl != typeUrl) {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey")
                }

                return try {
                    val proto = AesCmacKeyProto.parseFrom(key.value, ExtensionRegistryLite.getEmptyRegistry())
                    if (proto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = CmacParams.builder()
                    // The key size is the length of the stored key value. A 32-byte value gives
                    // keySizeBytes 32, the size that createKey with type 0 requires.
                    paramsBuilder.setKeySizeBytes(proto.getKeyValue().size())
                    paramsBuilder.setTagSizeBytes(proto.getParams().getTagSize())
                    // The variant comes from the serialization's output prefix type, not from the
                    // proto.
                    paramsBuilder.variant = CmacVariantConverter.fromProto(key.outputPrefixType)
                    val aesCmacParams = paramsBuilder.build()
                    val newBuilder = KeyBuilder(27, false)
                    newBuilder.secret = null
                    newBuilder.idRequirement = null
                    newBuilder.parameters = aesCmacParams
                    val keyBytes = proto.getKeyValue().toByteArray()
                    // Bytes.copyFrom copies the array, so the key keeps its own copy of the
                    // material.
                    newBuilder.secret = SecretData(Bytes.copyFrom(keyBytes), 2)
                    // The id requirement is taken from the serialization that was passed in,
                    // matching what createDataKeyData writes.
                    newBuilder.idRequirement = key.idRequirement
                    newBuilder.buildCmacKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
            else -> {
                val typeUrl = "type.googleapis.com/google.crypto.tink.HmacKey"
                if (key.typeUrl != typeUrl) {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }

                return try {
                    val proto = HmacKeyProto.parseFrom(key.value, ExtensionRegistryLite.getEmptyRegistry())
                    if (proto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = HmacParams.builder()
                    // As in the CMAC branch, the key size is taken from the length of the key
                    // value.
                    paramsBuilder.keySizeBytes = proto.getKeyValue().size()
                    paramsBuilder.tagSizeBytes = proto.getParams().getTagSize()
                    // The hash type is read from the nested params proto, and the variant from the
                    // serialization's output prefix type.
                    paramsBuilder.hashType = HmacProtoConverters.hashTypes.fromProto(proto.getParams().getHash()) as HmacParameters.HashType
                    paramsBuilder.variant = HmacProtoConverters.variants.fromProto(key.outputPrefixType) as HmacParameters.Variant
                    val hmacParams = paramsBuilder.build()
                    val newBuilder = KeyBuilder(28, false)
                    newBuilder.secret = null
                    newBuilder.idRequirement = null
                    newBuilder.parameters = hmacParams
                    val keyBytes = proto.getKeyValue().toByteArray()
                    newBuilder.secret = SecretData(Bytes.copyFrom(keyBytes), 2)
                    newBuilder.idRequirement = key.idRequirement
                    newBuilder.buildHmacKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    // Types 19 to 22 each map to one visitor callback, and any other type calls onFinished. The
    // handle is only passed on for the added, removed and updated callbacks.
    override fun visit(visitor: Visitor, handle: Handle, publicKey: Boolean) {
        when (type) {
            19 -> visitor.onHandleAdded(handle)
            20 -> visitor.onHandleRemoved(handle)
            21 -> visitor.onHandleUpdated(handle)
            22 -> visitor.onCleared()
            else -> visitor.onFinished()
        }
    }

    // Type 5 writes CMAC parameters and any other type writes HMAC parameters. Each branch builds
    // a key template holding the type URL, the serialized key-format proto as its value, and the
    // output prefix type converted from the variant. For example, CMAC parameters with key size 32
    // and tag size 16 become a format with key size 32 and tag size 16, which parseParameters with
    // type 6 reads back to the same values.
    override fun serializeParameters(key: Checkable): ParametersSerialization {
        when (type) {
            5 -> {
                val aesCmacParams = key as CmacParams
                val templateBuilder = KeyTemplateProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey")
                val formatBuilder = AesCmacKeyFormatProto.newBuilder()
                val paramsBuilder = AesCmacParamsProto.newBuilder()
                val tagSize = aesCmacParams.tagSizeBytes
                paramsBuilder.d()
                AesCmacParamsProto.applyTagSize(paramsBuilder.b as AesCmacParamsProto, tagSize)
                val paramsProto = paramsBuilder.a() as AesCmacParamsProto
                formatBuilder.d()
                AesCmacKeyFormatProto.applyParams(formatBuilder.b as AesCmacKeyFormatProto, paramsProto)
                formatBuilder.d()
                // The key size is stored explicitly in the format here, because parseParameters
                // has no key bytes to measure.
                AesCmacKeyFormatProto.applyKeySize(formatBuilder.b as AesCmacKeyFormatProto, aesCmacParams.keySizeBytes)
                templateBuilder.setValue((formatBuilder.a() as AesCmacKeyFormatProto).e())
                templateBuilder.setOutputPrefixType(CmacVariantConverter.toProto(aesCmacParams.variant))
                return ParametersSerialization.create(templateBuilder.a() as KeyTemplateProto)
            }
            else -> {
                val hmacParams = key as HmacParams
                val templateBuilder = KeyTemplateProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey")
                val formatBuilder = HmacKeyFormatProto.newBuilder()
                val paramsBuilder = HmacParamsProto.newBuilder()
                val tagSize = hmacParams.tagSizeBytes
                paramsBuilder.d()
                HmacParamsProto.applyTagSize(paramsBuilder.b as HmacParamsProto, tagSize)
                // The hash type is converted before it is written so that parseParameters can map
                // it back with the same converter.
                val hashType = HmacProtoConverters.hashTypes.toProto(hmacParams.hashType) as HashType
                paramsBuilder.d()
                HmacParamsProto.applyHash(paramsBuilder.b as HmacParamsProto, hashType)
                val paramsProto = paramsBuilder.a() as HmacParamsProto
                formatBuilder.d()
                HmacKeyFormatProto.applyParams(formatBuilder.b as HmacKeyFormatProto, paramsProto)
                formatBuilder.d()
                // The HMAC key size is stored in the format, where parseParameters reads it back
                // through keySizeBytes.
                HmacKeyFormatProto.applyKeySize(formatBuilder.b as HmacKeyFormatProto, hmacParams.keySizeBytes)
                templateBuilder.setValue((formatBuilder.a() as HmacKeyFormatProto).e())
                templateBuilder.setOutputPrefixType(
                    HmacProtoConverters.variants.toProto(hmacParams.variant) as OutputPrefixType
                )
                return ParametersSerialization.create(templateBuilder.a() as KeyTemplateProto)
            }
        }
    }
}
