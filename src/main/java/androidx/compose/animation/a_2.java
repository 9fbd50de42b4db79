package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** Animated visibility under its renamed name, handing on to Compose's own. */
public final class a_2 {
    private a_2() {
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content); defaults picks the arguments left to their defaults. */
    @SuppressWarnings("unchecked")
    public static void d(boolean visible, Modifier modifier, Object enter, Object exit, Object label, Object content,
            Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, (EnterTransition) enter, (ExitTransition) exit,
                (String) label, (Function3) content, composer, changed, defaults);
    }
}
