package O0;

import androidx.compose.ui.focus.FocusManager;

/** The focus control that can clear the focus. */
public class j_2 extends g_2 {
    public j_2(FocusManager manager) {
        super(manager);
    }

    /** Clears the focus; with force, even from an element that holds on to it. */
    public void b(boolean force, boolean refreshFocusEvents) {
        manager.clearFocus(force);
    }
}
