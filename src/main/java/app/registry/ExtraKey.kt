package app.registry

/** The key of a value of type T kept in creation extras. */
interface ExtraKey<T>
