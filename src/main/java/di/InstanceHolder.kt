package di

/** Hands out the one instance it was given. */
class InstanceHolder<T>(val instance: T)
