/*
 * Builds a fixed set of kotlin Lazy handles during class initialization, each wrapping a supplier
 * object constructed with a small integer, and exposes many of them as public static fields. The
 * static block runs first: it assigns the blank final fields in a set order and drops the other
 * Lazy results. The named fields declared after the block then alias some of those handles or wrap
 * further suppliers. Every Lazy waits for getValue before running its supplier, except macAction
 * and macHint, which obtain a value while the class initializes. The first use of any member of
 * this class therefore runs those two suppliers.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * The class is abstract and has only static members, so it cannot be instantiated directly and is
 * used only through its fields. Most fields use the raw Lazy type, so getValue returns Object and
 * readers must cast it.
 */
public abstract class StringResourcesA {
    /**
     * These are blank finals, and each must be assigned exactly once in the static block below.
     * The compiler rejects a field left unassigned or assigned twice, so adding a field here means
     * adding its assignment there.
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
    /**
     * The A0 to X0 names continue after the upper-case letters. Which supplier and index each
     * field wraps is set only by its assignment in the static block, not by its position in this
     * list.
     */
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
        LazyKt.lazy(new InstallStringSupplier(26));
        // The Lazy returned here is dropped, so no field of this class exposes it. LazyKt.lazy
        // still receives each supplier, so removing or reordering these calls changes what it is
        // given.
        LazyKt.lazy(new InstallStringSupplier(28));
        // Across this block, MacStringLookup, MacKeyStringProvider and MacSettingsStrings each
        // receive every index from 0 to 29 exactly once: a few indices out of sequence near the
        // top, the rest in ascending runs. InstallStringSupplier receives only 26 to 29, and
        // SoundMediaStrings only 0 to 5.
        LazyKt.lazy(new MacStringLookup(10));
        LazyKt.lazy(new MacStringLookup(22));
        LazyKt.lazy(new MacKeyStringProvider(4));
        LazyKt.lazy(new MacKeyStringProvider(16));
        LazyKt.lazy(new MacKeyStringProvider(28));
        // Assignments start here. Field names follow the alphabet but supplier indices do not, so
        // stringLowerA wraps MacSettingsStrings(10) and stringLowerD wraps MacStringLookup(7); a
        // field's letter says nothing about which entry it holds.
        stringLowerA = LazyKt.lazy(new MacSettingsStrings(10));
        stringLowerB = LazyKt.lazy(new MacSettingsStrings(22));
        stringLowerC = LazyKt.lazy(new SoundMediaStrings(4));
        stringLowerD = LazyKt.lazy(new MacStringLookup(7));
        stringLowerE = LazyKt.lazy(new MacStringLookup(18));
        stringLowerF = LazyKt.lazy(new MacStringLookup(29));
        stringLowerG = LazyKt.lazy(new MacKeyStringProvider(10));
        stringLowerH = LazyKt.lazy(new MacKeyStringProvider(21));
        stringLowerI = LazyKt.lazy(new MacSettingsStrings(2));
        stringLowerJ = LazyKt.lazy(new MacSettingsStrings(13));
        stringLowerK = LazyKt.lazy(new MacSettingsStrings(24));
        stringLowerL = LazyKt.lazy(new SoundMediaStrings(5));
        stringLowerM = LazyKt.lazy(new InstallStringSupplier(27));
        stringLowerN = LazyKt.lazy(new InstallStringSupplier(29));
        // This ascending run over MacStringLookup leaves out 7, 10, 18, 22 and 29, which were used
        // above. Indices 2 and 11 to 15 are wrapped in a Lazy but not kept.
        stringLowerO = LazyKt.lazy(new MacStringLookup(0));
        stringLowerP = LazyKt.lazy(new MacStringLookup(1));
        LazyKt.lazy(new MacStringLookup(2));
        stringLowerQ = LazyKt.lazy(new MacStringLookup(3));
        stringLowerR = LazyKt.lazy(new MacStringLookup(4));
        stringLowerS = LazyKt.lazy(new MacStringLookup(5));
        stringLowerT = LazyKt.lazy(new MacStringLookup(6));
        stringLowerU = LazyKt.lazy(new MacStringLookup(8));
        stringLowerV = LazyKt.lazy(new MacStringLookup(9));
        LazyKt.lazy(new MacStringLookup(11));
        LazyKt.lazy(new MacStringLookup(12));
        LazyKt.lazy(new MacStringLookup(13));
        LazyKt.lazy(new MacStringLookup(14));
        LazyKt.lazy(new MacStringLookup(15));
        stringLowerW = LazyKt.lazy(new MacStringLookup(16));
        stringLowerX = LazyKt.lazy(new MacStringLookup(17));
        stringLowerY = LazyKt.lazy(new MacStringLookup(19));
        stringLowerZ = LazyKt.lazy(new MacStringLookup(20));
        stringUpperA = LazyKt.lazy(new MacStringLookup(21));
        stringUpperB = LazyKt.lazy(new MacStringLookup(23));
        stringUpperC = LazyKt.lazy(new MacStringLookup(24));
        stringUpperD = LazyKt.lazy(new MacStringLookup(25));
        stringUpperE = LazyKt.lazy(new MacStringLookup(26));
        stringUpperF = LazyKt.lazy(new MacStringLookup(27));
        stringUpperG = LazyKt.lazy(new MacStringLookup(28));
        // This ascending run over MacKeyStringProvider leaves out 4, 10, 16, 21 and 28, which
        // appear earlier in the block. Its results are stored through stringUpperZ and on into the
        // A0 to D0 fields, and 27 and 29 are dropped.
        stringUpperH = LazyKt.lazy(new MacKeyStringProvider(0));
        stringUpperI = LazyKt.lazy(new MacKeyStringProvider(1));
        stringUpperJ = LazyKt.lazy(new MacKeyStringProvider(2));
        stringUpperK = LazyKt.lazy(new MacKeyStringProvider(3));
        stringUpperL = LazyKt.lazy(new MacKeyStringProvider(5));
        stringUpperM = LazyKt.lazy(new MacKeyStringProvider(6));
        stringUpperN = LazyKt.lazy(new MacKeyStringProvider(7));
        stringUpperO = LazyKt.lazy(new MacKeyStringProvider(8));
        stringUpperP = LazyKt.lazy(new MacKeyStringProvider(9));
        stringUpperQ = LazyKt.lazy(new MacKeyStringProvider(11));
        stringUpperR = LazyKt.lazy(new MacKeyStringProvider(12));
        stringUpperS = LazyKt.lazy(new MacKeyStringProvider(13));
        stringUpperT = LazyKt.lazy(new MacKeyStringProvider(14));
        stringUpperU = LazyKt.lazy(new MacKeyStringProvider(15));
        stringUpperV = LazyKt.lazy(new MacKeyStringProvider(17));
        stringUpperW = LazyKt.lazy(new MacKeyStringProvider(18));
        stringUpperX = LazyKt.lazy(new MacKeyStringProvider(19));
        stringUpperY = LazyKt.lazy(new MacKeyStringProvider(20));
        stringUpperZ = LazyKt.lazy(new MacKeyStringProvider(22));
        stringLowerA0 = LazyKt.lazy(new MacKeyStringProvider(23));
        stringLowerB0 = LazyKt.lazy(new MacKeyStringProvider(24));
        stringLowerC0 = LazyKt.lazy(new MacKeyStringProvider(25));
        stringLowerD0 = LazyKt.lazy(new MacKeyStringProvider(26));
        LazyKt.lazy(new MacKeyStringProvider(27));
        LazyKt.lazy(new MacKeyStringProvider(29));
        // This MacSettingsStrings run leaves out 2, 10, 13, 22 and 24, which were assigned
        // earlier. Of the rest, 0, 1, 6, 8, 9, 11, 12, 15 and 16 are dropped, and the others fill
        // E0 to T0.
        LazyKt.lazy(new MacSettingsStrings(0));
        LazyKt.lazy(new MacSettingsStrings(1));
        stringLowerE0 = LazyKt.lazy(new MacSettingsStrings(3));
        stringLowerF0 = LazyKt.lazy(new MacSettingsStrings(4));
        stringLowerG0 = LazyKt.lazy(new MacSettingsStrings(5));
        LazyKt.lazy(new MacSettingsStrings(6));
        stringLowerH0 = LazyKt.lazy(new MacSettingsStrings(7));
        LazyKt.lazy(new MacSettingsStrings(8));
        LazyKt.lazy(new MacSettingsStrings(9));
        LazyKt.lazy(new MacSettingsStrings(11));
        LazyKt.lazy(new MacSettingsStrings(12));
        stringLowerI0 = LazyKt.lazy(new MacSettingsStrings(14));
        LazyKt.lazy(new MacSettingsStrings(15));
        LazyKt.lazy(new MacSettingsStrings(16));
        stringLowerJ0 = LazyKt.lazy(new MacSettingsStrings(17));
        stringLowerK0 = LazyKt.lazy(new MacSettingsStrings(18));
        stringLowerL0 = LazyKt.lazy(new MacSettingsStrings(19));
        stringLowerM0 = LazyKt.lazy(new MacSettingsStrings(20));
        stringLowerN0 = LazyKt.lazy(new MacSettingsStrings(21));
        stringLowerO0 = LazyKt.lazy(new MacSettingsStrings(23));
        stringLowerP0 = LazyKt.lazy(new MacSettingsStrings(25));
        stringLowerQ0 = LazyKt.lazy(new MacSettingsStrings(26));
        stringLowerR0 = LazyKt.lazy(new MacSettingsStrings(27));
        stringLowerS0 = LazyKt.lazy(new MacSettingsStrings(28));
        stringLowerT0 = LazyKt.lazy(new MacSettingsStrings(29));
        // SoundMediaStrings 0 to 3 complete that supplier's range together with 4 and 5, which
        // went to stringLowerC and stringLowerL.
        stringLowerU0 = LazyKt.lazy(new SoundMediaStrings(0));
        stringLowerV0 = LazyKt.lazy(new SoundMediaStrings(1));
        stringLowerW0 = LazyKt.lazy(new SoundMediaStrings(2));
        stringLowerX0 = LazyKt.lazy(new SoundMediaStrings(3));
    }

    // Entries read by the screens under these names.
    public static final Lazy<StringResource> bubbleSummary = stringLowerN0;
    /**
     * bubbleSummary and bubbleTitle are the same Lazy instances as stringLowerN0 and stringLowerM0
     * (MacSettingsStrings(21) and (20)), not copies. Forcing either name runs the supplier once,
     * and both names then return the same cached value. These fields read values assigned in the
     * static block, so they must stay below it.
     */
    public static final Lazy<StringResource> bubbleTitle = stringLowerM0;
    /**
     * A new handle, not an alias. AppStringSupplier(114) runs only on the first getValue, and
     * because kotlin's default lazy mode is synchronized, concurrent readers all see one value.
     */
    public static final Lazy<StringResource> eighthSectionTitle = LazyKt.lazy(new AppStringSupplier(114));
    public static final Lazy<StringResource> focusTitle = stringLowerO0;
    /**
     * Eager: invoke is called directly while the class initializes, with no Lazy around it, so
     * this supplier runs on first use of the class. If it returns anything other than a
     * StringResource, the cast throws and class initialization fails with
     * ExceptionInInitializerError.
     */
    public static final StringResource macAction = (StringResource) new AppStringSupplier(115).invoke();
    /**
     * Forces stringLowerB0, the Lazy around MacKeyStringProvider(24), during class initialization.
     * Later calls to stringLowerB0.getValue() return this same cached object.
     */
    public static final StringResource macHint = (StringResource) stringLowerB0.getValue();
    /**
     * AppStringSupplier(116) waits for the first getValue. The indices 114 to 116 used after the
     * static block lie outside the 0 to 29 range that the other suppliers in this class receive.
     */
    public static final Lazy<StringResource> statusDisabled = LazyKt.lazy(new AppStringSupplier(116));
}
