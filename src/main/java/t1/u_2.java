package t1;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/** The software keyboard's controller (Compose's SoftwareKeyboardController); a() hides the keyboard. */
public interface u_2 extends SoftwareKeyboardController {
    default void a() {
        hide();
    }
}
