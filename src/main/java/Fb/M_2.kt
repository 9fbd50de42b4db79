/*
 * It is a fun interface, so a suspend lambda can implement b directly.
 */
package Fb

/** The Financial Connections repository: the session of a client secret. */
fun interface M_2 {
    suspend fun b(clientSecret: String): yb.W0_2
}
