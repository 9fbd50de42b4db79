package P6;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class N7_2 {
    private N7_2() {
    }

    /** The view with the id inside root, or null (ViewBindings.findChildViewById). */
    public static View b(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
