/*
 * Builds three int lookup tables in its static initializer, one each over KeyboardSection, KeyKind
 * and h8.d0_2, each sized to its enum's value count. Each entry maps a position to a case number
 * starting at 1, and a position left unwritten stays 0. Only the KeyKind table is kept, in the
 * public field. The initializer runs once, when the class is first loaded.
 */
package app.remote.screen;

import app.androidlink.mac.KeyKind;
import app.androidlink.mac.KeyboardSection;

/* Ordinal lookup tables used by switches over enum values. */
public abstract class SwitchMapHolder {
    /**
     * Holds the table built over KeyKind. A switch reads it by ordinal and gets a case number, or
     * 0 for an unlisted ordinal.
     */
    public static final int[] $SwitchMap$app$androidlink$mac$KeyboardSection;

    static {
        int[] sectionOrdinals = new int[KeyboardSection.values().length];
        // Each store sits in its own try, so a NoSuchFieldError from one does not stop the rest.
        // Only that error is caught, so each table assumes its enum has more values than the
        // largest index written.
        try {
            sectionOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sectionOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sectionOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sectionOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sectionOrdinals[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            sectionOrdinals[7] = 8;
        } catch (NoSuchFieldError e) {}
        int[] keyOrdinals = new int[KeyKind.values().length];
        try {
            // KeyKind positions are not in order. 14, 15 and 12 take cases 1 to 3, positions 0
            // through 11 take 4 through 15, and 13 takes 16. So an ordinal of 12 reads 3, and an
            // ordinal of 0 reads 4.
            keyOrdinals[14] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[15] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[12] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[3] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[4] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[5] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[6] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[7] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[8] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[9] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[10] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[11] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            keyOrdinals[13] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$androidlink$mac$KeyboardSection = keyOrdinals;
        // Positions 0 to 12 map to cases 1 to 13 in order, so this enum needs at least 13 values.
        int[] stateOrdinals = new int[h8.d0_2.values().length];
        try {
            stateOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[12] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
