package app.androidlink.strings;

import lazyinit.ErrorLogger;
import lazyinit.Lazy;

/**
 * Holds one Lazy per string entry, all built when the class is initialized. The static block runs
 * on first access to any field, so reading one field constructs every supplier below, including
 * the ones not kept.
 */
public abstract class StringResourcesA {
    /**
     * These fields have no initializer, so Java requires each to be assigned exactly once in the
     * static block. Adding a field without an assignment there, or assigning one twice, does not
     * compile.
     */
    public static final Lazy stringLowerA;
    public static final Lazy stringLowerB;
    public static final Lazy stringLowerC;
    public static final Lazy stringLowerD;
    public static final Lazy stringLowerE;
    public static final Lazy stringLowerF;
    public static final Lazy stringLowerG;
    public static final Lazy stringLowerH;
    public static final Lazy stringLowerI;
    public static final Lazy stringLowerJ;
    public static final Lazy stringLowerK;
    public static final Lazy stringLowerL;
    public static final Lazy stringLowerM;
    public static final Lazy stringLowerN;
    public static final Lazy stringLowerO;
    public static final Lazy stringLowerP;
    public static final Lazy stringLowerQ;
    public static final Lazy stringLowerR;
    public static final Lazy stringLowerS;
    public static final Lazy stringLowerT;
    public static final Lazy stringLowerU;
    public static final Lazy stringLowerV;
    public static final Lazy stringLowerW;
    public static final Lazy stringLowerX;
    public static final Lazy stringLowerY;
    public static final Lazy stringLowerZ;
    public static final Lazy stringUpperA;
    public static final Lazy stringUpperB;
    public static final Lazy stringUpperC;
    public static final Lazy stringUpperD;
    public static final Lazy stringUpperE;
    public static final Lazy stringUpperF;
    public static final Lazy stringUpperG;
    public static final Lazy stringUpperH;
    public static final Lazy stringUpperI;
    public static final Lazy stringUpperJ;
    public static final Lazy stringUpperK;
    public static final Lazy stringUpperL;
    public static final Lazy stringUpperM;
    public static final Lazy stringUpperN;
    public static final Lazy stringUpperO;
    public static final Lazy stringUpperP;
    public static final Lazy stringUpperQ;
    public static final Lazy stringUpperR;
    public static final Lazy stringUpperS;
    public static final Lazy stringUpperT;
    public static final Lazy stringUpperU;
    public static final Lazy stringUpperV;
    public static final Lazy stringUpperW;
    public static final Lazy stringUpperX;
    public static final Lazy stringUpperY;
    public static final Lazy stringUpperZ;
    public static final Lazy stringLowerA0;
    public static final Lazy stringLowerB0;
    public static final Lazy stringLowerC0;
    public static final Lazy stringLowerD0;
    public static final Lazy stringLowerE0;
    public static final Lazy stringLowerF0;
    public static final Lazy stringLowerG0;
    public static final Lazy stringLowerH0;
    public static final Lazy stringLowerI0;
    public static final Lazy stringLowerJ0;
    public static final Lazy stringLowerK0;
    public static final Lazy stringLowerL0;
    public static final Lazy stringLowerM0;
    public static final Lazy stringLowerN0;
    public static final Lazy stringLowerO0;
    public static final Lazy stringLowerP0;
    public static final Lazy stringLowerQ0;
    public static final Lazy stringLowerR0;
    public static final Lazy stringLowerS0;
    public static final Lazy stringLowerT0;
    public static final Lazy stringLowerU0;
    public static final Lazy stringLowerV0;
    public static final Lazy stringLowerW0;
    public static final Lazy stringLowerX0;

