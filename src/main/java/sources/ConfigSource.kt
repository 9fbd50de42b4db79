package sources

import di.ValueProvider

/** Gives the current configuration each time it is asked. */
class ConfigSource<T>(source: () -> T) : ValueProvider<T>(source)
