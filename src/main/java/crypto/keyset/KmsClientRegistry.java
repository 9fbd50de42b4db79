/*
 * Keeps a process-wide list of KMS clients and resolves a URI to the first client, in list order,
 * whose doesSupport accepts it.
 */
package crypto.keyset;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

import kms.KmsClient;

/** The global registry for {@link KmsClient}s. */
public abstract class KmsClientRegistry {
  /**
   * Copy-on-write lets getClient iterate over a snapshot while other threads add clients.
   * Registration order decides which client wins when clients support overlapping URIs.
   */
  public static final CopyOnWriteArrayList<KmsClient> kmsClients =
      new CopyOnWriteArrayList<>();

  public static KmsClient getClient(final String uri) throws GeneralSecurityException {
    for (KmsClient c : kmsClients) {
      if (c.doesSupport(uri)) {
        return c;
      }
    }
    throw new GeneralSecurityException("No KMS client does support: " + uri);
  }
}
