/*
 * An immutable holder whose key field is set once when it is built.
 */
package config;

/** The flow's configuration: the publishable key its API requests are made with. */
public final class ConfigArgs {
    public final String publishableKey;

    public ConfigArgs(String publishableKey) {
        this.publishableKey = publishableKey;
    }
}
