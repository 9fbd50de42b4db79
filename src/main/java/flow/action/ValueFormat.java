package flow.action;

/** A value of the flow that has a form of its own; NamedAction is one. */
public interface ValueFormat {
}
