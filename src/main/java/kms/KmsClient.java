package kms;

/** A key management service client, registered with crypto.keyset.KmsClientRegistry. */
public interface KmsClient {
}