    static {
        // Some entries are created without being stored in a field.
        ErrorLogger.d(new InstallStringSupplier(26));
        // The Lazy returned here is dropped, so no field of this class exposes it. ErrorLogger.d
        // still receives each supplier, so removing or reordering these calls changes what it is
        // given.
        ErrorLogger.d(new InstallStringSupplier(28));
        ErrorLogger.d(new MacStringLookup(10));
        ErrorLogger.d(new MacStringLookup(22));
        ErrorLogger.d(new MacKeyStringProvider(4));
        ErrorLogger.d(new MacKeyStringProvider(16));
        ErrorLogger.d(new MacKeyStringProvider(28));
        // Field names follow assignment order, not supplier class or index: stringLowerA takes
        // MacSettingsStrings(10) while stringLowerD takes MacStringLookup(7). A field's name says
        // nothing about its entry, so check the constructor argument.
        stringLowerA = ErrorLogger.d(new MacSettingsStrings(10));
        stringLowerB = ErrorLogger.d(new MacSettingsStrings(22));
        stringLowerC = ErrorLogger.d(new SoundMediaStrings(4));
        stringLowerD = ErrorLogger.d(new MacStringLookup(7));
        stringLowerE = ErrorLogger.d(new MacStringLookup(18));
        stringLowerF = ErrorLogger.d(new MacStringLookup(29));
        stringLowerG = ErrorLogger.d(new MacKeyStringProvider(10));
        stringLowerH = ErrorLogger.d(new MacKeyStringProvider(21));
        stringLowerI = ErrorLogger.d(new MacSettingsStrings(2));
        stringLowerJ = ErrorLogger.d(new MacSettingsStrings(13));
        stringLowerK = ErrorLogger.d(new MacSettingsStrings(24));
        stringLowerL = ErrorLogger.d(new SoundMediaStrings(5));
        stringLowerM = ErrorLogger.d(new InstallStringSupplier(27));
        stringLowerN = ErrorLogger.d(new InstallStringSupplier(29));
        // Across this block, MacStringLookup, MacKeyStringProvider and MacSettingsStrings each get
        // every index from 0 to 29 exactly once. Some come up front and the rest in ascending
        // order. A new or moved call should keep one call per index, or a second supplier for the
        // same index is built.
        stringLowerO = ErrorLogger.d(new MacStringLookup(0));
        stringLowerP = ErrorLogger.d(new MacStringLookup(1));
        ErrorLogger.d(new MacStringLookup(2));
        stringLowerQ = ErrorLogger.d(new MacStringLookup(3));
        stringLowerR = ErrorLogger.d(new MacStringLookup(4));
        stringLowerS = ErrorLogger.d(new MacStringLookup(5));
        stringLowerT = ErrorLogger.d(new MacStringLookup(6));
        stringLowerU = ErrorLogger.d(new MacStringLookup(8));
        stringLowerV = ErrorLogger.d(new MacStringLookup(9));
        ErrorLogger.d(new MacStringLookup(11));
        ErrorLogger.d(new MacStringLookup(12));
        ErrorLogger.d(new MacStringLookup(13));
        ErrorLogger.d(new MacStringLookup(14));
        ErrorLogger.d(new MacStringLookup(15));
        stringLowerW = ErrorLogger.d(new MacStringLookup(16));
        stringLowerX = ErrorLogger.d(new MacStringLookup(17));
        stringLowerY = ErrorLogger.d(new MacStringLookup(19));
        stringLowerZ = ErrorLogger.d(new MacStringLookup(20));
        stringUpperA = ErrorLogger.d(new MacStringLookup(21));
        stringUpperB = ErrorLogger.d(new MacStringLookup(23));
        stringUpperC = ErrorLogger.d(new MacStringLookup(24));
        stringUpperD = ErrorLogger.d(new MacStringLookup(25));
        stringUpperE = ErrorLogger.d(new MacStringLookup(26));
        stringUpperF = ErrorLogger.d(new MacStringLookup(27));
        stringUpperG = ErrorLogger.d(new MacStringLookup(28));
        // stringUpperH through stringLowerD0 take MacKeyStringProvider indices 0 to 26 in
        // ascending order. They skip 4, 10, 16 and 21, which are created earlier in the block.
        stringUpperH = ErrorLogger.d(new MacKeyStringProvider(0));
        stringUpperI = ErrorLogger.d(new MacKeyStringProvider(1));
        stringUpperJ = ErrorLogger.d(new MacKeyStringProvider(2));
        stringUpperK = ErrorLogger.d(new MacKeyStringProvider(3));
        stringUpperL = ErrorLogger.d(new MacKeyStringProvider(5));
        stringUpperM = ErrorLogger.d(new MacKeyStringProvider(6));
        stringUpperN = ErrorLogger.d(new MacKeyStringProvider(7));
        stringUpperO = ErrorLogger.d(new MacKeyStringProvider(8));
        stringUpperP = ErrorLogger.d(new MacKeyStringProvider(9));
        stringUpperQ = ErrorLogger.d(new MacKeyStringProvider(11));
        stringUpperR = ErrorLogger.d(new MacKeyStringProvider(12));
        stringUpperS = ErrorLogger.d(new MacKeyStringProvider(13));
        stringUpperT = ErrorLogger.d(new MacKeyStringProvider(14));
        stringUpperU = ErrorLogger.d(new MacKeyStringProvider(15));
        stringUpperV = ErrorLogger.d(new MacKeyStringProvider(17));
        stringUpperW = ErrorLogger.d(new MacKeyStringProvider(18));
        stringUpperX = ErrorLogger.d(new MacKeyStringProvider(19));
        stringUpperY = ErrorLogger.d(new MacKeyStringProvider(20));
        stringUpperZ = ErrorLogger.d(new MacKeyStringProvider(22));
        stringLowerA0 = ErrorLogger.d(new MacKeyStringProvider(23));
        stringLowerB0 = ErrorLogger.d(new MacKeyStringProvider(24));
        stringLowerC0 = ErrorLogger.d(new MacKeyStringProvider(25));
        stringLowerD0 = ErrorLogger.d(new MacKeyStringProvider(26));
        ErrorLogger.d(new MacKeyStringProvider(27));
        ErrorLogger.d(new MacKeyStringProvider(29));
        ErrorLogger.d(new MacSettingsStrings(0));
        ErrorLogger.d(new MacSettingsStrings(1));
        stringLowerE0 = ErrorLogger.d(new MacSettingsStrings(3));
        stringLowerF0 = ErrorLogger.d(new MacSettingsStrings(4));
        stringLowerG0 = ErrorLogger.d(new MacSettingsStrings(5));
        ErrorLogger.d(new MacSettingsStrings(6));
        stringLowerH0 = ErrorLogger.d(new MacSettingsStrings(7));
        ErrorLogger.d(new MacSettingsStrings(8));
        ErrorLogger.d(new MacSettingsStrings(9));
        ErrorLogger.d(new MacSettingsStrings(11));
        ErrorLogger.d(new MacSettingsStrings(12));
        stringLowerI0 = ErrorLogger.d(new MacSettingsStrings(14));
        ErrorLogger.d(new MacSettingsStrings(15));
        ErrorLogger.d(new MacSettingsStrings(16));
        stringLowerJ0 = ErrorLogger.d(new MacSettingsStrings(17));
        stringLowerK0 = ErrorLogger.d(new MacSettingsStrings(18));
        stringLowerL0 = ErrorLogger.d(new MacSettingsStrings(19));
        stringLowerM0 = ErrorLogger.d(new MacSettingsStrings(20));
        stringLowerN0 = ErrorLogger.d(new MacSettingsStrings(21));
        stringLowerO0 = ErrorLogger.d(new MacSettingsStrings(23));
        stringLowerP0 = ErrorLogger.d(new MacSettingsStrings(25));
        stringLowerQ0 = ErrorLogger.d(new MacSettingsStrings(26));
        stringLowerR0 = ErrorLogger.d(new MacSettingsStrings(27));
        stringLowerS0 = ErrorLogger.d(new MacSettingsStrings(28));
        stringLowerT0 = ErrorLogger.d(new MacSettingsStrings(29));
        // SoundMediaStrings takes only indices 0 to 5 in this class, and InstallStringSupplier
        // only 26 to 29.
        stringLowerU0 = ErrorLogger.d(new SoundMediaStrings(0));
        stringLowerV0 = ErrorLogger.d(new SoundMediaStrings(1));
        stringLowerW0 = ErrorLogger.d(new SoundMediaStrings(2));
        stringLowerX0 = ErrorLogger.d(new SoundMediaStrings(3));
    }
}
