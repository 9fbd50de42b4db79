/*
 * Wraps a Throwable so a failure can travel as an ordinary object.
 */
package De;

/** A failed result, carrying its exception (as Kotlin's Result.Failure does). */
public final class n {
    public final Throwable a;

    public n(Throwable a) {
        this.a = a;
    }
}
