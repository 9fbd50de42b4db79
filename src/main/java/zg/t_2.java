/*
 * Wraps BouncyCastle XMSS private key parameters; a() returns their toByteArray bytes.
 */
package zg;

import org.bouncycastle.crypto.params.XMSSPrivateKeyParameters;

/** An XMSS private key (BouncyCastle's parameters). */
public final class t_2 {
    public final XMSSPrivateKeyParameters real;

    public t_2(XMSSPrivateKeyParameters real) {
        this.real = real;
    }

    public byte[] a() {
        return real.toByteArray();
    }
}
