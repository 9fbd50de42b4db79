package inject;

/** A dependency as the hand-wired components hold it. */
public interface Provider extends Dependency {
}
