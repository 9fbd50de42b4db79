package inject;

/** A dependency that builds its value each time it is asked. */
public interface ValueFactory extends Dependency {
}
