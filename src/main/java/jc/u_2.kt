package jc

/** What a payment form is made from: billing configuration (j), the SEPA flag (b), merchant name (h), initial values (e) and shipping values (f). */
class u_2(
    @JvmField val j: Pc.o0_2,
    @JvmField val b: Boolean,
    @JvmField val h: String,
    @JvmField val e: Map<Nd.W_2, String?>,
    @JvmField val f: Map<Nd.W_2, String?>?,
)
