/*
 * Returns the value unchanged when it is non-null; otherwise it throws NullPointerException with a
 * fixed message.
 */
package checks

object ProvisionCheck {
    /** The value a provider gave, which must not be null. */
    fun <T> requireProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a provider")
}
