/*
 * As a data class, equals and hashCode follow name, so equal names work as the same map key.
 */
package ids

/** The name a form field is known by; equal names are the same field. */
data class Identifier(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String) = Identifier(name)
    }
}
