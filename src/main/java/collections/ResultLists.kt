/*
 * Static bridges for Java: one collects a source's phases into a list, and the other passes such a
 * list to the data's map.
 */
package collections

import input.InputSource
import result.ResultData

/** The phases of a source as a list. */
object ListFactory {
    @JvmStatic
    fun toList(source: InputSource): List<Any?> = source.phases().toList()
}

/** A result's data mapped over its phases. */
object ResultMapper {
    @JvmStatic
    fun map(data: ResultData, phases: List<Any?>): Any? = data.map(phases)
}
