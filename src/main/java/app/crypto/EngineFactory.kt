/*
 * Its one method returns the engine typed only as Any?, so callers cast it.
 */
package app.crypto

import java.security.Provider

/** Makes a JCA engine for an algorithm, from the given provider or the first that has it. */
interface EngineFactory {
    fun getInstance(algorithm: String, provider: Provider?): Any?
}
