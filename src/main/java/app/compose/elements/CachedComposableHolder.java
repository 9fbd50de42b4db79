package app.compose.elements;

public abstract class CachedComposableHolder {
    /**
     * One shared wrapper around PreviewComposable, created once when the class loads.
     */
    public static final G0.b_2 CONTENT = new G0.b_2(549433638, PreviewComposable.INSTANCE, false);
}
