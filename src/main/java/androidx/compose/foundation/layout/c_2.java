package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

import modifiers.ModifierChain;

/** Size modifiers under their renamed name, handing on to Compose's own. */
public final class c_2 {
    private c_2() {
    }

    /** The modifier, then fillMaxWidth(fraction). */
    public static ModifierChain e(Modifier modifier, float fraction) {
        return new ModifierChain(SizeKt.fillMaxWidth(modifier, fraction));
    }
}
