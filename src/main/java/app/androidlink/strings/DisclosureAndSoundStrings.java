/*
 * Keeps a set of static Kotlin Lazy handles, each wrapping a supplier object built with an integer
 * case index, so a supplier's invoke runs only when a caller first reads that handle's value. The
 * class is abstract and has only static members, so it acts as a holder that cannot be
 * instantiated directly. Java runs the field initializers at the top first, in textual order, and
 * then the static block, which assigns the remaining blank final fields. LazyKt.lazy does not call
 * its initializer, so initializing this class only builds the supplier objects and their Lazy
 * wrappers.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lazily created string entries; each field is named after its supplier and the supplier's case index.
 */
public abstract class DisclosureAndSoundStrings {
    /**
     * With a single argument, LazyKt.lazy gives a synchronized Lazy. The first getValue from any
     * thread runs the supplier once and caches what it returns, and later reads get that same
     * object. If the supplier throws, nothing is cached and the next read runs it again. The field
     * has the raw Lazy type, so a reader has to cast the value it gets.
     */
    public static final Lazy deviceStringsAt26 = LazyKt.lazy(new DeviceStrings(26));
    public static final Lazy deviceStringsAt28 = LazyKt.lazy(new DeviceStrings(28));
    /**
     * Each field holds its own supplier instance and its own Lazy. Two fields built from the same
     * supplier class with different indices, such as 10 and 22 here, therefore cache separate
     * values.
     */
    public static final Lazy deviceOnboardingAt10 = LazyKt.lazy(new DeviceOnboardingStringSupplier(10));
    public static final Lazy deviceOnboardingAt22 = LazyKt.lazy(new DeviceOnboardingStringSupplier(22));
    public static final Lazy deviceStrings2At4 = LazyKt.lazy(new DeviceStrings2(4));
    public static final Lazy deviceStrings2At16 = LazyKt.lazy(new DeviceStrings2(16));
    public static final Lazy deviceStrings2At28 = LazyKt.lazy(new DeviceStrings2(28));
    public static final Lazy devicesDisclosureAt10 = LazyKt.lazy(new DevicesDisclosureStrings(10));
    public static final Lazy devicesDisclosureAt22 = LazyKt.lazy(new DevicesDisclosureStrings(22));
    /**
     * Indices 4 and 5 of this supplier are set up among the field initializers, while indices 0 to
     * 3 come last in the static block. Field order follows neither supplier nor index, so look a
     * field up by name rather than by position.
     */
    public static final Lazy disclosureDisplayAt4 = LazyKt.lazy(new DisclosureDisplayStrings(4));
    public static final Lazy deviceOnboardingAt7 = LazyKt.lazy(new DeviceOnboardingStringSupplier(7));
    public static final Lazy deviceOnboardingAt18 = LazyKt.lazy(new DeviceOnboardingStringSupplier(18));
    public static final Lazy deviceOnboardingAt29 = LazyKt.lazy(new DeviceOnboardingStringSupplier(29));
    public static final Lazy deviceStrings2At10 = LazyKt.lazy(new DeviceStrings2(10));
    public static final Lazy deviceStrings2At21 = LazyKt.lazy(new DeviceStrings2(21));
    public static final Lazy devicesDisclosureAt2 = LazyKt.lazy(new DevicesDisclosureStrings(2));
    public static final Lazy devicesDisclosureAt13 = LazyKt.lazy(new DevicesDisclosureStrings(13));
    public static final Lazy devicesDisclosureAt24 = LazyKt.lazy(new DevicesDisclosureStrings(24));
    public static final Lazy disclosureDisplayAt5 = LazyKt.lazy(new DisclosureDisplayStrings(5));
    public static final Lazy deviceStringsAt27 = LazyKt.lazy(new DeviceStrings(27));
    public static final Lazy deviceStringsAt29 = LazyKt.lazy(new DeviceStrings(29));
    public static final Lazy deviceOnboardingAt0 = LazyKt.lazy(new DeviceOnboardingStringSupplier(0));
    public static final Lazy deviceOnboardingAt1 = LazyKt.lazy(new DeviceOnboardingStringSupplier(1));
    public static final Lazy deviceOnboardingAt2 = LazyKt.lazy(new DeviceOnboardingStringSupplier(2));
    public static final Lazy deviceOnboardingAt3 = LazyKt.lazy(new DeviceOnboardingStringSupplier(3));
    public static final Lazy deviceOnboardingAt4 = LazyKt.lazy(new DeviceOnboardingStringSupplier(4));
    public static final Lazy deviceOnboardingAt5 = LazyKt.lazy(new DeviceOnboardingStringSupplier(5));
    public static final Lazy deviceOnboardingAt6 = LazyKt.lazy(new DeviceOnboardingStringSupplier(6));
    public static final Lazy deviceOnboardingAt8 = LazyKt.lazy(new DeviceOnboardingStringSupplier(8));
    public static final Lazy deviceOnboardingAt9 = LazyKt.lazy(new DeviceOnboardingStringSupplier(9));
    public static final Lazy deviceOnboardingAt11 = LazyKt.lazy(new DeviceOnboardingStringSupplier(11));
    public static final Lazy deviceOnboardingAt12 = LazyKt.lazy(new DeviceOnboardingStringSupplier(12));
    /**
     * Blank final: it has no initializer, so Java requires exactly one assignment to it in the
     * static block below. The class does not compile if that assignment is removed or repeated.
     */
    public static final Lazy deviceStrings2At7;
    public static final Lazy deviceStrings2At22;
    public static final Lazy deviceStrings2At23;
    public static final Lazy deviceStrings2At24;
    public static final Lazy deviceStrings2At25;
    public static final Lazy devicesDisclosureAt9;
    public static final Lazy devicesDisclosureAt11;
    public static final Lazy devicesDisclosureAt23;
    public static final Lazy devicesDisclosureAt25;
    public static final Lazy devicesDisclosureAt26;
    public static final Lazy devicesDisclosureAt27;
    public static final Lazy devicesDisclosureAt28;
    public static final Lazy devicesDisclosureAt29;
    /**
     * These four are assigned at the very end of the static block, after every other Lazy in the
     * class has been created.
     */
    public static final Lazy disclosureDisplayAt0;
    public static final Lazy disclosureDisplayAt1;
    public static final Lazy disclosureDisplayAt2;
    public static final Lazy disclosureDisplayAt3;

