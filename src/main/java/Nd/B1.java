package Nd;

/** The state of a valid text field: no error shows; e says whether it takes no more text. */
public abstract class B1 implements u1_2 {
    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final boolean c(boolean hasFocus) {
        return false;
    }

    @Override
    public final Q_2 d() {
        return null;
    }

    @Override
    public abstract boolean e();
}
