package config

/** A configured value. */
class Config(@JvmField val value: Any?)
