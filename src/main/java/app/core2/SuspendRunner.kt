package app.core2

import F4.J_2
import G4.q_2
import app.di.ActionProvider

internal class SuspendRunner(val action: ActionProvider) {

    /**
     * True only if the action is enabled, J_2 loads, and q_2 holds k or l.
     */
    suspend fun run(): Boolean {
        val classExists = runCatching { J_2::class.java }.isSuccess
        val enabled = action.invoke()
        // Looks up an already initialised instance while holding its lock
        return enabled && classExists && synchronized(q_2.m) { q_2.k ?: q_2.l } != null
    }
}
