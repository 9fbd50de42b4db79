package app.compose.elements;

import Nd.T1_2;
import Nd.s1_2;

public final class PreviewComposable implements Re.e_2 {
    public static final PreviewComposable INSTANCE = new PreviewComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        y0.o_2 composer = (y0.o_2) obj;
        // Skip when the composer reports nothing changed.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.z()) {
            // Runs when the low two bits differ from 2, or when composer.z() returns false.
            T1_2.h(new s1_2(2131165608, true, null, 10), false, androidx.compose.foundation.layout.c_2.l(K0.i_2.a, 8), composer, 432, 0);
        } else {
            composer.N();
        }
        return De.C_2.a;
    }
}
