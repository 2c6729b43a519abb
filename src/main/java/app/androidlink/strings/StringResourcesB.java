/*
 * Holds a second table of kotlin Lazy handles, each wrapping a supplier built with an integer. The
 * table is filled in textual order by field initializers, then a static block, then three named
 * fields, and many Lazy results in the static block are dropped rather than stored. No initializer
 * here calls getValue, so loading the class builds suppliers and wrappers but runs no supplier's
 * invoke until its handle is read. getStringValue and the named fields give direct access to
 * particular entries.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Same pattern as StringResourcesA, but the first six fields are initialized where they are
 * declared. Java runs static initializers in source order, so those six suppliers reach
 * LazyKt.lazy before anything in the static block.
 */
public abstract class StringResourcesB {
    /**
     * ResourceEntryFactory appears with indices 17 to 29 only, each exactly once in this class,
     * starting with 17 and 19 here.
     */
    public static final Lazy stringLowerA = LazyKt.lazy(new ResourceEntryFactory(17));
    public static final Lazy stringLowerB = LazyKt.lazy(new ResourceEntryFactory(19));
    /**
     * AccessStringProvider and AccessPromptStringProvider each receive every index from 0 to 29
     * exactly once in this class. Indices 1, 13 and 25 of the first and 7 of the second are taken
     * here, so the ascending runs in the static block skip them.
     */
    public static final Lazy stringLowerC = LazyKt.lazy(new AccessStringProvider(1));
    public static final Lazy stringLowerD = LazyKt.lazy(new AccessStringProvider(13));
    public static final Lazy stringLowerE = LazyKt.lazy(new AccessStringProvider(25));
    public static final Lazy stringLowerF = LazyKt.lazy(new AccessPromptStringProvider(7));
    /**
     * These are blank finals, each assigned once in the static block, which the compiler enforces.
     * A new field of this kind needs a matching assignment there, while a field initialized above
     * must not get one.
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
        LazyKt.lazy(new AccessPromptStringProvider(19));
        // AccountPermissionStrings covers indices 0 to 26 across the block, each once. Indices 1,
        // 4, 15 and 26 are wrapped and dropped, while 13 and 25 fill stringLowerG and
        // stringLowerH.
        LazyKt.lazy(new AccountPermissionStrings(1));
        stringLowerG = LazyKt.lazy(new AccountPermissionStrings(13));
        stringLowerH = LazyKt.lazy(new AccountPermissionStrings(25));
        LazyKt.lazy(new ResourceEntryFactory(28));
        LazyKt.lazy(new AccessStringProvider(9));
        stringLowerI = LazyKt.lazy(new AccessStringProvider(20));
        LazyKt.lazy(new AccessPromptStringProvider(1));
        LazyKt.lazy(new AccessPromptStringProvider(12));
        LazyKt.lazy(new AccessPromptStringProvider(23));
        LazyKt.lazy(new AccountPermissionStrings(4));
        LazyKt.lazy(new AccountPermissionStrings(15));
        LazyKt.lazy(new AccountPermissionStrings(26));
        // Fills the rest of ResourceEntryFactory's 17 to 29 range. Only 26 is kept, as
        // stringLowerJ; 18, 20 to 25, 27, 28 and 29 are dropped.
        LazyKt.lazy(new ResourceEntryFactory(18));
        LazyKt.lazy(new ResourceEntryFactory(20));
        LazyKt.lazy(new ResourceEntryFactory(21));
        LazyKt.lazy(new ResourceEntryFactory(22));
        LazyKt.lazy(new ResourceEntryFactory(23));
        LazyKt.lazy(new ResourceEntryFactory(24));
        LazyKt.lazy(new ResourceEntryFactory(25));
        stringLowerJ = LazyKt.lazy(new ResourceEntryFactory(26));
        LazyKt.lazy(new ResourceEntryFactory(27));
        LazyKt.lazy(new ResourceEntryFactory(29));
        // In this ascending run over AccessStringProvider, 0 and 2 are dropped. Indices 1, 9, 13,
        // 20 and 25 are missing from the run because they were used earlier.
        LazyKt.lazy(new AccessStringProvider(0));
        LazyKt.lazy(new AccessStringProvider(2));
        stringLowerK = LazyKt.lazy(new AccessStringProvider(3));
        stringLowerL = LazyKt.lazy(new AccessStringProvider(4));
        stringLowerM = LazyKt.lazy(new AccessStringProvider(5));
        stringLowerN = LazyKt.lazy(new AccessStringProvider(6));
        stringLowerO = LazyKt.lazy(new AccessStringProvider(7));
        stringLowerP = LazyKt.lazy(new AccessStringProvider(8));
        stringLowerQ = LazyKt.lazy(new AccessStringProvider(10));
        stringLowerR = LazyKt.lazy(new AccessStringProvider(11));
        stringLowerS = LazyKt.lazy(new AccessStringProvider(12));
        stringLowerT = LazyKt.lazy(new AccessStringProvider(14));
        stringLowerU = LazyKt.lazy(new AccessStringProvider(15));
        stringLowerV = LazyKt.lazy(new AccessStringProvider(16));
        stringLowerW = LazyKt.lazy(new AccessStringProvider(17));
        stringLowerX = LazyKt.lazy(new AccessStringProvider(18));
        stringLowerY = LazyKt.lazy(new AccessStringProvider(19));
        stringLowerZ = LazyKt.lazy(new AccessStringProvider(21));
        stringUpperA = LazyKt.lazy(new AccessStringProvider(22));
        stringUpperB = LazyKt.lazy(new AccessStringProvider(23));
        stringUpperC = LazyKt.lazy(new AccessStringProvider(24));
        stringUpperD = LazyKt.lazy(new AccessStringProvider(26));
        stringUpperE = LazyKt.lazy(new AccessStringProvider(27));
        stringUpperF = LazyKt.lazy(new AccessStringProvider(28));
        stringUpperG = LazyKt.lazy(new AccessStringProvider(29));
        // This AccessPromptStringProvider run skips 1, 7, 12, 19 and 23, which were used earlier.
        // It ends with 24 to 29 wrapped but not stored.
        stringUpperH = LazyKt.lazy(new AccessPromptStringProvider(0));
        stringUpperI = LazyKt.lazy(new AccessPromptStringProvider(2));
        stringUpperJ = LazyKt.lazy(new AccessPromptStringProvider(3));
        stringUpperK = LazyKt.lazy(new AccessPromptStringProvider(4));
        stringUpperL = LazyKt.lazy(new AccessPromptStringProvider(5));
        stringUpperM = LazyKt.lazy(new AccessPromptStringProvider(6));
        stringUpperN = LazyKt.lazy(new AccessPromptStringProvider(8));
        stringUpperO = LazyKt.lazy(new AccessPromptStringProvider(9));
        stringUpperP = LazyKt.lazy(new AccessPromptStringProvider(10));
        stringUpperQ = LazyKt.lazy(new AccessPromptStringProvider(11));
        stringUpperR = LazyKt.lazy(new AccessPromptStringProvider(13));
        stringUpperS = LazyKt.lazy(new AccessPromptStringProvider(14));
        stringUpperT = LazyKt.lazy(new AccessPromptStringProvider(15));
        stringUpperU = LazyKt.lazy(new AccessPromptStringProvider(16));
        stringUpperV = LazyKt.lazy(new AccessPromptStringProvider(17));
        stringUpperW = LazyKt.lazy(new AccessPromptStringProvider(18));
        stringUpperX = LazyKt.lazy(new AccessPromptStringProvider(20));
        stringUpperY = LazyKt.lazy(new AccessPromptStringProvider(21));
        stringUpperZ = LazyKt.lazy(new AccessPromptStringProvider(22));
        LazyKt.lazy(new AccessPromptStringProvider(24));
        LazyKt.lazy(new AccessPromptStringProvider(25));
        LazyKt.lazy(new AccessPromptStringProvider(26));
        LazyKt.lazy(new AccessPromptStringProvider(27));
        LazyKt.lazy(new AccessPromptStringProvider(28));
        LazyKt.lazy(new AccessPromptStringProvider(29));
        // AccountPermissionStrings from 0 upward: 0 is dropped, and the stored run through
        // stringLowerT0 skips 1, 4, 13 and 15 and stops at 24.
        LazyKt.lazy(new AccountPermissionStrings(0));
        stringLowerA0 = LazyKt.lazy(new AccountPermissionStrings(2));
        stringLowerB0 = LazyKt.lazy(new AccountPermissionStrings(3));
        stringLowerC0 = LazyKt.lazy(new AccountPermissionStrings(5));
        stringLowerD0 = LazyKt.lazy(new AccountPermissionStrings(6));
        stringLowerE0 = LazyKt.lazy(new AccountPermissionStrings(7));
        stringLowerF0 = LazyKt.lazy(new AccountPermissionStrings(8));
        stringLowerG0 = LazyKt.lazy(new AccountPermissionStrings(9));
        stringLowerH0 = LazyKt.lazy(new AccountPermissionStrings(10));
        stringLowerI0 = LazyKt.lazy(new AccountPermissionStrings(11));
        stringLowerJ0 = LazyKt.lazy(new AccountPermissionStrings(12));
        stringLowerK0 = LazyKt.lazy(new AccountPermissionStrings(14));
        stringLowerL0 = LazyKt.lazy(new AccountPermissionStrings(16));
        stringLowerM0 = LazyKt.lazy(new AccountPermissionStrings(17));
        stringLowerN0 = LazyKt.lazy(new AccountPermissionStrings(18));
        stringLowerO0 = LazyKt.lazy(new AccountPermissionStrings(19));
        stringLowerP0 = LazyKt.lazy(new AccountPermissionStrings(20));
        stringLowerQ0 = LazyKt.lazy(new AccountPermissionStrings(21));
        stringLowerR0 = LazyKt.lazy(new AccountPermissionStrings(22));
        stringLowerS0 = LazyKt.lazy(new AccountPermissionStrings(23));
        stringLowerT0 = LazyKt.lazy(new AccountPermissionStrings(24));
    }

    /**
     * Forces stringLowerA0, the handle around AccountPermissionStrings(2). The first call runs
     * that supplier under kotlin's default synchronized lazy mode, and later calls return the
     * cached object. The cast throws ClassCastException if the supplier returned something other
     * than a StringResource.
     */
    public static final StringResource getStringValue() {
        return (StringResource) stringLowerA0.getValue();
    }

    // Entries read by the screens under these names.
    public static final Lazy<StringResource> confirmLabel = stringLowerG0;
    /**
     * confirmLabel shares stringLowerG0's handle (AccountPermissionStrings(9)), while this field
     * wraps a new supplier, AppStringSupplier(117). The three named fields are assigned after the
     * static block, and the alias must stay below it because it reads a field the block assigns.
     */
    public static final Lazy<StringResource> dangerLabel = LazyKt.lazy(new AppStringSupplier(117));
    /**
     * AppStringSupplier(118) runs only on the first getValue. This class uses AppStringSupplier
     * indices 117 and 118, and StringResourcesA uses 114 to 116, so neither class repeats the
     * other's indices.
     */
    public static final Lazy<StringResource> primaryLabel = LazyKt.lazy(new AppStringSupplier(118));
}
