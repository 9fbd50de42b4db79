/*
 * Turns a key object into a SubjectPublicKeyInfo by testing it against a fixed chain of instanceof
 * checks; the first type that matches picks the branch, and later branches are not reached. Each
 * branch pairs an AlgorithmIdentifier, either looked up in one of yg.c_2's maps or built around
 * parameters, with key data taken from the key's fields. Branches differ in how that data enters
 * SubjectPublicKeyInfo: a byte array goes straight into the bit string, while an ASN.1 object such
 * as DEROctetString is DER-encoded first. Any key that matches no branch ends in an IOException.
 */
package app.flutter.support;

import P6.z8_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.asn1.XMSSKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTPublicKey;
import org.bouncycastle.pqc.asn1.XMSSPublicKey;
import org.bouncycastle.util.Arrays;

public abstract class KeySerializer implements Ia.a_2 {
    /**
     * Static and holds no state, so no instance of the abstract class is needed to call it; a null
     * key fails every instanceof test and reaches the IOException at the end.
     */
    public static SubjectPublicKeyInfo serializeKey(Tf.a_2 key) throws IOException {
        if (key instanceof Pg.b_2) {
            Pg.b_2 params = (Pg.b_2) key;
            AlgorithmIdentifier algorithm = yg.c_2.d(params.b);
            // Arrays.clone hands SubjectPublicKeyInfo a copy, so the result does not share the
            // key's array; the same holds in each branch that clones.
            byte[] keyBytes = Arrays.clone(params.c);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof wg.b_2) {
            wg.b_2 params = (wg.b_2) key;
            Lf.o_2 typeId = fg.h_2.b;
            AlgorithmIdentifier innerAlgorithm = yg.c_2.e(params.b);
            // Here the identifier carries parameters, SPHINCS256KeyParams built around an inner
            // identifier from params.b, while the key bytes go raw into the bit string rather than
            // inside an octet string.
            SPHINCS256KeyParams algorithmParams = new SPHINCS256KeyParams(innerAlgorithm);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId, algorithmParams);
            byte[] keyBytes = Arrays.clone(params.c);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof pg.b_2) {
            pg.b_2 params = (pg.b_2) key;
            Lf.o_2 typeId = fg.h_2.c;
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            byte[] keyBytes = Arrays.clone(params.b);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof mg.i_2) {
            mg.i_2 params = (mg.i_2) key;
            // Big-endian 32-bit value 1, followed by the encoded key.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // A 60-byte key encoding gives 64 bytes in all, 00 00 00 01 then the encoding, and the
            // whole result is then wrapped in an octet string.
            stream.write((byte) 0);
            stream.write((byte) 0);
            stream.write((byte) 0);
            stream.write((byte) 1);
            try {
                // Any exception from getEncoded is rethrown unchecked with the same message, so it
                // leaves serializeKey as a RuntimeException, not an IOException.
                stream.write(params.getEncoded());
            } catch (Exception e) {
                String message = e.getMessage();
                throw new RuntimeException(message, e);
            }
            byte[] encoded = stream.toByteArray();
            Lf.o_2 typeId = Of.a_2.a;
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            DEROctetString keyData = new DEROctetString(encoded);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof mg.c_2) {
            mg.c_2 params = (mg.c_2) key;
            // Big-endian 32-bit value, followed by the encoded inner key.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int value = params.b;
            // The shifts emit the high byte first: for b = 5 the prefix is 00 00 00 05, then the
            // inner key's encoding follows under the same identifier as the previous branch.
            stream.write((byte) (value >>> 24));
            stream.write((byte) (value >>> 16));
            stream.write((byte) (value >>> 8));
            stream.write((byte) value);
            mg.i_2 inner = params.c;
            try {
                stream.write(inner.getEncoded());
            } catch (Exception e) {
                String message = e.getMessage();
                throw new RuntimeException(message, e);
            }
            byte[] encoded = stream.toByteArray();
            Lf.o_2 typeId = Of.a_2.a;
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            DEROctetString keyData = new DEROctetString(encoded);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof vg.c_2) {
            vg.c_2 params = (vg.c_2) key;
            X6.P0_2 pair = params.c;
            // The two halves are joined in order, pair.b then pair.c, and the identifier is chosen
            // by params.b in map N; the next branch does the same with a then b and map r.
            byte[] keyBytes = Arrays.concatenate((byte[]) pair.b, (byte[]) pair.c);
            Lf.o_2 typeId = yg.c_2.N.get(params.b);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof xg.c_2) {
            xg.c_2 params = (xg.c_2) key;
            o9.a_2 pair = params.c;
            byte[] keyBytes = Arrays.concatenate(pair.a, pair.b);
            Lf.o_2 typeId = yg.c_2.r.get(params.b);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof hg.d_2) {
            hg.d_2 params = (hg.d_2) key;
            byte[] keyBytes = Arrays.clone(params.c);
            hg.b_2 variant = (hg.b_2) params.b;
            Lf.o_2 typeId = yg.c_2.p.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof zg.u_2) {
            zg.u_2 params = (zg.u_2) key;
            byte[] firstPart = Encodings.asBytes(params.f);
            byte[] secondPart = Encodings.asBytes(params.e);
            byte[] encoded = params.getEncoded();
            // If the full encoding is longer than the two parts together, it goes whole into an
            // octet string under Wf.a_2.a; otherwise the key is rebuilt from the two parts as
            // XMSSPublicKey with XMSSKeyParams. With two 32-byte parts, a 68-byte encoding takes
            // the first path and a 64-byte one the second.
            if (encoded.length > firstPart.length + secondPart.length) {
                Lf.o_2 typeId = Wf.a_2.a;
                AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
                DEROctetString keyData = new DEROctetString(encoded);
                return new SubjectPublicKeyInfo(algorithm, keyData);
            }
            Lf.o_2 typeId = fg.h_2.d;
            // params.c.b supplies the integer inside XMSSKeyParams, next to an inner identifier
            // from yg.c_2.g(params.b).
            int size = params.c.b;
            AlgorithmIdentifier innerAlgorithm = yg.c_2.g(params.b);
            XMSSKeyParams algorithmParams = new XMSSKeyParams(size, innerAlgorithm);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId, algorithmParams);
            XMSSPublicKey keyData = new XMSSPublicKey(firstPart, secondPart);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof zg.q_2) {
            zg.q_2 params = (zg.q_2) key;
            byte[] firstPart = Encodings.asBytes(params.f);
            byte[] secondSource = params.e;
            byte[] secondPart = Encodings.asBytes(secondSource);
            byte[] encoded = params.a();
            // Same length test as the previous branch, but params.a() is the full encoding and
            // Wf.a_2.b the identifier.
            if (encoded.length > firstPart.length + secondPart.length) {
                Lf.o_2 typeId = Wf.a_2.b;
                AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
                DEROctetString keyData = new DEROctetString(encoded);
                return new SubjectPublicKeyInfo(algorithm, keyData);
            }
            Lf.o_2 typeId = fg.h_2.e;
            zg.n sizes = params.c;
            int firstSize = sizes.c;
            AlgorithmIdentifier innerAlgorithm = yg.c_2.g(params.b);
            int secondSize = sizes.d;
            // XMSSMTKeyParams takes two integers from params.c, c then d, with the same yg.c_2.g
            // inner identifier as the single-tree branch.
            XMSSMTKeyParams algorithmParams = new XMSSMTKeyParams(firstSize, secondSize, innerAlgorithm);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId, algorithmParams);
            // The public key is built from new calls to Encodings.asBytes on the same two sources,
            // not from firstPart and secondPart.
            byte[] firstCopy = Encodings.asBytes(params.f);
            byte[] secondCopy = Encodings.asBytes(secondSource);
            XMSSMTPublicKey keyData = new XMSSMTPublicKey(firstCopy, secondCopy);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof Og.c_2) {
            Og.c_2 params = (Og.c_2) key;
            int firstSize = params.c;
            AlgorithmIdentifier innerAlgorithm = yg.c_2.a(params.b);
            int secondSize = params.d;
            Qg.a_2 options = params.e;
            // The key data is a structure built from two sizes, the options and an inner
            // identifier, while the outer identifier fg.h_2.a carries no parameters.
            fg.g_2 keyData = new fg.g_2(firstSize, secondSize, options, innerAlgorithm);
            Lf.o_2 typeId = fg.h_2.a;
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof kg.c_2) {
            kg.c_2 params = (kg.c_2) key;
            byte[] keyBytes = Arrays.clone(params.c);
            kg.a_2 variant = (kg.a_2) params.b;
            Lf.o_2 typeId = yg.c_2.l.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            // The cloned bytes are wrapped in an octet string, so the bit string holds its DER
            // encoding rather than the bare bytes.
            DEROctetString keyData = new DEROctetString(keyBytes);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof ug.c_2) {
            ug.c_2 params = (ug.c_2) key;
            byte[] keyBytes = Arrays.clone(params.c);
            ug.a_2 variant = (ug.a_2) params.b;
            Lf.o_2 typeId = yg.c_2.n.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            DEROctetString keyData = new DEROctetString(keyBytes);
            // Unlike the neighbouring branches, the octet string is nested inside an Lf.Y_2 whose
            // d is set to -1 before it becomes the key data.
            Lf.Y_2 sequence = new Lf.Y_2(keyData, 0);
            sequence.d = -1;
            return new SubjectPublicKeyInfo(algorithm, sequence);
        }
        if (key instanceof sg.c_2) {
            sg.c_2 params = (sg.c_2) key;
            byte[] keyBytes = Arrays.clone(params.c);
            Lf.o_2 typeId = yg.c_2.j.get((sg.a_2) params.b);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            DEROctetString keyData = new DEROctetString(keyBytes);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof qg.c_2) {
            qg.c_2 params = (qg.c_2) key;
            byte[] keyBytes = Arrays.clone(params.c);
            // As in the previous branch, but the variant is cast to qg.a_2 and looked up in map t.
            Lf.o_2 typeId = yg.c_2.t.get((qg.a_2) params.b);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            DEROctetString keyData = new DEROctetString(keyBytes);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof jg.c_2) {
            jg.c_2 params = (jg.c_2) key;
            byte[] keyBytes = Arrays.clone(params.c);
            HashMap types = yg.c_2.v;
            jg.a_2 variant = (jg.a_2) params.b;
            // types is a HashMap, so a variant with no entry yields a null identifier.
            Lf.o_2 typeId = (Lf.o_2) types.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            // One leading byte from the variant, then the key bytes.
            byte[] prefixed = new byte[keyBytes.length + 1];
            // The cast keeps the low 8 bits of variant.b: a 32-byte key becomes 33 bytes with that
            // byte at index 0, and variant.b = 300 would store 44.
            prefixed[0] = (byte) variant.b;
            System.arraycopy(keyBytes, 0, prefixed, 1, keyBytes.length);
            return new SubjectPublicKeyInfo(algorithm, prefixed);
        }
        if (key instanceof og.c_2) {
            og.c_2 params = (og.c_2) key;
            og.a_2 variant = (og.a_2) params.b;
            Lf.o_2 typeId = yg.c_2.J.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            // The bytes are params.c followed by params.d, placed raw in the bit string.
            byte[] keyBytes = Arrays.concatenate(params.c, params.d);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof rg.c_2) {
            rg.c_2 params = (rg.c_2) key;
            // The buffer length comes from the variant's a, not from the parts: with a = 64 and
            // two 32-byte parts it is filled exactly, shorter parts leave trailing zeros, and
            // longer ones make arraycopy throw IndexOutOfBoundsException.
            byte[] keyBytes = new byte[((rg.a_2) params.b).a];
            byte[] firstPart = params.c;
            System.arraycopy(firstPart, 0, keyBytes, 0, firstPart.length);
            int offset = firstPart.length;
            byte[] secondPart = params.d;
            System.arraycopy(secondPart, 0, keyBytes, offset, secondPart.length);
            Lf.o_2 typeId = yg.c_2.x.get((rg.a_2) params.b);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            DEROctetString keyData = new DEROctetString(keyBytes);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof rg.f_2) {
            rg.f_2 params = (rg.f_2) key;
            // Cloned bytes go into an octet string; the identifier is keyed by params.b cast to
            // rg.d_2 in map z.
            byte[] keyBytes = Arrays.clone(params.c);
            Lf.o_2 typeId = yg.c_2.z.get((rg.d_2) params.b);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            DEROctetString keyData = new DEROctetString(keyBytes);
            return new SubjectPublicKeyInfo(algorithm, keyData);
        }
        if (key instanceof ig.c_2) {
            ig.c_2 params = (ig.c_2) key;
            ig.a_2 variant = (ig.a_2) params.b;
            Lf.o_2 typeId = yg.c_2.B.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            // Same c-then-d layout as the og branch, with the identifier from map B here and map L
            // in the next branch.
            byte[] keyBytes = Arrays.concatenate(params.c, params.d);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof ng.c_2) {
            ng.c_2 params = (ng.c_2) key;
            ng.a_2 variant = (ng.a_2) params.b;
            Lf.o_2 typeId = yg.c_2.L.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            byte[] keyBytes = Arrays.concatenate(params.c, params.d);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof gg.d_2) {
            gg.d_2 params = (gg.d_2) key;
            // Raw cloned bytes in the bit string, with the identifier from map D; the lg branch
            // below does the same with map F.
            byte[] keyBytes = Arrays.clone(params.c);
            gg.b_2 variant = (gg.b_2) params.b;
            Lf.o_2 typeId = yg.c_2.D.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        if (key instanceof lg.c_2) {
            lg.c_2 params = (lg.c_2) key;
            byte[] keyBytes = Arrays.clone(params.c);
            lg.a_2 variant = (lg.a_2) params.b;
            Lf.o_2 typeId = yg.c_2.F.get(variant);
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
            return new SubjectPublicKeyInfo(algorithm, keyBytes);
        }
        // Once this test passes only tg.e_2 remains, so it is handled without a further branch.
        if (!(key instanceof tg.e_2)) {
            throw new IOException("key parameters not recognized");
        }
        tg.e_2 params = (tg.e_2) key;
        byte[] keyBytes;
        // For any mode other than CLASSIC the key bytes are d followed by z8_2.g encodings of e,
        // f, g, h and i, with the boolean argument false, true, false, true, true in that order;
        // CLASSIC uses only z8_2.g(c, true).
        if (params.b.g != tg.f_2.CLASSIC) {
            byte[] encodedPart = z8_2.g(params.e, false);
            keyBytes = Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(Arrays.concatenate(params.d, encodedPart), z8_2.g(params.f, true)), z8_2.g(params.g, false)),
                    z8_2.g(params.h, true)), z8_2.g(params.i, true));
        } else {
            keyBytes = z8_2.g(params.c, true);
        }
        // The identifier is looked up by params.b itself, and the bytes then go into an octet
        // string.
        Lf.o_2 typeId = yg.c_2.H.get(params.b);
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(typeId);
        DEROctetString keyData = new DEROctetString(keyBytes);
        return new SubjectPublicKeyInfo(algorithm, keyData);
    }
}
