package registry;

/** A registry of key types. */
public final class GlobalRegistry {
}
