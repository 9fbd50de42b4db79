package crypto.xmss.keys;

import Lf.o_2;

import app.flutter.support.KeySerializer;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

import zg.u_2;

public final class XmssPublicKey implements PublicKey {
    public transient u_2 keyParams;
    public transient o_2 identifier;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssPublicKey) {
            XmssPublicKey xmssPublicKey = (XmssPublicKey) obj;
            try {
                // This class compares the encoded parameters rather than a(). If encoding throws
                // IOException, the keys count as unequal.
                return this.identifier.q(xmssPublicKey.identifier) && Arrays.equals(this.keyParams.getEncoded(), xmssPublicKey.keyParams.getEncoded());
            } catch (IOException e) {
                return false;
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
        try {
            // If encoding fails, the identifier hash is used alone, so hashCode never throws.
            return (org.bouncycastle.util.Arrays.hashCode(this.keyParams.getEncoded()) * 37) + org.bouncycastle.util.Arrays.hashCode(this.identifier.a);
        } catch (IOException e) {
            return org.bouncycastle.util.Arrays.hashCode(this.identifier.a);
        }
    }
}
