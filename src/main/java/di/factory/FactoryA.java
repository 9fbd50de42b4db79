/*
 * Keeps the ComponentCore it was created with; SwitchingProvider case 0 builds it.
 */
package di.factory;

public final class FactoryA {
    public final ComponentCore component;

    public FactoryA(ComponentCore component) {
        this.component = component;
    }
}
