/*
 * Wraps a list and records its size once, at construction; get reads through to the list.
 */
package collect;

import java.util.List;

/** A fixed list of decoders; size is its length. */
public final class DecoderInfoList {
    public final int size;
    private final List<?> items;

    public DecoderInfoList(List<?> items) {
        this.items = items;
        this.size = items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
