/*
 * Builds a static Mac keyboard model once, at class load: media key pairs, four rows of MacKeyCap
 * with key codes, and the set of letter-key codes. Rows are joined from literal lists and
 * keysFromLetters output with CollectionsKt.plus. visibleKeyCodes is derived from the top, home
 * and bottom rows, so it must be computed after they exist. layoutKeys turns a row into PlacedKey
 * entries with running x offsets, and modifierKey builds a cap from a ModifierKey constant.
 */
package app.androidlink.mac;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import app.input.KeyCode2;

public final class KeyboardLayout {

    /**
     * Codes are not in label order: for example, 5 is 23 and 6 is 22. Keep each code with its
     * label. Entries with a third label pass it as the option face.
     */
    public static final List<MacKeyCap> numberRow;
    /**
     * Ten letter caps followed by the two bracket caps, giving twelve entries.
     */
    public static final ArrayList<MacKeyCap> topRow;
    public static final ArrayList<MacKeyCap> homeRow;
    public static final ArrayList<MacKeyCap> bottomRow;
    /**
     * Each Pair holds an integer key code first and a KeyCode2 constant second.
     */
    public static final List<kotlin.Pair> mediaKeys;

    /**
     * Holds only letter-cap codes: 26 distinct codes from the three letter rows. Number-row and
     * punctuation codes are left out.
     */
    public static final Set<Integer> visibleKeyCodes;


