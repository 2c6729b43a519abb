package app.androidlink.strings;

/**
 * Lazily created string entries; each field is named after its supplier and the supplier's case index.
 */
public abstract class SoundStrings {
    /**
     * Field initializers run in textual order, before the static block, when the class is first
     * initialized. The number passed to each supplier must equal the number in the field's name.
     * Nothing ties the two together, so a changed index needs a rename.
     */
    public static final core.Lazy stringEntryAt17 = core.ErrorLogger.lazy(new StringEntrySupplier(17));
    public static final core.Lazy stringEntryAt19 = core.ErrorLogger.lazy(new StringEntrySupplier(19));
    public static final core.Lazy setupShareAt1 = core.ErrorLogger.lazy(new SetupShareStrings(1));
    public static final core.Lazy setupShareAt13 = core.ErrorLogger.lazy(new SetupShareStrings(13));
    public static final core.Lazy setupShareAt25 = core.ErrorLogger.lazy(new SetupShareStrings(25));
    public static final core.Lazy shareSoundSetupAt7 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(7));
    public static final core.Lazy shareSoundSetupAt19 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(19));
    public static final core.Lazy soundStatsAt1 = core.ErrorLogger.lazy(new SoundStatsStrings(1));
    public static final core.Lazy soundStatsAt13 = core.ErrorLogger.lazy(new SoundStatsStrings(13));
    public static final core.Lazy soundStatsAt25 = core.ErrorLogger.lazy(new SoundStatsStrings(25));
    /**
     * Fields with an initializer are grouped by supplier in several passes, not sorted by index.
     * Adding a field anywhere in this list is fine as long as its name and index still agree.
     */
    public static final core.Lazy stringEntryAt28 = core.ErrorLogger.lazy(new StringEntrySupplier(28));
    public static final core.Lazy setupShareAt9 = core.ErrorLogger.lazy(new SetupShareStrings(9));
    public static final core.Lazy setupShareAt20 = core.ErrorLogger.lazy(new SetupShareStrings(20));
    public static final core.Lazy shareSoundSetupAt1 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(1));
    public static final core.Lazy shareSoundSetupAt12 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(12));
    public static final core.Lazy shareSoundSetupAt23 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(23));
    public static final core.Lazy soundStatsAt4 = core.ErrorLogger.lazy(new SoundStatsStrings(4));
    public static final core.Lazy soundStatsAt15 = core.ErrorLogger.lazy(new SoundStatsStrings(15));
    public static final core.Lazy soundStatsAt26 = core.ErrorLogger.lazy(new SoundStatsStrings(26));
    public static final core.Lazy stringEntryAt18 = core.ErrorLogger.lazy(new StringEntrySupplier(18));
    public static final core.Lazy stringEntryAt20 = core.ErrorLogger.lazy(new StringEntrySupplier(20));
    public static final core.Lazy stringEntryAt21 = core.ErrorLogger.lazy(new StringEntrySupplier(21));
    public static final core.Lazy stringEntryAt22 = core.ErrorLogger.lazy(new StringEntrySupplier(22));
    /**
     * Blank finals from here on have no initializer, so the static block must assign each one
     * exactly once. Dropping or repeating an assignment is rejected at compile time.
     */
    public static final core.Lazy stringEntryAt24;
    public static final core.Lazy stringEntryAt25;
    public static final core.Lazy stringEntryAt26;
    public static final core.Lazy stringEntryAt27;
    public static final core.Lazy stringEntryAt29;
    public static final core.Lazy setupShareAt0;
    public static final core.Lazy setupShareAt2;
    public static final core.Lazy setupShareAt3;
    public static final core.Lazy setupShareAt4;
    public static final core.Lazy setupShareAt5;
    public static final core.Lazy setupShareAt6;
    public static final core.Lazy setupShareAt7;
    public static final core.Lazy setupShareAt8;
    public static final core.Lazy setupShareAt10;
    public static final core.Lazy setupShareAt11;
    public static final core.Lazy setupShareAt12;
    public static final core.Lazy setupShareAt14;
    public static final core.Lazy setupShareAt15;
    public static final core.Lazy setupShareAt16;
    public static final core.Lazy setupShareAt18;
    public static final core.Lazy setupShareAt19;
    public static final core.Lazy setupShareAt21;
    public static final core.Lazy setupShareAt22;
    public static final core.Lazy setupShareAt23;
    public static final core.Lazy setupShareAt24;
    public static final core.Lazy shareSoundSetupAt0;
    public static final core.Lazy shareSoundSetupAt2;
    public static final core.Lazy shareSoundSetupAt3;
    public static final core.Lazy shareSoundSetupAt4;
    public static final core.Lazy shareSoundSetupAt6;
    public static final core.Lazy shareSoundSetupAt8;
    public static final core.Lazy shareSoundSetupAt9;
    public static final core.Lazy shareSoundSetupAt10;
    public static final core.Lazy shareSoundSetupAt11;
    public static final core.Lazy shareSoundSetupAt15;
    public static final core.Lazy shareSoundSetupAt21;
    public static final core.Lazy shareSoundSetupAt25;
    public static final core.Lazy shareSoundSetupAt27;
    public static final core.Lazy soundStatsAt5;
    public static final core.Lazy soundStatsAt10;
    public static final core.Lazy soundStatsAt12;
    public static final core.Lazy soundStatsAt16;
    public static final core.Lazy soundStatsAt17;
    public static final core.Lazy soundStatsAt18;
    public static final core.Lazy soundStatsAt19;
    public static final core.Lazy soundStatsAt20;
    public static final core.Lazy soundStatsAt21;
    public static final core.Lazy soundStatsAt22;
    public static final core.Lazy soundStatsAt23;
    public static final core.Lazy soundStatsAt24;

    static {
        // A failure thrown by any lazy call in this block, or in a field initializer above, aborts
        // class initialization with ExceptionInInitializerError. Every later access to any field
        // of SoundStrings then throws NoClassDefFoundError.
        core.ErrorLogger.lazy(new StringEntrySupplier(23));
        stringEntryAt24 = core.ErrorLogger.lazy(new StringEntrySupplier(24));
        stringEntryAt25 = core.ErrorLogger.lazy(new StringEntrySupplier(25));
        stringEntryAt26 = core.ErrorLogger.lazy(new StringEntrySupplier(26));
        stringEntryAt27 = core.ErrorLogger.lazy(new StringEntrySupplier(27));
        stringEntryAt29 = core.ErrorLogger.lazy(new StringEntrySupplier(29));
        // SetupShareStrings indices 0 to 29 are all constructed in this class. Indices 1, 9, 13,
        // 20 and 25 come from field initializers, and the rest come from this run. Only the calls
        // with an assignment give a field something to hold.
        setupShareAt0 = core.ErrorLogger.lazy(new SetupShareStrings(0));
        setupShareAt2 = core.ErrorLogger.lazy(new SetupShareStrings(2));
        setupShareAt3 = core.ErrorLogger.lazy(new SetupShareStrings(3));
        setupShareAt4 = core.ErrorLogger.lazy(new SetupShareStrings(4));
        setupShareAt5 = core.ErrorLogger.lazy(new SetupShareStrings(5));
        setupShareAt6 = core.ErrorLogger.lazy(new SetupShareStrings(6));
        setupShareAt7 = core.ErrorLogger.lazy(new SetupShareStrings(7));
        setupShareAt8 = core.ErrorLogger.lazy(new SetupShareStrings(8));
        setupShareAt10 = core.ErrorLogger.lazy(new SetupShareStrings(10));
        setupShareAt11 = core.ErrorLogger.lazy(new SetupShareStrings(11));
        setupShareAt12 = core.ErrorLogger.lazy(new SetupShareStrings(12));
        setupShareAt14 = core.ErrorLogger.lazy(new SetupShareStrings(14));
        setupShareAt15 = core.ErrorLogger.lazy(new SetupShareStrings(15));
        setupShareAt16 = core.ErrorLogger.lazy(new SetupShareStrings(16));
        core.ErrorLogger.lazy(new SetupShareStrings(17));
        setupShareAt18 = core.ErrorLogger.lazy(new SetupShareStrings(18));
        setupShareAt19 = core.ErrorLogger.lazy(new SetupShareStrings(19));
        setupShareAt21 = core.ErrorLogger.lazy(new SetupShareStrings(21));
        setupShareAt22 = core.ErrorLogger.lazy(new SetupShareStrings(22));
        setupShareAt23 = core.ErrorLogger.lazy(new SetupShareStrings(23));
        setupShareAt24 = core.ErrorLogger.lazy(new SetupShareStrings(24));
        core.ErrorLogger.lazy(new SetupShareStrings(26));
        core.ErrorLogger.lazy(new SetupShareStrings(27));
        core.ErrorLogger.lazy(new SetupShareStrings(28));
        core.ErrorLogger.lazy(new SetupShareStrings(29));
        // ShareSoundSetupStrings indices 0 to 29 are all constructed in this class. Indices 1, 7,
        // 12, 19 and 23 come from field initializers. The run here keeps ascending order, and each
        // blank final takes the wrapper for the index in its name.
        shareSoundSetupAt0 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(0));
        shareSoundSetupAt2 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(2));
        shareSoundSetupAt3 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(3));
        shareSoundSetupAt4 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(4));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(5));
        shareSoundSetupAt6 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(6));
        shareSoundSetupAt8 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(8));
        shareSoundSetupAt9 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(9));
        shareSoundSetupAt10 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(10));
        shareSoundSetupAt11 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(11));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(13));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(14));
        shareSoundSetupAt15 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(15));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(16));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(17));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(18));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(20));
        shareSoundSetupAt21 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(21));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(22));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(24));
        shareSoundSetupAt25 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(25));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(26));
        shareSoundSetupAt27 = core.ErrorLogger.lazy(new ShareSoundSetupStrings(27));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(28));
        core.ErrorLogger.lazy(new ShareSoundSetupStrings(29));
        // The SoundStatsStrings run covers 0 to 24 except indices 1, 4, 13 and 15, which come from
        // field initializers, as do 25 and 26. Indices 27 to 29 are not constructed in this class.
        core.ErrorLogger.lazy(new SoundStatsStrings(0));
        core.ErrorLogger.lazy(new SoundStatsStrings(2));
        core.ErrorLogger.lazy(new SoundStatsStrings(3));
        soundStatsAt5 = core.ErrorLogger.lazy(new SoundStatsStrings(5));
        core.ErrorLogger.lazy(new SoundStatsStrings(6));
        core.ErrorLogger.lazy(new SoundStatsStrings(7));
        core.ErrorLogger.lazy(new SoundStatsStrings(8));
        core.ErrorLogger.lazy(new SoundStatsStrings(9));
        soundStatsAt10 = core.ErrorLogger.lazy(new SoundStatsStrings(10));
        core.ErrorLogger.lazy(new SoundStatsStrings(11));
        soundStatsAt12 = core.ErrorLogger.lazy(new SoundStatsStrings(12));
        core.ErrorLogger.lazy(new SoundStatsStrings(14));
        soundStatsAt16 = core.ErrorLogger.lazy(new SoundStatsStrings(16));
        soundStatsAt17 = core.ErrorLogger.lazy(new SoundStatsStrings(17));
        soundStatsAt18 = core.ErrorLogger.lazy(new SoundStatsStrings(18));
        soundStatsAt19 = core.ErrorLogger.lazy(new SoundStatsStrings(19));
        soundStatsAt20 = core.ErrorLogger.lazy(new SoundStatsStrings(20));
        soundStatsAt21 = core.ErrorLogger.lazy(new SoundStatsStrings(21));
        soundStatsAt22 = core.ErrorLogger.lazy(new SoundStatsStrings(22));
        soundStatsAt23 = core.ErrorLogger.lazy(new SoundStatsStrings(23));
        soundStatsAt24 = core.ErrorLogger.lazy(new SoundStatsStrings(24));
    }
}
