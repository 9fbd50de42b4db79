package De;

/** A value that no branch of an exhaustive choice matches (Kotlin's NoWhenBranchMatchedException). */
public final class f_2 extends RuntimeException {
    public f_2() {
    }
}
