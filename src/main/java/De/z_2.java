package De;

/** The marker of a lazy value not made yet. */
public final class z_2 {
    public static final z_2 a = new z_2();

    private z_2() {
    }
}
