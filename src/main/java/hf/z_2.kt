package hf

import kotlin.coroutines.CoroutineContext

/** A flow collector's context (b), which every emission's context must match. */
class z_2(@JvmField val b: CoroutineContext)
