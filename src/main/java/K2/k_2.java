package K2;

/** Argument checks of the decoders (media3's Assertions under the renamed name). */
public final class k_2 {
    private k_2() {
    }

    public static void b(boolean expression) {
        androidx.media3.common.util.Assertions.checkArgument(expression);
    }
}
