@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package if_

/** A coroutine that runs a scope's block (kotlinx's ScopeCoroutine). */
typealias r_2 = kotlinx.coroutines.internal.ScopeCoroutine<*>
