/*
 * Applies the activity's transition animation, using ActivityTransitionApi34 on API 34 and later
 * and the deprecated pending-transition call with slide_left and nothing below that.
 */
package app.flutter.support

import android.app.Activity
import android.os.Build
import com.ralvevel.ralvevel_app.R
import compat.ActivityTransitionApi34

internal fun Activity.overrideTransitionCompat() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ActivityTransitionApi34.overrideActivityTransition(this)
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.slide_left, R.anim.nothing)
    }
}
