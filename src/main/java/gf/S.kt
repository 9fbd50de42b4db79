package gf

/** A hot flow that its owner emits into. */
typealias S<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
