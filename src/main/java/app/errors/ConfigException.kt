package app.errors

/** A payment sheet configuration from Dart that cannot be used. */
class ConfigException(message: String) : Exception(message)