    static {
        LazyKt.lazy(new DeviceOnboardingStringSupplier(13));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(14));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(15));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(16));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(17));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(19));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(20));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(21));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(23));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(24));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(25));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(26));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(27));
        LazyKt.lazy(new DeviceOnboardingStringSupplier(28));
        LazyKt.lazy(new DeviceStrings2(0));
        LazyKt.lazy(new DeviceStrings2(1));
        LazyKt.lazy(new DeviceStrings2(2));
        LazyKt.lazy(new DeviceStrings2(3));
        LazyKt.lazy(new DeviceStrings2(5));
        LazyKt.lazy(new DeviceStrings2(6));
        // Assigns the blank final declared above. Its place in this sequence only sets when the
        // Lazy object is built, not when the supplier runs, which still waits for the first
        // getValue.
        deviceStrings2At7 = LazyKt.lazy(new DeviceStrings2(7));
        LazyKt.lazy(new DeviceStrings2(8));
        LazyKt.lazy(new DeviceStrings2(9));
        LazyKt.lazy(new DeviceStrings2(11));
        LazyKt.lazy(new DeviceStrings2(12));
        LazyKt.lazy(new DeviceStrings2(13));
        LazyKt.lazy(new DeviceStrings2(14));
        LazyKt.lazy(new DeviceStrings2(15));
        LazyKt.lazy(new DeviceStrings2(17));
        LazyKt.lazy(new DeviceStrings2(18));
        LazyKt.lazy(new DeviceStrings2(19));
        LazyKt.lazy(new DeviceStrings2(20));
        // Indices 22 through 25 of DeviceStrings2 are kept in consecutive fields, assigned here in
        // index order.
        deviceStrings2At22 = LazyKt.lazy(new DeviceStrings2(22));
        deviceStrings2At23 = LazyKt.lazy(new DeviceStrings2(23));
        deviceStrings2At24 = LazyKt.lazy(new DeviceStrings2(24));
        deviceStrings2At25 = LazyKt.lazy(new DeviceStrings2(25));
        LazyKt.lazy(new DeviceStrings2(26));
        LazyKt.lazy(new DeviceStrings2(27));
        LazyKt.lazy(new DeviceStrings2(29));
        LazyKt.lazy(new DevicesDisclosureStrings(0));
        LazyKt.lazy(new DevicesDisclosureStrings(1));
        LazyKt.lazy(new DevicesDisclosureStrings(3));
        LazyKt.lazy(new DevicesDisclosureStrings(4));
        LazyKt.lazy(new DevicesDisclosureStrings(5));
        LazyKt.lazy(new DevicesDisclosureStrings(6));
        LazyKt.lazy(new DevicesDisclosureStrings(7));
        LazyKt.lazy(new DevicesDisclosureStrings(8));
        // Among the DevicesDisclosureStrings fields, indices 2, 10, 13, 22 and 24 are set by
        // initializers above, while 9, 11, 23 and 25 to 29 are set in this block.
        devicesDisclosureAt9 = LazyKt.lazy(new DevicesDisclosureStrings(9));
        devicesDisclosureAt11 = LazyKt.lazy(new DevicesDisclosureStrings(11));
        LazyKt.lazy(new DevicesDisclosureStrings(12));
        LazyKt.lazy(new DevicesDisclosureStrings(14));
        LazyKt.lazy(new DevicesDisclosureStrings(15));
        LazyKt.lazy(new DevicesDisclosureStrings(16));
        LazyKt.lazy(new DevicesDisclosureStrings(17));
        LazyKt.lazy(new DevicesDisclosureStrings(18));
        LazyKt.lazy(new DevicesDisclosureStrings(19));
        LazyKt.lazy(new DevicesDisclosureStrings(20));
        LazyKt.lazy(new DevicesDisclosureStrings(21));
        devicesDisclosureAt23 = LazyKt.lazy(new DevicesDisclosureStrings(23));
        devicesDisclosureAt25 = LazyKt.lazy(new DevicesDisclosureStrings(25));
        devicesDisclosureAt26 = LazyKt.lazy(new DevicesDisclosureStrings(26));
        devicesDisclosureAt27 = LazyKt.lazy(new DevicesDisclosureStrings(27));
        devicesDisclosureAt28 = LazyKt.lazy(new DevicesDisclosureStrings(28));
        devicesDisclosureAt29 = LazyKt.lazy(new DevicesDisclosureStrings(29));
        disclosureDisplayAt0 = LazyKt.lazy(new DisclosureDisplayStrings(0));
        disclosureDisplayAt1 = LazyKt.lazy(new DisclosureDisplayStrings(1));
        disclosureDisplayAt2 = LazyKt.lazy(new DisclosureDisplayStrings(2));
        disclosureDisplayAt3 = LazyKt.lazy(new DisclosureDisplayStrings(3));
    }
}
