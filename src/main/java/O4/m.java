/*
 * A registry that holds two maps filled after construction and a settable fallback; a is fixed at
 * construction.
 */
package O4;

import java.util.HashMap;

/** An encoder configuration: object encoders (b), value encoders (c) and the fallback (d). */
public final class m {
    public final int a;
    public final HashMap<Object, Object> b = new HashMap<>();
    public final HashMap<Object, Object> c = new HashMap<>();
    public Object d;

    public m(int a) {
        this.a = a;
    }
}
