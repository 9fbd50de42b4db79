/*
 * Immutable ChaCha20-Poly1305 parameters whose only field, the prefix variant, alone drives
 * equality, hashing and the ID requirement.
 */
package aead.keys;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends AeadParameters {
  public final Variant variant;

  public ChaCha20Poly1305Parameters(Variant variant) {
    this.variant = variant;
  }


  @Override
  public boolean hasIdRequirement()
  {
    Variant variant = this.variant;
    // Only CHACHA20_POLY1305_NO_PREFIX gives false, and any other variant, null included, gives
    // true.
    return variant != Variant.CHACHA20_POLY1305_NO_PREFIX;
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof ChaCha20Poly1305Parameters)) {
      return false;
    }
    return ((ChaCha20Poly1305Parameters) o).variant == variant;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(ChaCha20Poly1305Parameters.class, variant);
  }

  @Override
  public String toString() {
    return "ChaCha20Poly1305 Parameters (variant: " + variant + ")";
  }
}
