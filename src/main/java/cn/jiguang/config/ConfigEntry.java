/*
 * An immutable setting descriptor; ConfigStore uses its key as the preferences file and its name
 * as the entry.
 */
package cn.jiguang.config;

/** A stored setting: preferences file key, entry name, and a value (the default until saved). */
public final class ConfigEntry<T> {
    final String key;
    final String name;
    final T value;

    public ConfigEntry(String key, String name, T value) {
        this.key = key;
        this.name = name;
        this.value = value;
    }

    /**
     * Copies key and name into a new entry and leaves this one unchanged.
     */
    public ConfigEntry<T> withValue(T value) {
        return new ConfigEntry<>(key, name, value);
    }
}
