/*
 * Cleans up after one view's fade-in: a cancel restores full opacity. The end detaches the
 * listener and takes the entry out of the shared running list.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Ends one view's fade: a cancelled fade leaves the view opaque; either way it stops running. */
public final class FadeInListener extends AnimatorListenerAdapter {
    private final FadeAnimator animator;
    private final ViewEntry entry;
    private final View view;
    private final ViewPropertyAnimator animation;

    public FadeInListener(FadeAnimator animator, ViewEntry entry, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.entry = entry;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator unused) {
        // Android follows a cancel with an end callback, so the entry is still removed from
        // running there.
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        // Clearing the listener keeps a later use of the same ViewPropertyAnimator from calling
        // back into this entry.
        animation.setListener(null);
        animator.running.remove(entry);
    }
}
