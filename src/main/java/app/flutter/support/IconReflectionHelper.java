/*
 * Four getters pull the resource package, resource id, type and URI out of an icon object passed
 * as a plain Object. On API 28 and later each goes through IconCompatApi28; on older versions it
 * finds a public no-argument method of the same name with getMethod and invokes it on the object.
 * Failures are logged under the tag IconCompat and replaced by a fallback value, so callers must
 * check for it.
 */
package app.flutter.support;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import iconcompat.IconCompatApi28;

// Reads icon properties directly on API 28+, via reflection before that
public abstract class IconReflectionHelper {

  public static String getIconPackage(Object iconCompat) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return IconCompatApi28.getResPackage(iconCompat);
    }
    // Only IllegalAccessException, InvocationTargetException and NoSuchMethodException are caught,
    // and each yields null.
    try {
      Method method = iconCompat.getClass().getMethod("getResPackage");
      return (String) method.invoke(iconCompat);
    } catch (IllegalAccessException e) {
      Log.e("IconCompat", "Unable to get icon package", e);
      return null;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon package", e);
      return null;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon package", e);
      return null;
    }
  }

  public static int getIconResId(Object iconCompat) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return IconCompatApi28.getResId(iconCompat);
    }
    try {
      Method method = iconCompat.getClass().getMethod("getResId");
      // The boxed Integer from invoke is unboxed here; a lookup failure returns 0 instead.
      return ((Integer) method.invoke(iconCompat)).intValue();
    } catch (IllegalAccessException e) {
      Log.e("IconCompat", "Unable to get icon resource", e);
      return 0;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon resource", e);
      return 0;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon resource", e);
      return 0;
    }
  }

  public static int getIconType(Object iconCompat) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return IconCompatApi28.getType(iconCompat);
    }
    try {
      Method method = iconCompat.getClass().getMethod("getType");
      return ((Integer) method.invoke(iconCompat)).intValue();
    } catch (IllegalAccessException e) {
      // Unlike the other getters, the message includes the icon's string form; the fallback is -1.
      Log.e("IconCompat", "Unable to get icon type " + iconCompat, e);
      return -1;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon type " + iconCompat, e);
      return -1;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon type " + iconCompat, e);
      return -1;
    }
  }

  public static Uri getIconUri(Object iconCompat) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return IconCompatApi28.getUri(iconCompat);
    }
    try {
      Method method = iconCompat.getClass().getMethod("getUri");
      // A failed lookup gives null, the same fallback as the package getter.
      return (Uri) method.invoke(iconCompat);
    } catch (IllegalAccessException e) {
      Log.e("IconCompat", "Unable to get icon uri", e);
      return null;
    } catch (InvocationTargetException e) {
      Log.e("IconCompat", "Unable to get icon uri", e);
      return null;
    } catch (NoSuchMethodException e) {
      Log.e("IconCompat", "Unable to get icon uri", e);
      return null;
    }
  }
}
