/*
 * Gives the three output prefixes by delegating to Tink's OutputPrefixUtil, with id as the key id.
 */
package serialization;

import com.google.crypto.tink.internal.OutputPrefixUtil;

import com.google.crypto.tink.util.Bytes;

/** The output prefixes of Tink keys: none, Tink (0x01 and the id) and legacy (0x00 and the id). */
public final class OutputPrefixes {
    public static final Bytes empty = OutputPrefixUtil.EMPTY_PREFIX;

    private OutputPrefixes() {
    }

    public static Bytes tinkPrefix(Integer id) {
        // The id is unboxed, so a null id throws NullPointerException. Id 1 gives the five bytes
        // 01 00 00 00 01.
        return OutputPrefixUtil.getTinkOutputPrefix(id);
    }

    public static Bytes legacyPrefix(Integer id) {
        return OutputPrefixUtil.getLegacyOutputPrefix(id);
    }
}
