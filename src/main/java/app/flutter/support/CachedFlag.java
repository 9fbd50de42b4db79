/*
 * A public static Boolean, null until some code assigns it.
 */
package app.flutter.support;

public abstract class CachedFlag {

  public static Boolean cachedValue;
}
