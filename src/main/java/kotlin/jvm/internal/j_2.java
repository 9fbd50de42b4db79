package kotlin.jvm.internal;

/** A bound function reference (the standard library's FunctionReferenceImpl), its flags given second. */
public class j_2 extends FunctionReferenceImpl {
    public j_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
