package fa;

/** An object that a composable remembers once per composition; no file shows more of it. */
public final class f_2 {
}
