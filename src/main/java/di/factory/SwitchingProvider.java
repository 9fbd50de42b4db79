/*
 * Creates a new object on each get, chosen by id: 0 gives FactoryA, 1 gives ContextHolder, and any
 * other id gives ViewModelHolder. Each is bound to the component's self.
 */
package di.factory;

import inject.Provider;

public final class SwitchingProvider implements Provider {
	public final ComponentCore component;

	public final int id;

	public SwitchingProvider(ComponentCore component, int id) {
		this.component = component;
		this.id = id;
	}

	@Override
	public final Object get() {
		return switch (id) {
		case 0 -> new FactoryA(component.self);

		case 1 -> new ContextHolder(component.self);

		default -> new ViewModelHolder(component.self);
		};
	}
}
