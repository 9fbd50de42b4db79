/*
 * Gives a new spec for a field type only when required. Name, email and phone need Always, and the
 * address needs Full; Automatic and Never give null. The SEPA mandate depends only on flag.
 */
package Q6

import Ed.N1_2
import Pc.l0_2
import Pc.m0_2

object h4_2 {
    /** The spec of a billing field the configuration always collects; SEPA mandates only with the flag. */
    fun a(type: N1_2, overrides: List<Nd.W_2>?, flag: Boolean, configuration: Pc.o0_2): Ed.b1_2? = when (type) {
        N1_2.Name -> if (configuration.a == m0_2.Always) Ed.F1_2() else null
        N1_2.Email -> if (configuration.c == m0_2.Always) Ed.Q0_2() else null
        N1_2.Phone -> if (configuration.b == m0_2.Always) Ed.J1_2() else null
        N1_2.BillingAddress -> if (configuration.d == l0_2.Full) Ed.d_2() else null
        N1_2.SepaMandate -> if (flag) Ed.Y1_2() else null
    }
}
