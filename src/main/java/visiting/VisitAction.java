/*
 * A single callback that hands a visitor a handle together with a public-key flag.
 */
package visiting;

public interface VisitAction {
    void visit(Visitor visitor, Handle handle, boolean publicKey);
}
