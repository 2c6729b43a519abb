package app.androidlink.strings;

/**
 * Lazily created string entries; each field is named after its supplier and the supplier's case index.
 */
public abstract class DisclosureAndSoundStrings {
    /**
     * Java runs these field initializers top to bottom, and all of them run before the static
     * block below. So every wrapper declared with an initializer exists before any call in that
     * block is made. The number passed to each supplier must match the number in the field's name.
     * Nothing checks this, so a changed index needs a matching rename.
     */
    public static final core.Lazy deviceStringsAt26 = core.ErrorLogger.lazy(new DeviceStrings(26));
    public static final core.Lazy deviceStringsAt28 = core.ErrorLogger.lazy(new DeviceStrings(28));
    public static final core.Lazy deviceOnboardingAt10 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(10));
    public static final core.Lazy deviceOnboardingAt22 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(22));
    public static final core.Lazy deviceStrings2At4 = core.ErrorLogger.lazy(new DeviceStrings2(4));
    public static final core.Lazy deviceStrings2At16 = core.ErrorLogger.lazy(new DeviceStrings2(16));
    public static final core.Lazy deviceStrings2At28 = core.ErrorLogger.lazy(new DeviceStrings2(28));
    public static final core.Lazy devicesDisclosureAt10 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(10));
    public static final core.Lazy devicesDisclosureAt22 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(22));
    /**
     * Only indices 4 and 5 of DisclosureDisplayStrings are set here. Indices 0 to 3 are assigned
     * at the end of the static block.
     */
    public static final core.Lazy disclosureDisplayAt4 = core.ErrorLogger.lazy(new DisclosureDisplayStrings(4));
    public static final core.Lazy deviceOnboardingAt7 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(7));
    public static final core.Lazy deviceOnboardingAt18 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(18));
    public static final core.Lazy deviceOnboardingAt29 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(29));
    public static final core.Lazy deviceStrings2At10 = core.ErrorLogger.lazy(new DeviceStrings2(10));
    public static final core.Lazy deviceStrings2At21 = core.ErrorLogger.lazy(new DeviceStrings2(21));
    public static final core.Lazy devicesDisclosureAt2 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(2));
    public static final core.Lazy devicesDisclosureAt13 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(13));
    public static final core.Lazy devicesDisclosureAt24 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(24));
    public static final core.Lazy disclosureDisplayAt5 = core.ErrorLogger.lazy(new DisclosureDisplayStrings(5));
    public static final core.Lazy deviceStringsAt27 = core.ErrorLogger.lazy(new DeviceStrings(27));
    public static final core.Lazy deviceStringsAt29 = core.ErrorLogger.lazy(new DeviceStrings(29));
    public static final core.Lazy deviceOnboardingAt0 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(0));
    public static final core.Lazy deviceOnboardingAt1 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(1));
    public static final core.Lazy deviceOnboardingAt2 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(2));
    public static final core.Lazy deviceOnboardingAt3 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(3));
    public static final core.Lazy deviceOnboardingAt4 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(4));
    public static final core.Lazy deviceOnboardingAt5 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(5));
    public static final core.Lazy deviceOnboardingAt6 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(6));
    public static final core.Lazy deviceOnboardingAt8 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(8));
    public static final core.Lazy deviceOnboardingAt9 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(9));
    public static final core.Lazy deviceOnboardingAt11 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(11));
    public static final core.Lazy deviceOnboardingAt12 = core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(12));
    /**
     * These blank finals have no initializer, so the static block must assign each one exactly
     * once. A missing or doubled assignment there is a compile error, not a runtime fault.
     */
    public static final core.Lazy deviceStrings2At7;
    public static final core.Lazy deviceStrings2At22;
    public static final core.Lazy deviceStrings2At23;
    public static final core.Lazy deviceStrings2At24;
    public static final core.Lazy deviceStrings2At25;
    public static final core.Lazy devicesDisclosureAt9;
    public static final core.Lazy devicesDisclosureAt11;
    public static final core.Lazy devicesDisclosureAt23;
    public static final core.Lazy devicesDisclosureAt25;
    public static final core.Lazy devicesDisclosureAt26;
    public static final core.Lazy devicesDisclosureAt27;
    public static final core.Lazy devicesDisclosureAt28;
    public static final core.Lazy devicesDisclosureAt29;
    public static final core.Lazy disclosureDisplayAt0;
    public static final core.Lazy disclosureDisplayAt1;
    public static final core.Lazy disclosureDisplayAt2;
    public static final core.Lazy disclosureDisplayAt3;

    static {
        // If any lazy call in this block, or in a field initializer above, throws, class
        // initialization fails with ExceptionInInitializerError. After that, every later use of
        // any field in this class fails with NoClassDefFoundError.
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(13));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(14));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(15));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(16));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(17));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(19));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(20));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(21));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(23));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(24));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(25));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(26));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(27));
        core.ErrorLogger.lazy(new DeviceOnboardingStringSupplier(28));
        core.ErrorLogger.lazy(new DeviceStrings2(0));
        core.ErrorLogger.lazy(new DeviceStrings2(1));
        core.ErrorLogger.lazy(new DeviceStrings2(2));
        core.ErrorLogger.lazy(new DeviceStrings2(3));
        core.ErrorLogger.lazy(new DeviceStrings2(5));
        core.ErrorLogger.lazy(new DeviceStrings2(6));
        // Within each supplier, assignments and plain calls follow ascending index order. Each
        // blank final takes the wrapper built for the index in its name.
        deviceStrings2At7 = core.ErrorLogger.lazy(new DeviceStrings2(7));
        core.ErrorLogger.lazy(new DeviceStrings2(8));
        core.ErrorLogger.lazy(new DeviceStrings2(9));
        core.ErrorLogger.lazy(new DeviceStrings2(11));
        core.ErrorLogger.lazy(new DeviceStrings2(12));
        core.ErrorLogger.lazy(new DeviceStrings2(13));
        core.ErrorLogger.lazy(new DeviceStrings2(14));
        core.ErrorLogger.lazy(new DeviceStrings2(15));
        core.ErrorLogger.lazy(new DeviceStrings2(17));
        core.ErrorLogger.lazy(new DeviceStrings2(18));
        core.ErrorLogger.lazy(new DeviceStrings2(19));
        core.ErrorLogger.lazy(new DeviceStrings2(20));
        deviceStrings2At22 = core.ErrorLogger.lazy(new DeviceStrings2(22));
        deviceStrings2At23 = core.ErrorLogger.lazy(new DeviceStrings2(23));
        deviceStrings2At24 = core.ErrorLogger.lazy(new DeviceStrings2(24));
        deviceStrings2At25 = core.ErrorLogger.lazy(new DeviceStrings2(25));
        core.ErrorLogger.lazy(new DeviceStrings2(26));
        core.ErrorLogger.lazy(new DeviceStrings2(27));
        core.ErrorLogger.lazy(new DeviceStrings2(29));
        // The DevicesDisclosureStrings calls cover every index from 0 to 29 that has no field
        // initializer above. Indices 2, 10, 13, 22 and 24 come from those initializers.
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(0));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(1));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(3));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(4));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(5));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(6));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(7));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(8));
        devicesDisclosureAt9 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(9));
        devicesDisclosureAt11 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(11));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(12));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(14));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(15));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(16));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(17));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(18));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(19));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(20));
        core.ErrorLogger.lazy(new DevicesDisclosureStrings(21));
        devicesDisclosureAt23 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(23));
        devicesDisclosureAt25 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(25));
        devicesDisclosureAt26 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(26));
        devicesDisclosureAt27 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(27));
        devicesDisclosureAt28 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(28));
        devicesDisclosureAt29 = core.ErrorLogger.lazy(new DevicesDisclosureStrings(29));
        // These are the final assignments. Once initialization completes, all six
        // DisclosureDisplayStrings fields, indices 0 to 5, hold a wrapper.
        disclosureDisplayAt0 = core.ErrorLogger.lazy(new DisclosureDisplayStrings(0));
        disclosureDisplayAt1 = core.ErrorLogger.lazy(new DisclosureDisplayStrings(1));
        disclosureDisplayAt2 = core.ErrorLogger.lazy(new DisclosureDisplayStrings(2));
        disclosureDisplayAt3 = core.ErrorLogger.lazy(new DisclosureDisplayStrings(3));
    }
}
