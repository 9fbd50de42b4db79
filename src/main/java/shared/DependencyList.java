package shared;

/** The dependencies AppComponent gives the entry, session and manual screens. */
public final class DependencyList {
}
