package app.crypto

import java.security.SecureRandom

/** A random source that draws its seed from its own output rather than from the system's entropy. */
open class PseudoSecureRandom : SecureRandom()
