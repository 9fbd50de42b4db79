/*
 * Form element records that the specs build. Each field pairs a W_2 identifier with its
 * controller, and B_2 groups fields into a section. They are data classes, so records with equal
 * contents compare equal.
 */
package Nd

/** A form field's identifier. */
data class W_2(val value: String)

object V_2 {
    /**
     * A plain factory for W_2, the same as calling its constructor.
     */
    fun a(value: String) = W_2(value)
}

/** A text field's controller: its config, whether it shows "optional", its initial value and its flags. */
data class i1_2(val config: Any?, val optional: Boolean, val initialValue: String?, val flags: Int)

/** A text field. */
data class e1_2(val identifier: W_2, val controller: i1_2)

/** A checkbox's controller: its label and whether it starts checked. */
data class s_2(val label: Any, val checked: Boolean)

/** A checkbox field. */
data class t_2(val identifier: W_2, val controller: s_2)

/** A one-time code's controller. */
class Z_2

/** A one-time code field. */
data class c0_2(val identifier: W_2, val controller: Z_2)

/** A dropdown's controller: its config and initial value. */
data class E_2(val config: Any?, val initialValue: String?)

/** A country field. */
data class z_2(val identifier: W_2, val controller: E_2)

/** A section of fields under a label (a string resource, or none). */
data class B_2(val fields: List<Any?>, val label: Int?) {
    companion object {
        /**
         * c takes a non-null Int label, so sections made through it always have one.
         */
        fun c(fields: List<Any?>, label: Int) = B_2(fields, label)

        /**
         * Wraps a single field in a one-element list; a null label gives an unlabelled section.
         */
        fun b(field: Any?, label: Int?) = B_2(listOf(field), label)
    }
}
