package mediautil;

/** Argument checks of the media readers (media3's Assertions). */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        androidx.media3.common.util.Assertions.checkArgument(expression);
    }
}
