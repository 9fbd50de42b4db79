/*
 * Builds a PKCS#8 PrivateKeyInfo for two key types. Each overload passes the key's real field and
 * the attribute set to BouncyCastle's PrivateKeyInfoFactory. An IOException from encoding goes to
 * the caller.
 */
package Q6;

import java.io.IOException;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.util.PrivateKeyInfoFactory;

/** The PKCS#8 private key info of XMSS and XMSS^MT private keys, made by BouncyCastle. */
public final class M2_2 {
    private M2_2() {
    }

    public static PrivateKeyInfo f(zg.t_2 key, DERSet attributes) throws IOException {
        return PrivateKeyInfoFactory.createPrivateKeyInfo(key.real, attributes);
    }

    public static PrivateKeyInfo f(zg.p_2 key, DERSet attributes) throws IOException {
        return PrivateKeyInfoFactory.createPrivateKeyInfo(key.real, attributes);
    }
}
