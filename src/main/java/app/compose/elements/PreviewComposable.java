package app.compose.elements;

import androidx.compose.ui.Modifier;
import com.ralvevel.ralvevel_app.R;
import com.stripe.android.uicore.elements.TextFieldIcon;
import com.stripe.android.uicore.elements.TextFieldUIKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewComposable implements Function2<Object, Object, Object> {
    public static final PreviewComposable INSTANCE = new PreviewComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skip when the composer reports nothing changed.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // Runs when the low two bits differ from 2, or when the composer is not skipping.
            TextFieldUIKt.TrailingIcon(new TextFieldIcon.Trailing(R.drawable.field_trailing_icon, null, true, null), false, androidx.compose.foundation.layout.c_2.l(Modifier.Companion, 8), composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
