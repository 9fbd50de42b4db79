/*
 * For example, combine(Integer.MAX_VALUE, 1) throws rather than wrapping to Integer.MIN_VALUE.
 */
package app.flutter.support;

/** Sums of the escape masks, which must stay inside an int. */
public abstract class Masks {
    /** Throws ArithmeticException when a + b overflows. */
    public static int combine(int a, int b) {
        return Math.addExact(a, b);
    }
}
