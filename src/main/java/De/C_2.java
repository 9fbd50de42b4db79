package De;

/** The one "no value" result that blocks and lambdas return (Kotlin's Unit under the renamed name). */
public final class C_2 {
    public static final C_2 a = new C_2();

    private C_2() {
    }
}
