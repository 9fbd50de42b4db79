/*
 * Holds the state that fade listeners share: FadeInListener removes an entry from running when its
 * fade ends. The duration is fixed at construction.
 */
package anim;

import java.util.ArrayList;
import java.util.List;

/** Fades added views in, in groups; running holds the views whose fade has not ended. */
public final class FadeAnimator {
    public final List<ViewEntry> running = new ArrayList<>();
    public final List<ArrayList<ViewEntry>> pendingGroups = new ArrayList<>();
    public final long duration;

    public FadeAnimator(long duration) {
        this.duration = duration;
    }
}
