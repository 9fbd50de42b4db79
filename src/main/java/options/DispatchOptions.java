package options;

/** Options of a dispatcher made through dependency injection. */
public final class DispatchOptions {
}
