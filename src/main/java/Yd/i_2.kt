/*
 * Single-method interface whose e returns an untyped value that may be null.
 */
package Yd

/** Provides a value. */
interface i_2 {
    fun e(): Any?
}
