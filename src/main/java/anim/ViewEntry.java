/*
 * Wraps a view so the running list can track and remove it by identity.
 */
package anim;

import android.view.View;

/** A view that fades in. */
public final class ViewEntry {
    public final View view;

    public ViewEntry(View view) {
        this.view = view;
    }
}
