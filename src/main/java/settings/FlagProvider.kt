package settings

import di.ValueProvider

/** Gives a setting's flag each time it is asked. */
class FlagProvider<T>(source: () -> T) : ValueProvider<T>(source)
