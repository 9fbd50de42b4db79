package crypto.xmss.keys;

import Lf.o_2;
import org.bouncycastle.asn1.DERSet;

import Q6.M2_2;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import zg.t_2;

/**
 * All fields are transient, so default Java serialization leaves them out.
 */
public final class XmssPrivateKey implements PrivateKey {
    public transient t_2 keyParams;
    public transient o_2 identifier;
    public transient DERSet attributes;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssPrivateKey) {
            XmssPrivateKey xmssPrivateKey = (XmssPrivateKey) obj;
            // Keys are equal when identifier.q matches and the bytes from keyParams.a() match;
            // attributes are never compared.
            if (this.identifier.q(xmssPrivateKey.identifier) && Arrays.equals(this.keyParams.a(), xmssPrivateKey.keyParams.a())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "XMSS";
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return M2_2.f(this.keyParams, this.attributes).getEncoded();
        } catch (IOException e) {
            // A failed encoding returns null instead of throwing.
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Multiplies the parameter-bytes hash by 37, then adds the identifier hash.
        return (org.bouncycastle.util.Arrays.hashCode(this.keyParams.a()) * 37) + org.bouncycastle.util.Arrays.hashCode(this.identifier.a);
    }
}
