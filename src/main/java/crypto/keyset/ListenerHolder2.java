/*
 * Holds a Checkable owner, a listener slot that starts null, and an enabled flag that starts
 * false.
 */
package crypto.keyset;

public final class ListenerHolder2 {
  public final Checkable owner;
  public Listener listener;
  public boolean enabled;

  public ListenerHolder2(final Checkable owner) {
    this.listener = null;
    this.owner = owner;
  }
}
