/*
 * Holds app-wide string resources as static kotlin.Lazy values, each wrapping a factory object
 * built with an int index. A StringResource is therefore built only when a caller first calls
 * getValue(), and the same object is returned afterwards. The static block runs once at class
 * initialization and only creates the Lazy wrappers, building no resources itself. The field
 * initializers after it then run in source order, and one of them reads touchInput13 eagerly, so
 * loading this class creates that resource at once. Screens read the named entries at the end, one
 * of which aliases a field declared above.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/* Lazily created string resources, each named after the factory case that builds it. */
public abstract class StringResources6 {

    /**
     * The declaration order here differs from the assignment order in the static block. Java only
     * requires that each final static field be assigned exactly once before initialization ends,
     * so the two lists can be edited independently. The fields are raw Lazy, so reading one yields
     * Object and needs a cast to StringResource, as backDescription shows.
     */
    public static final Lazy soundStats29;
    public static final Lazy statsStreamingText11;
    public static final Lazy statsStreamingText23;
    public static final Lazy statsTouchInput5;
    public static final Lazy statsTouchInput17;
    public static final Lazy statsTouchInput29;
    public static final Lazy touchInput11;
    public static final Lazy touchInput23;
    public static final Lazy statsStreamingText8;
    public static final Lazy statsStreamingText19;
    public static final Lazy statsTouchInput0;
    public static final Lazy statsTouchInput11;
    public static final Lazy statsTouchInput22;
    public static final Lazy touchInput14;
    public static final Lazy touchInput25;
    /**
     * Wraps MiscStringFactory case 6, which returns the stats_row_dropped key.
     */
    public static final Lazy statsRowDropped;
    public static final Lazy soundStats28;
    public static final Lazy statsStreamingText0;
    public static final Lazy statsStreamingText1;
    public static final Lazy statsStreamingText3;
    public static final Lazy statsStreamingText4;
    public static final Lazy statsStreamingText5;
    public static final Lazy statsStreamingText9;
    public static final Lazy statsStreamingText10;
    public static final Lazy statsStreamingText12;
    public static final Lazy statsStreamingText13;
    public static final Lazy statsStreamingText14;
    public static final Lazy statsStreamingText17;
    public static final Lazy statsStreamingText18;
    public static final Lazy statsStreamingText20;
    public static final Lazy statsStreamingText21;
    public static final Lazy statsStreamingText22;
    public static final Lazy statsStreamingText24;
    public static final Lazy statsStreamingText25;
    public static final Lazy statsStreamingText26;
    public static final Lazy statsStreamingText27;
    public static final Lazy statsStreamingText28;
    public static final Lazy statsStreamingText29;
    public static final Lazy statsTouchInput1;
    public static final Lazy statsTouchInput2;
    public static final Lazy statsTouchInput3;
    public static final Lazy statsTouchInput4;
    public static final Lazy statsTouchInput6;
    public static final Lazy statsTouchInput7;
    public static final Lazy statsTouchInput8;
    public static final Lazy statsTouchInput9;
    public static final Lazy statsTouchInput10;
    public static final Lazy statsTouchInput12;
    public static final Lazy statsTouchInput13;
    public static final Lazy statsTouchInput14;
    public static final Lazy statsTouchInput15;
    public static final Lazy statsTouchInput16;
    public static final Lazy statsTouchInput18;
    public static final Lazy statsTouchInput20;
    public static final Lazy statsTouchInput21;
    public static final Lazy statsTouchInput23;
    public static final Lazy statsTouchInput24;
    public static final Lazy statsTouchInput25;
    public static final Lazy statsTouchInput26;
    public static final Lazy statsTouchInput27;
    public static final Lazy statsTouchInput28;
    public static final Lazy touchInput0;
    public static final Lazy touchInput1;
    public static final Lazy touchInput2;
    public static final Lazy touchInput4;
    public static final Lazy touchInput5;
    public static final Lazy touchInput6;
    public static final Lazy touchInput7;
    public static final Lazy touchInput8;
    public static final Lazy touchInput9;
    public static final Lazy touchInput12;
    public static final Lazy touchInput13;
    public static final Lazy touchInput15;
    public static final Lazy touchInput16;
    public static final Lazy touchInput17;
    public static final Lazy touchInput18;
    public static final Lazy touchInput19;
    public static final Lazy touchInput20;
    public static final Lazy touchInput21;
    public static final Lazy touchInput22;
    public static final Lazy touchInput24;
    public static final Lazy touchInput27;
    public static final Lazy touchInput28;
    public static final Lazy touchInput29;
    public static final Lazy tvRemoteKeyLeft;
    public static final Lazy tvRemoteKeyMute;
    public static final Lazy tvRemoteKeyPlayPause;
    public static final Lazy tvRemoteKeyPower;
    public static final Lazy tvRemoteKeyRight;

