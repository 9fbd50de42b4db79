package serialization;

import com.google.crypto.tink.internal.OutputPrefixUtil;

import util.RawBytes;

/** The output prefixes of Tink keys: none, Tink (0x01 and the id) and legacy (0x00 and the id). */
public final class OutputPrefixes {
    public static final RawBytes empty = new RawBytes(OutputPrefixUtil.EMPTY_PREFIX);

    private OutputPrefixes() {
    }

    public static RawBytes tinkPrefix(Integer id) {
        return new RawBytes(OutputPrefixUtil.getTinkOutputPrefix(id));
    }

    public static RawBytes legacyPrefix(Integer id) {
        return new RawBytes(OutputPrefixUtil.getLegacyOutputPrefix(id));
    }
}
