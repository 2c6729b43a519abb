/*
 * Gathers StringResource handles in two groups: raw Lazy fields that wrap supplier objects built
 * with a case index, and, after the static block, named entries that screens read. Java runs field
 * initializers and the static block strictly in textual order, so each named entry that copies or
 * reads an indexed field finds it already assigned. Lazy named entries defer their supplier to the
 * first read, whereas plain StringResource entries call invoke or getValue while the class
 * initializes. A failure in one of those eager calls surfaces as an ExceptionInInitializerError
 * the first time any member of the class is used, and later uses get NoClassDefFoundError.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Lazily created string entries; each field is named after its supplier and the supplier's case index.
 */
public abstract class SoundStrings {
    /**
     * Raw Lazy holding a supplier by index. Nothing runs until getValue; the reader casts the
     * cached result, which is the same object every later reader receives.
     */
    public static final Lazy stringEntryAt17 = LazyKt.lazy(new StringEntrySupplier(17));
    public static final Lazy stringEntryAt19 = LazyKt.lazy(new StringEntrySupplier(19));
    /**
     * SetupShareStrings indices 1, 13 and 25 start here. Most of its other indices are blank
     * finals filled in the static block, and setupShareAt4 among them is read eagerly near the end
     * of the class.
     */
    public static final Lazy setupShareAt1 = LazyKt.lazy(new SetupShareStrings(1));
    public static final Lazy setupShareAt13 = LazyKt.lazy(new SetupShareStrings(13));
    public static final Lazy setupShareAt25 = LazyKt.lazy(new SetupShareStrings(25));
    public static final Lazy shareSoundSetupAt7 = LazyKt.lazy(new ShareSoundSetupStrings(7));
    public static final Lazy shareSoundSetupAt19 = LazyKt.lazy(new ShareSoundSetupStrings(19));
    public static final Lazy soundStatsAt1 = LazyKt.lazy(new SoundStatsStrings(1));
    public static final Lazy soundStatsAt13 = LazyKt.lazy(new SoundStatsStrings(13));
    public static final Lazy soundStatsAt25 = LazyKt.lazy(new SoundStatsStrings(25));
    public static final Lazy stringEntryAt28 = LazyKt.lazy(new StringEntrySupplier(28));
    public static final Lazy setupShareAt9 = LazyKt.lazy(new SetupShareStrings(9));
    public static final Lazy setupShareAt20 = LazyKt.lazy(new SetupShareStrings(20));
    public static final Lazy shareSoundSetupAt1 = LazyKt.lazy(new ShareSoundSetupStrings(1));
    public static final Lazy shareSoundSetupAt12 = LazyKt.lazy(new ShareSoundSetupStrings(12));
    public static final Lazy shareSoundSetupAt23 = LazyKt.lazy(new ShareSoundSetupStrings(23));
    public static final Lazy soundStatsAt4 = LazyKt.lazy(new SoundStatsStrings(4));
    public static final Lazy soundStatsAt15 = LazyKt.lazy(new SoundStatsStrings(15));
    public static final Lazy soundStatsAt26 = LazyKt.lazy(new SoundStatsStrings(26));
    public static final Lazy stringEntryAt18 = LazyKt.lazy(new StringEntrySupplier(18));
    public static final Lazy stringEntryAt20 = LazyKt.lazy(new StringEntrySupplier(20));
    public static final Lazy stringEntryAt21 = LazyKt.lazy(new StringEntrySupplier(21));
    public static final Lazy stringEntryAt22 = LazyKt.lazy(new StringEntrySupplier(22));
    /**
     * Blank finals from here on have no initializer. Each must be assigned exactly once in the
     * static block, or the class does not compile.
     */
    public static final Lazy stringEntryAt24;
    public static final Lazy stringEntryAt25;
    public static final Lazy stringEntryAt26;
    public static final Lazy stringEntryAt27;
    public static final Lazy stringEntryAt29;
    public static final Lazy setupShareAt0;
    public static final Lazy setupShareAt2;
    public static final Lazy setupShareAt3;
    public static final Lazy setupShareAt4;
    public static final Lazy setupShareAt5;
    public static final Lazy setupShareAt6;
    public static final Lazy setupShareAt7;
    public static final Lazy setupShareAt8;
    public static final Lazy setupShareAt10;
    public static final Lazy setupShareAt11;
    public static final Lazy setupShareAt12;
    public static final Lazy setupShareAt14;
    public static final Lazy setupShareAt15;
    public static final Lazy setupShareAt16;
    public static final Lazy setupShareAt18;
    public static final Lazy setupShareAt19;
    public static final Lazy setupShareAt21;
    public static final Lazy setupShareAt22;
    public static final Lazy setupShareAt23;
    public static final Lazy setupShareAt24;
    public static final Lazy shareSoundSetupAt0;
    public static final Lazy shareSoundSetupAt2;
    public static final Lazy shareSoundSetupAt3;
    public static final Lazy shareSoundSetupAt4;
    public static final Lazy shareSoundSetupAt6;
    public static final Lazy shareSoundSetupAt8;
    public static final Lazy shareSoundSetupAt9;
    public static final Lazy shareSoundSetupAt10;
    public static final Lazy shareSoundSetupAt11;
    public static final Lazy shareSoundSetupAt15;
    public static final Lazy shareSoundSetupAt21;
    public static final Lazy shareSoundSetupAt25;
    public static final Lazy shareSoundSetupAt27;
    public static final Lazy soundStatsAt5;
    public static final Lazy soundStatsAt10;
    public static final Lazy soundStatsAt12;
    public static final Lazy soundStatsAt16;
    public static final Lazy soundStatsAt17;
    public static final Lazy soundStatsAt18;
    public static final Lazy soundStatsAt19;
    public static final Lazy soundStatsAt20;
    public static final Lazy soundStatsAt21;
    public static final Lazy soundStatsAt22;
    public static final Lazy soundStatsAt23;
    public static final Lazy soundStatsAt24;

