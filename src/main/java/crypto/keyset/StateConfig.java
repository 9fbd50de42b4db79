/*
 * Bundles a key handle holder with a proto status, version, strict and verbose flags, and options.
 * The constructor maps the status to a KeyState: ENABLED and DESTROYED map to their matching
 * constants, and any other status becomes KeyState.DISABLED.
 */
package crypto.keyset;

import app.flutter.support.KeyHandleHolder;

import options.StateOptions;

import proto.KeyStatus;

import registry.GlobalRegistry;
import registry.Resolver;

public final class StateConfig {
	public static final StateOptions DEFAULT_OPTIONS = new StateOptions(26);

	public final KeyHandleHolder client;

	public final KeyStatus state;

	public final KeyState stateValue;

	public final int version;

	public final boolean strict;

	public final boolean verbose;

	public final StateOptions options;

	public StateConfig(KeyHandleHolder client, KeyStatus state, int version, boolean strict, boolean verbose, StateOptions options) {
		this.client = client;
		this.state = state;
		// Switching on a null state throws NullPointerException, so construction requires a
		// non-null status.
		stateValue = switch (state) {
		case ENABLED -> KeyState.ENABLED;
		case DESTROYED -> KeyState.DESTROYED;
		default -> KeyState.DISABLED;
		};
		this.version = version;
		this.strict = strict;
		this.verbose = verbose;
		this.options = options;
	}

	/**
	 * The stored client is returned in both branches. When options.kind is 25, only a registry
	 * lookup and a getClass call happen first, so the result does not depend on kind.
	 */
	public final KeyHandleHolder client() {
		if (options.kind == 25) {
			// Looks up the active registry, falling back to the default one.
			GlobalRegistry registry = Resolver.INSTANCE.holder.get();
			(registry == null ? Resolver.DEFAULT : registry).getClass();
		}
		return client;
	}
}
