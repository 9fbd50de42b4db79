package elements;

/** Where a view model's directive applies. */
public final class Scope {
}
