package gf

/** A flow that holds a value its owner sets (kotlinx's MutableStateFlow), of any value. */
typealias n0_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
