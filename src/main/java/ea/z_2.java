package ea;

/** An object that a composable remembers once per composition; no file shows more of it. */
public final class z_2 {
}
