/*
 * Scores a spec 1 when it is one of three Ed types and 0 otherwise, so ordering by this score
 * ascending puts those specs last.
 */
package Ub

/** Ranks form specs: mandate texts (kind 3) after everything else. */
class b_2(private val kind: Int) : (Any?) -> Int {
    override fun invoke(spec: Any?) = if (spec is Ed.Y1_2 || spec is Ed.q0_2 || spec is Ed.u1_2) 1 else 0
}
