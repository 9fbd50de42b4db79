package Nd;

/**
 * A text field's trailing icon: its drawable a, whether the theme tints it (b), and what tapping it does (c,
 * a function of no arguments, or null); defaults names the arguments left to their defaults.
 */
public final class s1_2 {
    public final int a;
    public final boolean b;
    public final Object c;

    public s1_2(int idRes, boolean isTintable, Object onClick, int defaults) {
        a = idRes;
        b = isTintable;
        c = onClick;
    }
}
