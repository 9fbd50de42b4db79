package crypto.xmss.keys;

import Lf.o_2;

import app.flutter.support.KeySerializer;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

import zg.q_2;

/**
 * Both fields are transient, so default Java serialization leaves them out.
 */
public final class XmssMtPublicKey implements PublicKey {
    public transient o_2 identifier;
    public transient q_2 keyParams;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssMtPublicKey) {
            XmssMtPublicKey xmssMtPublicKey = (XmssMtPublicKey) obj;
            // Keys are equal when identifier.q matches and the bytes from keyParams.a() match.
            if (this.identifier.q(xmssMtPublicKey.identifier) && Arrays.equals(this.keyParams.a(), xmssMtPublicKey.keyParams.a())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "XMSSMT";
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return KeySerializer.serializeKey(this.keyParams).getEncoded();
        } catch (IOException e) {
            // A failed encoding returns null instead of throwing.
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Multiplies the parameter-bytes hash by 37, then adds the identifier hash.
        return (org.bouncycastle.util.Arrays.hashCode(this.keyParams.a()) * 37) + org.bouncycastle.util.Arrays.hashCode(this.identifier.a);
    }
}
