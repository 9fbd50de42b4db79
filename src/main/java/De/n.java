package De;

/** A failed result, carrying its exception (Kotlin's Result.Failure under the renamed name). */
public final class n {
    public final Throwable a;

    public n(Throwable a) {
        this.a = a;
    }
}
