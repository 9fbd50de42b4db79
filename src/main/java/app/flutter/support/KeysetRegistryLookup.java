/*
 * Finds a name in the shared KeysetRegistry and wraps its entry in a new KeyState built with 2;
 * unknown names throw GeneralSecurityException.
 */
package app.flutter.support;

import crypto.keyset.Checkable;
import crypto.keyset.KeyState;
import registry.KeysetRegistry;

import java.security.GeneralSecurityException;

public abstract class KeysetRegistryLookup {

  public static KeyState getKeysetHandle(String str) throws GeneralSecurityException {
    KeysetRegistry keysetRegistry = KeysetRegistry.instance;
    Checkable checkable;
    // The presence check and the read share one lock on the registry.
    synchronized (keysetRegistry) {
      if (!keysetRegistry.entries.containsKey(str)) {
        throw new GeneralSecurityException("Name " + str + " does not exist");
      }
      checkable = (Checkable) keysetRegistry.entries.get(str);
    }
    return new KeyState(checkable, 2);
  }
}
