/*
 * Holds the ComponentCore it was made from, plus a callback, scope, value and target that stay
 * null until assigned.
 */
package di.factory;

import callbacks.Callback;

import elements.Scope;

public final class ViewModelHolder {
	public final ComponentCore component;

	public Callback listener;

	public Scope directive;

	public Object value;

	public String target;

	public ViewModelHolder(ComponentCore component) {
		this.component = component;
	}
}
