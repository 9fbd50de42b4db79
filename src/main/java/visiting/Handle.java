package visiting;

/** What a visitor is told about. */
public interface Handle {
}
