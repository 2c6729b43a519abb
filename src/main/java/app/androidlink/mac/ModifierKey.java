/*
 * Nine modifier keys, each with a key code, a long flags value, a display symbol and a
 * KeyCategory. Left and right variants share symbol and category but differ in code and flags.
 */
package app.androidlink.mac;

public enum ModifierKey {
    Fn(63, 0x00800000L, "fn", KeyCategory.Fn),
    LeftControl(59, 0x00040001L, "\u2303", KeyCategory.Control),  // ⌃
    RightControl(62, 0x00042000L, "\u2303", KeyCategory.Control),
    LeftOption(58, 0x00080020L, "\u2325", KeyCategory.Option),     // ⌥
    RightOption(61, 0x00080040L, "\u2325", KeyCategory.Option),
    LeftShift(56, 0x00020002L, "\u21E7", KeyCategory.Shift),     // ⇧
    RightShift(60, 0x00020004L, "\u21E7", KeyCategory.Shift),
    LeftCommand(55, 0x00100008L, "\u2318", KeyCategory.Command),   // ⌘
    RightCommand(54, 0x00100010L, "\u2318", KeyCategory.Command);

    /**
     * modifierKey copies this code into the MacKeyCap it builds.
     */
    public final int keyCode;
    public final long flags;
    public final String symbol;
    public final KeyCategory category;

    ModifierKey(int keyCode, long flags, String symbol, KeyCategory category) {
        this.keyCode = keyCode;
        this.flags = flags;
        this.symbol = symbol;
        this.category = category;
    }
}
