/*
 * Abstract type exposing a Checkable key-data value and an Integer key id.
 */
package app.flutter.support;

import crypto.keyset.Checkable;

public abstract class KeyHandleHolder {

  public abstract Checkable getKeyData();

  public abstract Integer getKeyId();
}
