package app.androidlink.strings;

import lazyinit.ErrorLogger;
import lazyinit.Lazy;
import resources.StringResource;

/**
 * Same pattern as StringResourcesA, but the first six fields are initialized where they are
 * declared. Java runs static initializers in source order, so those six suppliers reach
 * ErrorLogger.d before anything in the static block.
 */
public abstract class StringResourcesB {
    /**
     * ResourceEntryFactory is used only with indices 17 to 29 in this class. 17 and 19 are taken
     * here, and the rest in the static block.
     */
    public static final Lazy stringLowerA = ErrorLogger.d(new ResourceEntryFactory(17));
    public static final Lazy stringLowerB = ErrorLogger.d(new ResourceEntryFactory(19));
    public static final Lazy stringLowerC = ErrorLogger.d(new AccessStringProvider(1));
    public static final Lazy stringLowerD = ErrorLogger.d(new AccessStringProvider(13));
    public static final Lazy stringLowerE = ErrorLogger.d(new AccessStringProvider(25));
    public static final Lazy stringLowerF = ErrorLogger.d(new AccessPromptStringProvider(7));
    /**
     * Assigned in the static block below. Each must get exactly one assignment there or the class
     * does not compile.
     */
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

    static {
        // Some entries are created without being stored in a field.
        ErrorLogger.d(new AccessPromptStringProvider(19));
        // Calls whose result is not stored drop their Lazy; no field or method here can reach it.
        // AccessStringProvider and AccessPromptStringProvider each get every index 0 to 29 exactly
        // once across this class, and AccountPermissionStrings 0 to 26. A repeated index would
        // build a second supplier for the same entry.
        ErrorLogger.d(new AccountPermissionStrings(1));
        stringLowerG = ErrorLogger.d(new AccountPermissionStrings(13));
        stringLowerH = ErrorLogger.d(new AccountPermissionStrings(25));
        ErrorLogger.d(new ResourceEntryFactory(28));
        ErrorLogger.d(new AccessStringProvider(9));
        stringLowerI = ErrorLogger.d(new AccessStringProvider(20));
        ErrorLogger.d(new AccessPromptStringProvider(1));
        ErrorLogger.d(new AccessPromptStringProvider(12));
        ErrorLogger.d(new AccessPromptStringProvider(23));
        ErrorLogger.d(new AccountPermissionStrings(4));
        ErrorLogger.d(new AccountPermissionStrings(15));
        ErrorLogger.d(new AccountPermissionStrings(26));
        ErrorLogger.d(new ResourceEntryFactory(18));
        ErrorLogger.d(new ResourceEntryFactory(20));
        ErrorLogger.d(new ResourceEntryFactory(21));
        ErrorLogger.d(new ResourceEntryFactory(22));
        ErrorLogger.d(new ResourceEntryFactory(23));
        ErrorLogger.d(new ResourceEntryFactory(24));
        ErrorLogger.d(new ResourceEntryFactory(25));
        stringLowerJ = ErrorLogger.d(new ResourceEntryFactory(26));
        ErrorLogger.d(new ResourceEntryFactory(27));
        ErrorLogger.d(new ResourceEntryFactory(29));
        ErrorLogger.d(new AccessStringProvider(0));
        ErrorLogger.d(new AccessStringProvider(2));
        // stringLowerK to stringUpperG take AccessStringProvider indices in ascending order. They
        // skip 9, 13, 20 and 25, which appear earlier in the block or in a field initializer.
        stringLowerK = ErrorLogger.d(new AccessStringProvider(3));
        stringLowerL = ErrorLogger.d(new AccessStringProvider(4));
        stringLowerM = ErrorLogger.d(new AccessStringProvider(5));
        stringLowerN = ErrorLogger.d(new AccessStringProvider(6));
        stringLowerO = ErrorLogger.d(new AccessStringProvider(7));
        stringLowerP = ErrorLogger.d(new AccessStringProvider(8));
        stringLowerQ = ErrorLogger.d(new AccessStringProvider(10));
        stringLowerR = ErrorLogger.d(new AccessStringProvider(11));
        stringLowerS = ErrorLogger.d(new AccessStringProvider(12));
        stringLowerT = ErrorLogger.d(new AccessStringProvider(14));
        stringLowerU = ErrorLogger.d(new AccessStringProvider(15));
        stringLowerV = ErrorLogger.d(new AccessStringProvider(16));
        stringLowerW = ErrorLogger.d(new AccessStringProvider(17));
        stringLowerX = ErrorLogger.d(new AccessStringProvider(18));
        stringLowerY = ErrorLogger.d(new AccessStringProvider(19));
        stringLowerZ = ErrorLogger.d(new AccessStringProvider(21));
        stringUpperA = ErrorLogger.d(new AccessStringProvider(22));
        stringUpperB = ErrorLogger.d(new AccessStringProvider(23));
        stringUpperC = ErrorLogger.d(new AccessStringProvider(24));
        stringUpperD = ErrorLogger.d(new AccessStringProvider(26));
        stringUpperE = ErrorLogger.d(new AccessStringProvider(27));
        stringUpperF = ErrorLogger.d(new AccessStringProvider(28));
        stringUpperG = ErrorLogger.d(new AccessStringProvider(29));
        // stringUpperH to stringUpperZ take AccessPromptStringProvider indices 0 to 22 in order.
        // They skip 1, 7, 12 and 19, which are created elsewhere in this class.
        stringUpperH = ErrorLogger.d(new AccessPromptStringProvider(0));
        stringUpperI = ErrorLogger.d(new AccessPromptStringProvider(2));
        stringUpperJ = ErrorLogger.d(new AccessPromptStringProvider(3));
        stringUpperK = ErrorLogger.d(new AccessPromptStringProvider(4));
        stringUpperL = ErrorLogger.d(new AccessPromptStringProvider(5));
        stringUpperM = ErrorLogger.d(new AccessPromptStringProvider(6));
        stringUpperN = ErrorLogger.d(new AccessPromptStringProvider(8));
        stringUpperO = ErrorLogger.d(new AccessPromptStringProvider(9));
        stringUpperP = ErrorLogger.d(new AccessPromptStringProvider(10));
        stringUpperQ = ErrorLogger.d(new AccessPromptStringProvider(11));
        stringUpperR = ErrorLogger.d(new AccessPromptStringProvider(13));
        stringUpperS = ErrorLogger.d(new AccessPromptStringProvider(14));
        stringUpperT = ErrorLogger.d(new AccessPromptStringProvider(15));
        stringUpperU = ErrorLogger.d(new AccessPromptStringProvider(16));
        stringUpperV = ErrorLogger.d(new AccessPromptStringProvider(17));
        stringUpperW = ErrorLogger.d(new AccessPromptStringProvider(18));
        stringUpperX = ErrorLogger.d(new AccessPromptStringProvider(20));
        stringUpperY = ErrorLogger.d(new AccessPromptStringProvider(21));
        stringUpperZ = ErrorLogger.d(new AccessPromptStringProvider(22));
        ErrorLogger.d(new AccessPromptStringProvider(24));
        ErrorLogger.d(new AccessPromptStringProvider(25));
        ErrorLogger.d(new AccessPromptStringProvider(26));
        ErrorLogger.d(new AccessPromptStringProvider(27));
        ErrorLogger.d(new AccessPromptStringProvider(28));
        ErrorLogger.d(new AccessPromptStringProvider(29));
        ErrorLogger.d(new AccountPermissionStrings(0));
        // stringLowerA0 is the entry getStringValue returns, so changing the supplier or index
        // here changes that method's result.
        stringLowerA0 = ErrorLogger.d(new AccountPermissionStrings(2));
        stringLowerB0 = ErrorLogger.d(new AccountPermissionStrings(3));
        stringLowerC0 = ErrorLogger.d(new AccountPermissionStrings(5));
        stringLowerD0 = ErrorLogger.d(new AccountPermissionStrings(6));
        stringLowerE0 = ErrorLogger.d(new AccountPermissionStrings(7));
        stringLowerF0 = ErrorLogger.d(new AccountPermissionStrings(8));
        stringLowerG0 = ErrorLogger.d(new AccountPermissionStrings(9));
        stringLowerH0 = ErrorLogger.d(new AccountPermissionStrings(10));
        stringLowerI0 = ErrorLogger.d(new AccountPermissionStrings(11));
        stringLowerJ0 = ErrorLogger.d(new AccountPermissionStrings(12));
        stringLowerK0 = ErrorLogger.d(new AccountPermissionStrings(14));
        stringLowerL0 = ErrorLogger.d(new AccountPermissionStrings(16));
        stringLowerM0 = ErrorLogger.d(new AccountPermissionStrings(17));
        stringLowerN0 = ErrorLogger.d(new AccountPermissionStrings(18));
        stringLowerO0 = ErrorLogger.d(new AccountPermissionStrings(19));
        stringLowerP0 = ErrorLogger.d(new AccountPermissionStrings(20));
        stringLowerQ0 = ErrorLogger.d(new AccountPermissionStrings(21));
        stringLowerR0 = ErrorLogger.d(new AccountPermissionStrings(22));
        stringLowerS0 = ErrorLogger.d(new AccountPermissionStrings(23));
        stringLowerT0 = ErrorLogger.d(new AccountPermissionStrings(24));
    }

    /**
     * Reads stringLowerA0 through getValue and casts it; a value of any other type fails with
     * ClassCastException. The first call also initializes the class, which creates every supplier
     * above.
     */
    public static final StringResource getStringValue() {
        return (StringResource) stringLowerA0.getValue();
    }
}
