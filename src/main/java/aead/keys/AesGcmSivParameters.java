/*
 * Immutable AES-GCM-SIV parameters that hold a key size in bytes and a prefix variant, with value
 * equality over both fields.
 */
package aead.keys;

import builders.ParametersBuilder;

import java.util.Objects;

public final class AesGcmSivParameters extends AeadParameters {

  public final int keySizeBytes;
  public final Variant variant;

  public AesGcmSivParameters(int keySizeBytes, Variant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  /**
   * The returned builder defaults to the no-prefix variant and leaves the key size null for the
   * caller to fill in.
   */
  public static ParametersBuilder newBuilder() {
    ParametersBuilder builder = new ParametersBuilder(14);
    builder.keySizeBytes = null;
    builder.variant = Variant.AES_GCM_SIV_NO_PREFIX;
    return builder;
  }

  /**
   * True for every variant except AES_GCM_SIV_NO_PREFIX, including a null variant.
   */
  @Override
  public boolean hasIdRequirement()
  {
    Variant variant = this.variant;
    return variant != Variant.AES_GCM_SIV_NO_PREFIX;
  }

  @Override
  public boolean equals(Object o)
  {
    // instanceof is false for null, so equals(null) returns false before any cast.
    if (!(o instanceof AesGcmSivParameters)) {
      return false;
    }
    AesGcmSivParameters p = (AesGcmSivParameters) o;
    return p.keySizeBytes == keySizeBytes && p.variant == variant;
  }

  @Override
  public int hashCode()
  {
    // Mixing in the class object keeps hashes consistent with equals and makes a match with
    // another parameter class less likely.
    return Objects.hash(AesGcmSivParameters.class, keySizeBytes, variant);
  }

  @Override
  public String toString()
  {
    return "AesGcmSiv Parameters (variant: " + variant + ", " + keySizeBytes + "-byte key)";
  }
}
