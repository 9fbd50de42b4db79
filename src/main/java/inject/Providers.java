/*
 * of delegates to Scoped.of, so an already scoped provider comes back as the same object.
 */
package inject;

/** Providers that build their value once (the hand-wired components' name for {@link Scoped}). */
public final class Providers {
    private Providers() {
    }

    public static Provider of(Provider source) {
        return Scoped.of(source);
    }
}
