/*
 * Calls Activity.overrideActivityTransition, which exists only from API 34, so callers must check
 * the SDK level before they reach this class.
 */
package compat;

import android.app.Activity;

import com.ralvevel.ralvevel_app.R;

/** The activity transition override of API 34 and later. */
public final class ActivityTransitionApi34 {
    private ActivityTransitionApi34() {
    }

    /** The new screen slides in from the right over the old one, which stays put. */
    public static void overrideActivityTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_left, R.anim.nothing);
    }
}