    static {
        LazyKt.lazy(new SoundStatsStrings(27));
        // LazyKt.lazy with no mode argument uses synchronized initialization. If two threads read
        // a field for the first time at the same moment, the factory still runs once and both get
        // the same StringResource.
        soundStats29 = LazyKt.lazy(new SoundStatsStrings(29));
        statsStreamingText11 = LazyKt.lazy(new StatsStreamingTextStrings(11));
        statsStreamingText23 = LazyKt.lazy(new StatsStreamingTextStrings(23));
        statsTouchInput5 = LazyKt.lazy(new StatsTouchInputStrings(5));
        statsTouchInput17 = LazyKt.lazy(new StatsTouchInputStrings(17));
        statsTouchInput29 = LazyKt.lazy(new StatsTouchInputStrings(29));
        touchInput11 = LazyKt.lazy(new TouchInputStrings(11));
        touchInput23 = LazyKt.lazy(new TouchInputStrings(23));
        LazyKt.lazy(new MiscStringFactory(5));
        statsStreamingText8 = LazyKt.lazy(new StatsStreamingTextStrings(8));
        statsStreamingText19 = LazyKt.lazy(new StatsStreamingTextStrings(19));
        statsTouchInput0 = LazyKt.lazy(new StatsTouchInputStrings(0));
        statsTouchInput11 = LazyKt.lazy(new StatsTouchInputStrings(11));
        statsTouchInput22 = LazyKt.lazy(new StatsTouchInputStrings(22));
        LazyKt.lazy(new TouchInputStrings(3));
        touchInput14 = LazyKt.lazy(new TouchInputStrings(14));
        touchInput25 = LazyKt.lazy(new TouchInputStrings(25));
        statsRowDropped = LazyKt.lazy(new MiscStringFactory(6));
        soundStats28 = LazyKt.lazy(new SoundStatsStrings(28));
        // The order of assignments here has no effect on behaviour, because no Lazy is evaluated
        // inside this block; the first evaluation happens in backDescription's initializer after
        // the block ends.
        statsStreamingText0 = LazyKt.lazy(new StatsStreamingTextStrings(0));
        statsStreamingText1 = LazyKt.lazy(new StatsStreamingTextStrings(1));
        LazyKt.lazy(new StatsStreamingTextStrings(2));
        statsStreamingText3 = LazyKt.lazy(new StatsStreamingTextStrings(3));
        statsStreamingText4 = LazyKt.lazy(new StatsStreamingTextStrings(4));
        statsStreamingText5 = LazyKt.lazy(new StatsStreamingTextStrings(5));
        LazyKt.lazy(new StatsStreamingTextStrings(6));
        LazyKt.lazy(new StatsStreamingTextStrings(7));
        statsStreamingText9 = LazyKt.lazy(new StatsStreamingTextStrings(9));
        statsStreamingText10 = LazyKt.lazy(new StatsStreamingTextStrings(10));
        statsStreamingText12 = LazyKt.lazy(new StatsStreamingTextStrings(12));
        statsStreamingText13 = LazyKt.lazy(new StatsStreamingTextStrings(13));
        statsStreamingText14 = LazyKt.lazy(new StatsStreamingTextStrings(14));
        LazyKt.lazy(new StatsStreamingTextStrings(15));
        LazyKt.lazy(new StatsStreamingTextStrings(16));
        statsStreamingText17 = LazyKt.lazy(new StatsStreamingTextStrings(17));
        statsStreamingText18 = LazyKt.lazy(new StatsStreamingTextStrings(18));
        statsStreamingText20 = LazyKt.lazy(new StatsStreamingTextStrings(20));
        statsStreamingText21 = LazyKt.lazy(new StatsStreamingTextStrings(21));
        statsStreamingText22 = LazyKt.lazy(new StatsStreamingTextStrings(22));
        statsStreamingText24 = LazyKt.lazy(new StatsStreamingTextStrings(24));
        statsStreamingText25 = LazyKt.lazy(new StatsStreamingTextStrings(25));
        statsStreamingText26 = LazyKt.lazy(new StatsStreamingTextStrings(26));
        statsStreamingText27 = LazyKt.lazy(new StatsStreamingTextStrings(27));
        statsStreamingText28 = LazyKt.lazy(new StatsStreamingTextStrings(28));
        statsStreamingText29 = LazyKt.lazy(new StatsStreamingTextStrings(29));
        statsTouchInput1 = LazyKt.lazy(new StatsTouchInputStrings(1));
        statsTouchInput2 = LazyKt.lazy(new StatsTouchInputStrings(2));
        statsTouchInput3 = LazyKt.lazy(new StatsTouchInputStrings(3));
        statsTouchInput4 = LazyKt.lazy(new StatsTouchInputStrings(4));
        statsTouchInput6 = LazyKt.lazy(new StatsTouchInputStrings(6));
        statsTouchInput7 = LazyKt.lazy(new StatsTouchInputStrings(7));
        statsTouchInput8 = LazyKt.lazy(new StatsTouchInputStrings(8));
        statsTouchInput9 = LazyKt.lazy(new StatsTouchInputStrings(9));
        statsTouchInput10 = LazyKt.lazy(new StatsTouchInputStrings(10));
        statsTouchInput12 = LazyKt.lazy(new StatsTouchInputStrings(12));
        statsTouchInput13 = LazyKt.lazy(new StatsTouchInputStrings(13));
        statsTouchInput14 = LazyKt.lazy(new StatsTouchInputStrings(14));
        statsTouchInput15 = LazyKt.lazy(new StatsTouchInputStrings(15));
        statsTouchInput16 = LazyKt.lazy(new StatsTouchInputStrings(16));
        statsTouchInput18 = LazyKt.lazy(new StatsTouchInputStrings(18));
        LazyKt.lazy(new StatsTouchInputStrings(19));
        statsTouchInput20 = LazyKt.lazy(new StatsTouchInputStrings(20));
        statsTouchInput21 = LazyKt.lazy(new StatsTouchInputStrings(21));
        statsTouchInput23 = LazyKt.lazy(new StatsTouchInputStrings(23));
        statsTouchInput24 = LazyKt.lazy(new StatsTouchInputStrings(24));
        statsTouchInput25 = LazyKt.lazy(new StatsTouchInputStrings(25));
        statsTouchInput26 = LazyKt.lazy(new StatsTouchInputStrings(26));
        statsTouchInput27 = LazyKt.lazy(new StatsTouchInputStrings(27));
        statsTouchInput28 = LazyKt.lazy(new StatsTouchInputStrings(28));
        // Each touchInput field is assigned from TouchInputStrings with the index in its name.
        // touchInput4 is later shared with mouseLabel, and touchInput13 is read by
        // backDescription, so changing either factory index changes those entries too.
        touchInput0 = LazyKt.lazy(new TouchInputStrings(0));
        touchInput1 = LazyKt.lazy(new TouchInputStrings(1));
        touchInput2 = LazyKt.lazy(new TouchInputStrings(2));
        touchInput4 = LazyKt.lazy(new TouchInputStrings(4));
        touchInput5 = LazyKt.lazy(new TouchInputStrings(5));
        touchInput6 = LazyKt.lazy(new TouchInputStrings(6));
        touchInput7 = LazyKt.lazy(new TouchInputStrings(7));
        touchInput8 = LazyKt.lazy(new TouchInputStrings(8));
        touchInput9 = LazyKt.lazy(new TouchInputStrings(9));
        LazyKt.lazy(new TouchInputStrings(10));
        touchInput12 = LazyKt.lazy(new TouchInputStrings(12));
        // Must stay assigned inside this static block, which comes before backDescription in
        // source order. Otherwise backDescription would read a null field during class
        // initialization and fail with a NullPointerException.
        touchInput13 = LazyKt.lazy(new TouchInputStrings(13));
        touchInput15 = LazyKt.lazy(new TouchInputStrings(15));
        touchInput16 = LazyKt.lazy(new TouchInputStrings(16));
        touchInput17 = LazyKt.lazy(new TouchInputStrings(17));
        touchInput18 = LazyKt.lazy(new TouchInputStrings(18));
        touchInput19 = LazyKt.lazy(new TouchInputStrings(19));
        touchInput20 = LazyKt.lazy(new TouchInputStrings(20));
        touchInput21 = LazyKt.lazy(new TouchInputStrings(21));
        touchInput22 = LazyKt.lazy(new TouchInputStrings(22));
        touchInput24 = LazyKt.lazy(new TouchInputStrings(24));
        LazyKt.lazy(new TouchInputStrings(26));
        touchInput27 = LazyKt.lazy(new TouchInputStrings(27));
        touchInput28 = LazyKt.lazy(new TouchInputStrings(28));
        touchInput29 = LazyKt.lazy(new TouchInputStrings(29));
        // Left, mute, play/pause, power and right map to MiscStringFactory cases 0 to 4 in that
        // order, so reordering that factory's cases would rebind these names.
        tvRemoteKeyLeft = LazyKt.lazy(new MiscStringFactory(0));
        tvRemoteKeyMute = LazyKt.lazy(new MiscStringFactory(1));
        tvRemoteKeyPlayPause = LazyKt.lazy(new MiscStringFactory(2));
        tvRemoteKeyPower = LazyKt.lazy(new MiscStringFactory(3));
        tvRemoteKeyRight = LazyKt.lazy(new MiscStringFactory(4));
    }

    // Entries read by the screens under these names.
    public static final StringResource backDescription = (StringResource) touchInput13.getValue();
    /**
     * Built from AppStringSupplier with index 112. Unlike the raw fields above, this and the next
     * entry are typed Lazy<StringResource>, so getValue() gives a StringResource without a cast.
     */
    public static final Lazy<StringResource> fourthSectionTitle = LazyKt.lazy(new AppStringSupplier(112));
    /**
     * Same pattern with index 113. Each of these two wrappers is separate from every field in the
     * static block, so its resource is built at most once, on its own first read.
     */
    public static final Lazy<StringResource> gamepadLabel = LazyKt.lazy(new AppStringSupplier(113));
    /**
     * Shares the very Lazy object assigned to touchInput4 rather than a new wrapper. Whichever of
     * mouseLabel or touchInput4 is read first builds the resource once, and both then return the
     * same StringResource.
     */
    public static final Lazy<StringResource> mouseLabel = touchInput4;
}
