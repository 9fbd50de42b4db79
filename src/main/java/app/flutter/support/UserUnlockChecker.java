package app.flutter.support;

import android.content.Context;
import android.os.UserManager;

// Whether the current user's storage is unlocked
public abstract class UserUnlockChecker {

  public static boolean isUserUnlocked(Context context) {
    // UserManager.isUserUnlocked exists only from API 24 on.
    return context.getSystemService(UserManager.class).isUserUnlocked();
  }
}
