package kms;

/** A key management service client, registered with crypto.keyset.KmsClientRegistry. */
public interface KmsClient {
  /** Whether this client manages the key that the URI names. */
  boolean doesSupport(String keyUri);
}
