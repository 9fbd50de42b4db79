/*
 * Marker interface that adds no members to ValueFormat.
 */
package flow.action;

public interface NamedAction extends ValueFormat {
}