    static {
        LazyKt.lazy(new StringEntrySupplier(23));
        // Assigns the blank finals in the order they were declared above. The order matters for
        // the named entries at the bottom of the class, which read some of these fields.
        stringEntryAt24 = LazyKt.lazy(new StringEntrySupplier(24));
        stringEntryAt25 = LazyKt.lazy(new StringEntrySupplier(25));
        stringEntryAt26 = LazyKt.lazy(new StringEntrySupplier(26));
        stringEntryAt27 = LazyKt.lazy(new StringEntrySupplier(27));
        stringEntryAt29 = LazyKt.lazy(new StringEntrySupplier(29));
        setupShareAt0 = LazyKt.lazy(new SetupShareStrings(0));
        setupShareAt2 = LazyKt.lazy(new SetupShareStrings(2));
        setupShareAt3 = LazyKt.lazy(new SetupShareStrings(3));
        // Must be assigned here, ahead of screenCaptureNote, which reads it with getValue during
        // class initialization. That read makes the SetupShareStrings(4) supplier run as soon as
        // the class loads.
        setupShareAt4 = LazyKt.lazy(new SetupShareStrings(4));
        setupShareAt5 = LazyKt.lazy(new SetupShareStrings(5));
        setupShareAt6 = LazyKt.lazy(new SetupShareStrings(6));
        setupShareAt7 = LazyKt.lazy(new SetupShareStrings(7));
        setupShareAt8 = LazyKt.lazy(new SetupShareStrings(8));
        setupShareAt10 = LazyKt.lazy(new SetupShareStrings(10));
        setupShareAt11 = LazyKt.lazy(new SetupShareStrings(11));
        setupShareAt12 = LazyKt.lazy(new SetupShareStrings(12));
        setupShareAt14 = LazyKt.lazy(new SetupShareStrings(14));
        setupShareAt15 = LazyKt.lazy(new SetupShareStrings(15));
        setupShareAt16 = LazyKt.lazy(new SetupShareStrings(16));
        LazyKt.lazy(new SetupShareStrings(17));
        setupShareAt18 = LazyKt.lazy(new SetupShareStrings(18));
        setupShareAt19 = LazyKt.lazy(new SetupShareStrings(19));
        setupShareAt21 = LazyKt.lazy(new SetupShareStrings(21));
        setupShareAt22 = LazyKt.lazy(new SetupShareStrings(22));
        setupShareAt23 = LazyKt.lazy(new SetupShareStrings(23));
        setupShareAt24 = LazyKt.lazy(new SetupShareStrings(24));
        LazyKt.lazy(new SetupShareStrings(26));
        LazyKt.lazy(new SetupShareStrings(27));
        LazyKt.lazy(new SetupShareStrings(28));
        LazyKt.lazy(new SetupShareStrings(29));
        shareSoundSetupAt0 = LazyKt.lazy(new ShareSoundSetupStrings(0));
        shareSoundSetupAt2 = LazyKt.lazy(new ShareSoundSetupStrings(2));
        shareSoundSetupAt3 = LazyKt.lazy(new ShareSoundSetupStrings(3));
        shareSoundSetupAt4 = LazyKt.lazy(new ShareSoundSetupStrings(4));
        LazyKt.lazy(new ShareSoundSetupStrings(5));
        shareSoundSetupAt6 = LazyKt.lazy(new ShareSoundSetupStrings(6));
        shareSoundSetupAt8 = LazyKt.lazy(new ShareSoundSetupStrings(8));
        shareSoundSetupAt9 = LazyKt.lazy(new ShareSoundSetupStrings(9));
        shareSoundSetupAt10 = LazyKt.lazy(new ShareSoundSetupStrings(10));
        shareSoundSetupAt11 = LazyKt.lazy(new ShareSoundSetupStrings(11));
        LazyKt.lazy(new ShareSoundSetupStrings(13));
        LazyKt.lazy(new ShareSoundSetupStrings(14));
        shareSoundSetupAt15 = LazyKt.lazy(new ShareSoundSetupStrings(15));
        LazyKt.lazy(new ShareSoundSetupStrings(16));
        LazyKt.lazy(new ShareSoundSetupStrings(17));
        LazyKt.lazy(new ShareSoundSetupStrings(18));
        // Assigns muteLabel, which is declared further down without an initializer. Java permits a
        // simple-name assignment before the declaration, since only reads count as illegal forward
        // references. This is the field's one definite assignment.
        muteLabel = LazyKt.lazy(new ShareSoundSetupStrings(20));
        // mutedHint, declared further down, copies this reference. Both names therefore share one
        // Lazy, and the supplier runs at most once for either.
        shareSoundSetupAt21 = LazyKt.lazy(new ShareSoundSetupStrings(21));
        LazyKt.lazy(new ShareSoundSetupStrings(22));
        LazyKt.lazy(new ShareSoundSetupStrings(24));
        shareSoundSetupAt25 = LazyKt.lazy(new ShareSoundSetupStrings(25));
        LazyKt.lazy(new ShareSoundSetupStrings(26));
        shareSoundSetupAt27 = LazyKt.lazy(new ShareSoundSetupStrings(27));
        LazyKt.lazy(new ShareSoundSetupStrings(28));
        LazyKt.lazy(new ShareSoundSetupStrings(29));
        LazyKt.lazy(new SoundStatsStrings(0));
        LazyKt.lazy(new SoundStatsStrings(2));
        // Same forward assignment as muteLabel above, here for modeTitle.
        modeTitle = LazyKt.lazy(new SoundStatsStrings(3));
        // modeHint later copies this reference, so the two names share one Lazy and one cached
        // value.
        soundStatsAt5 = LazyKt.lazy(new SoundStatsStrings(5));
        LazyKt.lazy(new SoundStatsStrings(6));
        LazyKt.lazy(new SoundStatsStrings(7));
        LazyKt.lazy(new SoundStatsStrings(8));
        LazyKt.lazy(new SoundStatsStrings(9));
        soundStatsAt10 = LazyKt.lazy(new SoundStatsStrings(10));
        LazyKt.lazy(new SoundStatsStrings(11));
        soundStatsAt12 = LazyKt.lazy(new SoundStatsStrings(12));
        LazyKt.lazy(new SoundStatsStrings(14));
        soundStatsAt16 = LazyKt.lazy(new SoundStatsStrings(16));
        soundStatsAt17 = LazyKt.lazy(new SoundStatsStrings(17));
        soundStatsAt18 = LazyKt.lazy(new SoundStatsStrings(18));
        soundStatsAt19 = LazyKt.lazy(new SoundStatsStrings(19));
        soundStatsAt20 = LazyKt.lazy(new SoundStatsStrings(20));
        soundStatsAt21 = LazyKt.lazy(new SoundStatsStrings(21));
        soundStatsAt22 = LazyKt.lazy(new SoundStatsStrings(22));
        soundStatsAt23 = LazyKt.lazy(new SoundStatsStrings(23));
        soundStatsAt24 = LazyKt.lazy(new SoundStatsStrings(24));
    }

