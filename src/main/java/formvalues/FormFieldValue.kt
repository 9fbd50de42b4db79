package formvalues

import kotlinx.serialization.Serializable

/** The value a form field holds, if any. */
@Serializable
data class FormFieldValue(val value: String?)
