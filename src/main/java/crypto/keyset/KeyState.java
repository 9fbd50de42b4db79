/*
 * Provides ENABLED, DISABLED and DESTROYED as shared instances. toString returns the stored value
 * cast to String when kind is 0, and otherwise falls back to Object's default string.
 */
package crypto.keyset;

/** Key state. */
public final class KeyState {
  public static final KeyState ENABLED = new KeyState("ENABLED", 0);
  public static final KeyState DISABLED = new KeyState("DISABLED", 0);
  public static final KeyState DESTROYED = new KeyState("DESTROYED", 0);
  public final int kind;
  public final Object value;

  public KeyState(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public String toString() {
    // All three constants are built with kind 0, so each prints its own name, for example
    // "ENABLED".
    switch (kind) {
      case 0:
        return (String) value;
      default:
        return super.toString();
    }
  }
}
