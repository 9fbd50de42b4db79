/*
 * A single-method listener interface that receives one Boolean per call.
 */
package Mb

/** Told whether something is ready. */
interface N_2 {
    fun a(value: Boolean)
}
