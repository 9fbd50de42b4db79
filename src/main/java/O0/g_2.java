package O0;

import androidx.compose.ui.focus.FocusManager;

/** A screen's focus control, handing on to Compose's FocusManager. */
public class g_2 {
    public final FocusManager manager;

    public g_2(FocusManager manager) {
        this.manager = manager;
    }
}
