/*
 * Models consent settings as one-character codes: each source and status has a fixed char.
 * statusFromChar maps a char back to its status.
 */
package app.compat

/** The kinds of consent that measurement asks for. */
enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

/** Where a consent setting came from, with its code in the consent string. */
enum class ConsentSource(val code: Char) {
    UNSET('0'), TCF('1'), API('2'), MANIFEST('3'), INITIALIZATION('4');

    companion object {
        fun codeOf(source: ConsentSource): Char = source.code
    }
}

/** A consent state, with its code. */
enum class ConsentStatus(val code: Char) { UNINITIALIZED('-'), POLICY('+'), DENIED('0'), GRANTED('1') }

object ConsentSettings {
    fun statusFromChar(code: Char): ConsentStatus =
        ConsentStatus.entries.firstOrNull { it.code == code } ?: ConsentStatus.UNINITIALIZED
}
