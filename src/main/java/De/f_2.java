package De;

import kotlin.NoWhenBranchMatchedException;

/** Thrown when no branch of an exhaustive choice matched (Kotlin's NoWhenBranchMatchedException). */
public final class f_2 extends NoWhenBranchMatchedException {
}
