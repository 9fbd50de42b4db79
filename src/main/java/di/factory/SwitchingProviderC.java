/*
 * Builds a new dispatcher for ComponentB on each get from the component's self. Id 0 gives
 * DispatcherA with 3, and any other id gives DispatcherB with 2.
 */
package di.factory;

import dispatch.DispatcherA;
import dispatch.DispatcherB;

import inject.Provider;

public final class SwitchingProviderC implements Provider {
  public final ComponentB component;
  public final int id;

  public SwitchingProviderC(ComponentB component, int id) {
    this.id = id;
    this.component = component;
  }

  @Override
  public final Object get() {
    return switch (id) {
      case 0 -> new DispatcherA(component.self, 3);
      default -> new DispatcherB(component.self, 2);
    };
  }
}
