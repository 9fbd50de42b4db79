package usecases;

/** The state a flow's parts start from before anything is known. */
public final class DefaultState {
}
