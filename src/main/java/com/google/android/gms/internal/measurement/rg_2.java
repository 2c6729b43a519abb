package com.google.android.gms.internal.measurement;

import emoji.EmojiNode;

/**
 * The emoji matcher's state while it walks a text through the emoji trie from [root]: [b] the
 * state (1 waiting, 2 inside a sequence), [c] the last code point, [d] the depth reached, [f] the
 * node reached, [g] the node of the last complete match.
 */
public final class rg_2 {
    public final EmojiNode root;
    public int b = 1;
    public int c;
    public int d;
    public Object f;
    public Object g;

    public rg_2(EmojiNode root) {
        this.root = root;
        this.f = root;
    }

    /** Back to the root, waiting for a sequence; returns the action that drops the partial match. */
    public int a() {
        b = 1;
        f = root;
        d = 0;
        return 1;
    }

    /**
     * Whether a one-code-point match is shown as emoji: when the font draws it so by default, or
     * when the emoji presentation selector (U+FE0F) follows it.
     */
    public boolean b() {
        EmojiNode node = (EmojiNode) f;
        return (node.metadata != null && node.metadata.isDefaultEmoji()) || c == 0xFE0F;
    }
}