    static {
        // ── media keys ───────────────────────────────────────
        mediaKeys = kotlin.collections.CollectionsKt.listOf(
                new kotlin.Pair(122, KeyCode2.BrightnessDown),
                new kotlin.Pair(120, KeyCode2.BrightnessUp),
                new kotlin.Pair(99, KeyCode2.MissionControl),
                new kotlin.Pair(118, KeyCode2.Spotlight),
                new kotlin.Pair(96, KeyCode2.Dictation),
                new kotlin.Pair(97, KeyCode2.Focus),
                new kotlin.Pair(98, KeyCode2.Rewind),
                new kotlin.Pair(100, KeyCode2.PlayPause),
                new kotlin.Pair(101, KeyCode2.FastForward),
                new kotlin.Pair(109, KeyCode2.Mute),
                new kotlin.Pair(103, KeyCode2.VolumeDown),
                new kotlin.Pair(111, KeyCode2.VolumeUp)
        );

        // ── number row ───────────────────────────────────────
        numberRow = kotlin.collections.CollectionsKt.listOf(
                new MacKeyCap(10, "§", "±", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(18, "1", "!", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(19, "2", "@", "€", null, KeyKind.Key, null, false, null),
                new MacKeyCap(20, "3", "£", "#", null, KeyKind.Key, null, false, null),
                new MacKeyCap(21, "4", "$", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(23, "5", "%", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(22, "6", "^", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(26, "7", "&", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(28, "8", "*", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(25, "9", "(", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(29, "0", ")", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(27, "-", "_", null, null, KeyKind.Key, null, false, null),
                new MacKeyCap(24, "=", "+", null, null, KeyKind.Key, null, false, null)
        );

        // ── top row (Q…P, brackets) ──────────────────────────
        topRow = (ArrayList<MacKeyCap>) kotlin.collections.CollectionsKt.plus(
                keysFromLetters("QWERTYUIOP", 12, 13, 14, 15, 17, 16, 32, 34, 31, 35),
                kotlin.collections.CollectionsKt.listOf(
                        new MacKeyCap(33, "[", "{", null, null, KeyKind.Key, null, false, null),
                        new MacKeyCap(30, "]", "}", null, null, KeyKind.Key, null, false, null)
                )
        );

        // ── home row (A…L, semicolon, quote, backslash) ──────
        homeRow = (ArrayList<MacKeyCap>) kotlin.collections.CollectionsKt.plus(
                keysFromLetters("ASDFGHJKL", 0, 1, 2, 3, 5, 4, 38, 40, 37),
                kotlin.collections.CollectionsKt.listOf(
                        new MacKeyCap(41, ";", ":", null, null, KeyKind.Key, null, false, null),
                        new MacKeyCap(39, "'", "\"", null, null, KeyKind.Key, null, false, null),
                        new MacKeyCap(42, "\\", "|", null, null, KeyKind.Key, null, false, null)
                )
        );

        // ── bottom row (backtick + Z…M + punctuation) ────────
        List<MacKeyCap> bottomPart1 = kotlin.collections.CollectionsKt.listOf(
                new MacKeyCap(50, "`", "~", null, null, KeyKind.Key, null, false, null)
        );
        // These casts rely on plus returning an ArrayList at runtime. If it did not, the cast
        // would fail during class initialisation.
        ArrayList<MacKeyCap> bottomPart2 =
                (ArrayList<MacKeyCap>) kotlin.collections.CollectionsKt.plus(
                        bottomPart1,
                        keysFromLetters("ZXCVBNM", 6, 7, 8, 9, 11, 45, 46)
                );

        ArrayList<MacKeyCap> bottomPart3 =
                (ArrayList<MacKeyCap>) kotlin.collections.CollectionsKt.plus(
                        bottomPart2,
                        kotlin.collections.CollectionsKt.listOf(
                                new MacKeyCap(43, ",", "<", null, null, KeyKind.Key, null, false, null),
                                new MacKeyCap(47, ".", ">", null, null, KeyKind.Key, null, false, null),
                                new MacKeyCap(44, "/", "?", null, null, KeyKind.Key, null, false, null)
                        )
                );

        // The bottom row holds backtick, Z to M, then comma, period and slash, for 11 caps in all.
        bottomRow = bottomPart3;

        // ── set visible key codes ─────────────────────────────
        ArrayList<MacKeyCap> all =
                (ArrayList<MacKeyCap>) kotlin.collections.CollectionsKt.plus(
                        (ArrayList<MacKeyCap>) kotlin.collections.CollectionsKt.plus(topRow, homeRow),
                        bottomRow
                );

        // Only caps created by keysFromLetters carry the letter flag, so bracket and punctuation
        // caps in the same rows are dropped.
        List<MacKeyCap> letterKeys = new java.util.ArrayList<>();
        for (MacKeyCap k : all) if (k.getLetter()) letterKeys.add(k);

        // collectionSizeOrDefault only presizes the list to the size of letterKeys.
        List<Integer> codes = new java.util.ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(letterKeys, 10));
        for (MacKeyCap k : letterKeys) codes.add(k.getCode());

        // Kotlin's toSet keeps one entry per code and preserves the list's iteration order.
        visibleKeyCodes = kotlin.collections.CollectionsKt.toSet(codes);
    }

    // ── helpers ──────────────────────────────────────────────

    public static ArrayList<MacKeyCap> keysFromLetters(String letters, int... codes) {
        // letters and codes pair up by index. If codes is shorter than letters, an
        // ArrayIndexOutOfBoundsException is thrown; extra codes are ignored.
        ArrayList<MacKeyCap> result = new ArrayList<>(letters.length());
        for (int i = 0; i < letters.length(); i++) {
            char c = letters.charAt(i);
            int code = codes[i];
            // Letter caps get a single label and the letter flag.
            result.add(new MacKeyCap(code, String.valueOf(c), null, null, null, KeyKind.Key, null, true, null));
        }
        return result;
    }

    public static MacKeyCap modifierKey(ModifierKey m) {
        // The cap takes the modifier's key code, symbol and category, and also holds the
        // ModifierKey constant itself.
        return new MacKeyCap(m.keyCode, m.symbol, null, null, m.category, KeyKind.Modifier, m, false, null);
    }

    // lays keys out left to right; returns the total width in key units
    public static float layoutKeys(
            List<PlacedKey> r,
            float startX,
            List<MacKeyCap> keys,
            float firstKeyWidth,
            float lastKeyWidth,
            List<Float> customWidths,
            int $mask
    ) {
        // $mask bits 4, 8 and 16 mark firstKeyWidth, lastKeyWidth and customWidths as defaulted.
        // Their passed values are then replaced with 1, 1 and null.
        if (($mask & 4) != 0) firstKeyWidth = 1.0f;
        if (($mask & 8) != 0) lastKeyWidth = 1.0f;
        if (($mask & 16) != 0) customWidths = null;
        List<Float> widths = customWidths;
        float currentX = 0f;
        int index = 0;
        for (Object o : keys) {
            int i = index + 1;
            // index only goes negative after int overflow, that is, past Integer.MAX_VALUE keys.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            MacKeyCap key = (MacKeyCap) o;

            float keyWidth;
            // When customWidths is given, it overrides the first and last widths and needs an
            // entry for every key, or get fails.
            if (widths != null) {
                keyWidth = ((Number) widths.get(index)).floatValue();
            } else if (index == 0) {
                keyWidth = firstKeyWidth;
            } else if (index == kotlin.collections.CollectionsKt.getLastIndex(keys)) {
                keyWidth = lastKeyWidth;
            } else {
                keyWidth = 1.0f;
            }

            // Example: three keys with firstKeyWidth 1.5 get offsets 0, 1.5 and 2.5, and the
            // method returns 3.5. currentX starts at 0, not at startX, and startX is passed
            // unchanged to every PlacedKey.
            r.add(new PlacedKey(key, currentX, startX, keyWidth, 1.0f, 0.0f));
            currentX += keyWidth;
            index = i;
        }
        // An empty key list returns 0 and adds nothing to r.
        return currentX;
    }
}
