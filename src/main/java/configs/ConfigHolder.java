package configs;

/** Holds a component's configuration. */
public class ConfigHolder {
}
