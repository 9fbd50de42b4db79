/*
 * Wraps BouncyCastle XMSS^MT private key parameters; a() returns their toByteArray bytes.
 */
package zg;

import org.bouncycastle.crypto.params.XMSSMTPrivateKeyParameters;

/** An XMSS^MT private key (BouncyCastle's parameters). */
public final class p_2 {
    public final XMSSMTPrivateKeyParameters real;

    public p_2(XMSSMTPrivateKeyParameters real) {
        this.real = real;
    }

    public byte[] a() {
        return real.toByteArray();
    }
}
