/*
 * A base class whose self field is simply this, for the holders built on it.
 */
package di.factory;

/** A component whose holders (FactoryA, ContextHolder, ViewModelHolder) are built on it through self. */
public class ComponentCore {
    public final ComponentCore self = this;
}
