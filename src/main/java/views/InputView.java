/*
 * Wraps the given view in a Binding once, at construction, and returns that same Binding from
 * every get. Its input is therefore always the view that was passed in.
 */
package views;

import android.view.View;

/** A form input: its binding's input is the field that takes the focus. */
public final class InputView {
    private final Binding binding;

    public InputView(View input) {
        binding = new Binding(input);
    }

    public Binding getViewBinding$payments_core_release() {
        return binding;
    }

    public static final class Binding {
        public final View input;

        Binding(View input) {
            this.input = input;
        }
    }
}
