package emoji;

import android.util.SparseArray;

/**
 * One node of the emoji trie: the next nodes by code point, and the emoji whose sequence ends here
 * (null when none does).
 */
public final class EmojiNode {
    public SparseArray<EmojiNode> children;
    public EmojiMetadata metadata;

    /** Adds [data] under the code points of its sequence from [start] on. */
    public void put(EmojiMetadata data, int[] codePoints, int start) {
        if (start == codePoints.length) {
            metadata = data;
            return;
        }
        if (children == null) {
            children = new SparseArray<>(1);
        }
        EmojiNode next = children.get(codePoints[start]);
        if (next == null) {
            next = new EmojiNode();
            children.put(codePoints[start], next);
        }
        next.put(data, codePoints, start + 1);
    }
}
