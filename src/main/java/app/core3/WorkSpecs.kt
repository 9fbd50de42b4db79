/*
 * Exposes the generationalId extension of WorkSpec, which pairs the spec's id with its generation.
 */
package app.core3

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

object WorkSpecs {
    fun generationalId(spec: WorkSpec) = spec.generationalId()
}
