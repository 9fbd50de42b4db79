/*
 * An immutable pair of a ConfigHolder and an untyped setting, both fixed at construction and
 * exposed as public final fields.
 */
package transport;

import configs.ConfigHolder;

/** A component's transport: the config holder it is set up by and its setting. */
public final class Transport {
    public final ConfigHolder config;
    public final Object setting;

    public Transport(ConfigHolder config, Object setting) {
        this.config = config;
        this.setting = setting;
    }
}