    // Entries read by the screens under these names.
    public static final Lazy<StringResource> fifthSectionTitle = LazyKt.lazy(new AppStringSupplier(47));
    /**
     * Named entries use AppStringSupplier with indices 47 to 75, rising by one along the
     * declaration order, and each index appears once. Lazy-typed ones like this defer the supplier
     * until first read. The generic type is not checked when the Lazy is built, only by the cast
     * that a reader's getValue result receives.
     */
    public static final Lazy<StringResource> firstModeLabel = LazyKt.lazy(new AppStringSupplier(48));
    public static final Lazy<StringResource> firstSectionTitle = LazyKt.lazy(new AppStringSupplier(49));
    /**
     * Eager entry: invoke runs while the class initializes and its result is cast on the spot. A
     * supplier that throws, or returns something other than a StringResource, aborts
     * initialization of the whole class.
     */
    public static final StringResource grantActionLabel = (StringResource) new AppStringSupplier(50).invoke();
    public static final Lazy<StringResource> heading = LazyKt.lazy(new AppStringSupplier(51));
    public static final Lazy<StringResource> levelHint = LazyKt.lazy(new AppStringSupplier(52));
    /**
     * Alias, not a new entry: it holds the very Lazy assigned to soundStatsAt5 in the static
     * block, typed as Lazy<StringResource> by unchecked conversion.
     */
    public static final Lazy<StringResource> modeHint = soundStatsAt5;
    /**
     * No initializer here; the static block, earlier in textual order, assigns this field.
     */
    public static final Lazy<StringResource> modeTitle;
    public static final Lazy<StringResource> muteLabel;
    /**
     * Alias of shareSoundSetupAt21, sharing its Lazy and cached value.
     */
    public static final Lazy<StringResource> mutedHint = shareSoundSetupAt21;
    /**
     * Eight eager entries, permissionTitle0 to permissionTitle7, map to indices 53 to 60 in order.
     * Each one's supplier runs during class initialization.
     */
    public static final StringResource permissionTitle0 = (StringResource) new AppStringSupplier(53).invoke();
    public static final StringResource permissionTitle1 = (StringResource) new AppStringSupplier(54).invoke();
    public static final StringResource permissionTitle2 = (StringResource) new AppStringSupplier(55).invoke();
    public static final StringResource permissionTitle3 = (StringResource) new AppStringSupplier(56).invoke();
    public static final StringResource permissionTitle4 = (StringResource) new AppStringSupplier(57).invoke();
    public static final StringResource permissionTitle5 = (StringResource) new AppStringSupplier(58).invoke();
    public static final StringResource permissionTitle6 = (StringResource) new AppStringSupplier(59).invoke();
    public static final StringResource permissionTitle7 = (StringResource) new AppStringSupplier(60).invoke();
    /**
     * Forces the SetupShareStrings(4) supplier during class initialization. The Lazy caches the
     * result, so later setupShareAt4.getValue() calls return this same object instead of building
     * another.
     */
    public static final StringResource screenCaptureNote = (StringResource) setupShareAt4.getValue();
    public static final Lazy<StringResource> secondModeLabel = LazyKt.lazy(new AppStringSupplier(61));
    public static final StringResource secondaryActionLabel = (StringResource) new AppStringSupplier(62).invoke();
    public static final StringResource settingsActionLabel = (StringResource) new AppStringSupplier(63).invoke();
    /**
     * setupAction, setupMessage and setupTitle take indices 64, 65 and 66, and all are built
     * eagerly.
     */
    public static final StringResource setupAction = (StringResource) new AppStringSupplier(64).invoke();
    public static final StringResource setupMessage = (StringResource) new AppStringSupplier(65).invoke();
    public static final StringResource setupTitle = (StringResource) new AppStringSupplier(66).invoke();
    public static final Lazy<StringResource> sixthSectionTitle = LazyKt.lazy(new AppStringSupplier(67));
    /**
     * statusBlockedLabel through summaryTitle, indices 68 to 73, are eager as well. The last two
     * entries, indices 74 and 75, stay lazy.
     */
    public static final StringResource statusBlockedLabel = (StringResource) new AppStringSupplier(68).invoke();
    public static final StringResource statusReadyLabel = (StringResource) new AppStringSupplier(69).invoke();
    public static final StringResource summaryAction = (StringResource) new AppStringSupplier(70).invoke();
    public static final StringResource summaryMessage = (StringResource) new AppStringSupplier(71).invoke();
    public static final StringResource summaryMessageDetail = (StringResource) new AppStringSupplier(72).invoke();
    public static final StringResource summaryTitle = (StringResource) new AppStringSupplier(73).invoke();
    public static final Lazy<StringResource> thirdSectionTitle = LazyKt.lazy(new AppStringSupplier(74));
    public static final Lazy<StringResource> volumeTitle = LazyKt.lazy(new AppStringSupplier(75));
}
