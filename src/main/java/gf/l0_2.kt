package gf

/** A flow that always has a current value (kotlinx's StateFlow). */
typealias l0_2<T> = kotlinx.coroutines.flow.StateFlow<T>
