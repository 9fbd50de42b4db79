/*
 * The root of the hand-wired graph: Provider and ValueFactory extend it, and Part resolves any
 * input that implements it through get.
 */
package inject;

/** A dependency of a component's graph: get() gives its value. */
public interface Dependency {
    Object get();
}
