/*
 * The last argument, 1, is the trailer field, the standard value that PSSParameterSpec.DEFAULT
 * also uses.
 */
package app.platform

import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec

/** The RSA-PSS parameters of the trusted-device signature: SHA-256, MGF1 with SHA-256, 32-byte salt. */
object SignatureParams {
    @JvmField
    val PSS_SPEC = PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1)
}
