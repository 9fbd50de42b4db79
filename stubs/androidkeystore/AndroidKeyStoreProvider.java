// Stand-in for the Android KeyStore (a device's secure key storage, which Robolectric and the JVM
// lack): a JCA provider named "AndroidKeyStore" that keeps keys in memory and generates RSA key
// pairs from a KeyGenParameterSpec, each with a self-signed certificate made from the spec's subject,
// serial number and validity. The host installs it (the start command, and tests as the host
// would), together with BouncyCastle, which serves the "SHA256withRSA/PSS" signature, and with the
// keystore's "AndroidKeyStoreBCWorkaround" provider, whose "RSA/ECB/PKCS1Padding" cipher is
// BouncyCastle's.
package androidkeystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    private static final Map<String, PrivateKey> KEYS = new ConcurrentHashMap<>();
    private static final Map<String, Certificate> CERTIFICATES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android KeyStore");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** Installs the provider (replacing one from an earlier class loader) and BouncyCastle. */
    public static void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        Security.removeProvider("AndroidKeyStoreBCWorkaround");
        Provider workaround = new Provider("AndroidKeyStoreBCWorkaround", "1.0", "The keystore's ciphers") {
        };
        workaround.put("Cipher.RSA/ECB/PKCS1Padding", "org.bouncycastle.jcajce.provider.asymmetric.rsa.CipherSpi$PKCS1v1_5Padding");
        Security.addProvider(workaround);
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Always null here, while the Android KeyStore returns the certificate chain of a
            // generated key.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return CERTIFICATES.get(alias);
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Always null here, while the Android KeyStore gives each entry's creation date.
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The Android KeyStore can import keys, but both setKeyEntry forms throw here.
            throw new UnsupportedOperationException("keys are only made by the key pair generator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are only made by the key pair generator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            // The Android KeyStore can hold trusted certificate entries, but here storing one
            // throws and engineIsCertificateEntry is always false.
            throw new UnsupportedOperationException("certificates are not stored");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
            CERTIFICATES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            // Null for every certificate, while the Android KeyStore returns the alias of a
            // matching entry.
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("a KeyGenParameterSpec with an alias is required");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new IllegalArgumentException("a KeyGenParameterSpec is required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // Only the alias, key size and certificate fields are taken from the spec. Purposes,
            // digests and paddings, which the Android KeyStore enforces on the key, are ignored.
            this.spec = spec;
            if (spec.getKeySize() > 0) keySize = spec.getKeySize();
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) throw new IllegalStateException("not initialized");
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", BouncyCastleProvider.PROVIDER_NAME);
                rsa.initialize(new RSAKeyGenParameterSpec(keySize, RSAKeyGenParameterSpec.F4));
                KeyPair pair = rsa.generateKeyPair();
                KEYS.put(alias, pair.getPrivate());
                org.bouncycastle.asn1.x500.X500Name subject = org.bouncycastle.asn1.x500.X500Name.getInstance(spec.getCertificateSubject().getEncoded());
                org.bouncycastle.cert.X509CertificateHolder holder = new org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder(subject,
                        spec.getCertificateSerialNumber(), spec.getCertificateNotBefore(), spec.getCertificateNotAfter(), subject, pair.getPublic())
                        .build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").setProvider(BouncyCastleProvider.PROVIDER_NAME).build(pair.getPrivate()));
                CERTIFICATES.put(alias, new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().setProvider(BouncyCastleProvider.PROVIDER_NAME).getCertificate(holder));
                return pair;
            } catch (java.security.GeneralSecurityException | org.bouncycastle.operator.OperatorCreationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
