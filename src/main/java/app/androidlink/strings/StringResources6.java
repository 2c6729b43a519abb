package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

/* Lazily created string resources, each named after the factory case that builds it. */
public abstract class StringResources6 {

    /**
     * A field's trailing number is the index handed to its factory. For example, touchInput11
     * comes from TouchInputStrings(11) and statsTouchInput29 from StatsTouchInputStrings(29).
     * Renaming a field or changing an argument without the other breaks that match.
     */
    public static final o_2 soundStats29;
    public static final o_2 statsStreamingText11;
    public static final o_2 statsStreamingText23;
    public static final o_2 statsTouchInput5;
    public static final o_2 statsTouchInput17;
    public static final o_2 statsTouchInput29;
    public static final o_2 touchInput11;
    public static final o_2 touchInput23;
    public static final o_2 statsStreamingText8;
    public static final o_2 statsStreamingText19;
    public static final o_2 statsTouchInput0;
    public static final o_2 statsTouchInput11;
    public static final o_2 statsTouchInput22;
    public static final o_2 touchInput14;
    public static final o_2 touchInput25;
    /**
     * Named after the key, not an index: it relies on MiscStringFactory case 6 returning
     * string:stats_row_dropped. Renumbering that case silently changes what this field holds.
     */
    public static final o_2 statsRowDropped;
    public static final o_2 soundStats28;
    public static final o_2 statsStreamingText0;
    public static final o_2 statsStreamingText1;
    public static final o_2 statsStreamingText3;
    public static final o_2 statsStreamingText4;
    public static final o_2 statsStreamingText5;
    public static final o_2 statsStreamingText9;
    public static final o_2 statsStreamingText10;
    public static final o_2 statsStreamingText12;
    public static final o_2 statsStreamingText13;
    public static final o_2 statsStreamingText14;
    public static final o_2 statsStreamingText17;
    public static final o_2 statsStreamingText18;
    public static final o_2 statsStreamingText20;
    public static final o_2 statsStreamingText21;
    public static final o_2 statsStreamingText22;
    public static final o_2 statsStreamingText24;
    public static final o_2 statsStreamingText25;
    public static final o_2 statsStreamingText26;
    public static final o_2 statsStreamingText27;
    public static final o_2 statsStreamingText28;
    public static final o_2 statsStreamingText29;
    public static final o_2 statsTouchInput1;
    public static final o_2 statsTouchInput2;
    public static final o_2 statsTouchInput3;
    public static final o_2 statsTouchInput4;
    public static final o_2 statsTouchInput6;
    public static final o_2 statsTouchInput7;
    public static final o_2 statsTouchInput8;
    public static final o_2 statsTouchInput9;
    public static final o_2 statsTouchInput10;
    public static final o_2 statsTouchInput12;
    public static final o_2 statsTouchInput13;
    public static final o_2 statsTouchInput14;
    public static final o_2 statsTouchInput15;
    public static final o_2 statsTouchInput16;
    public static final o_2 statsTouchInput18;
    public static final o_2 statsTouchInput20;
    public static final o_2 statsTouchInput21;
    public static final o_2 statsTouchInput23;
    public static final o_2 statsTouchInput24;
    public static final o_2 statsTouchInput25;
    public static final o_2 statsTouchInput26;
    public static final o_2 statsTouchInput27;
    public static final o_2 statsTouchInput28;
    public static final o_2 touchInput0;
    public static final o_2 touchInput1;
    public static final o_2 touchInput2;
    public static final o_2 touchInput4;
    public static final o_2 touchInput5;
    public static final o_2 touchInput6;
    public static final o_2 touchInput7;
    public static final o_2 touchInput8;
    public static final o_2 touchInput9;
    public static final o_2 touchInput12;
    public static final o_2 touchInput13;
    public static final o_2 touchInput15;
    public static final o_2 touchInput16;
    public static final o_2 touchInput17;
    public static final o_2 touchInput18;
    public static final o_2 touchInput19;
    public static final o_2 touchInput20;
    public static final o_2 touchInput21;
    public static final o_2 touchInput22;
    public static final o_2 touchInput24;
    public static final o_2 touchInput27;
    public static final o_2 touchInput28;
    public static final o_2 touchInput29;
    /**
     * These five follow MiscStringFactory keys. For example, tvRemoteKeyLeft is case 0,
     * string:tv_remote_key_left, and tvRemoteKeyRight is case 4.
     */
    public static final o_2 tvRemoteKeyLeft;
    public static final o_2 tvRemoteKeyMute;
    public static final o_2 tvRemoteKeyPlayPause;
    public static final o_2 tvRemoteKeyPower;
    /**
     * Every field is final and static, so each is assigned exactly once in the block below and
     * cannot be replaced afterwards.
     */
    public static final o_2 tvRemoteKeyRight;

    static {
        // Java runs this block once, when the class is first initialized. Every factory call below
        // therefore happens at that moment, in this order, whether or not the matching field is
        // ever read. If any call throws, initialization fails with ExceptionInInitializerError,
        // and later uses of the class fail as well.
        a_2.d(new SoundStatsStrings(27));
        soundStats29 = a_2.d(new SoundStatsStrings(29));
        statsStreamingText11 = a_2.d(new StatsStreamingTextStrings(11));
        statsStreamingText23 = a_2.d(new StatsStreamingTextStrings(23));
        statsTouchInput5 = a_2.d(new StatsTouchInputStrings(5));
        statsTouchInput17 = a_2.d(new StatsTouchInputStrings(17));
        statsTouchInput29 = a_2.d(new StatsTouchInputStrings(29));
        touchInput11 = a_2.d(new TouchInputStrings(11));
        touchInput23 = a_2.d(new TouchInputStrings(23));
        a_2.d(new MiscStringFactory(5));
        statsStreamingText8 = a_2.d(new StatsStreamingTextStrings(8));
        statsStreamingText19 = a_2.d(new StatsStreamingTextStrings(19));
        statsTouchInput0 = a_2.d(new StatsTouchInputStrings(0));
        statsTouchInput11 = a_2.d(new StatsTouchInputStrings(11));
        statsTouchInput22 = a_2.d(new StatsTouchInputStrings(22));
        a_2.d(new TouchInputStrings(3));
        touchInput14 = a_2.d(new TouchInputStrings(14));
        touchInput25 = a_2.d(new TouchInputStrings(25));
        // The index 6 must stay aligned with the stats_row_dropped case; the field name does not
        // carry the number.
        statsRowDropped = a_2.d(new MiscStringFactory(6));
        soundStats28 = a_2.d(new SoundStatsStrings(28));
        statsStreamingText0 = a_2.d(new StatsStreamingTextStrings(0));
        statsStreamingText1 = a_2.d(new StatsStreamingTextStrings(1));
        a_2.d(new StatsStreamingTextStrings(2));
        statsStreamingText3 = a_2.d(new StatsStreamingTextStrings(3));
        statsStreamingText4 = a_2.d(new StatsStreamingTextStrings(4));
        statsStreamingText5 = a_2.d(new StatsStreamingTextStrings(5));
        a_2.d(new StatsStreamingTextStrings(6));
        a_2.d(new StatsStreamingTextStrings(7));
        statsStreamingText9 = a_2.d(new StatsStreamingTextStrings(9));
        statsStreamingText10 = a_2.d(new StatsStreamingTextStrings(10));
        statsStreamingText12 = a_2.d(new StatsStreamingTextStrings(12));
        statsStreamingText13 = a_2.d(new StatsStreamingTextStrings(13));
        statsStreamingText14 = a_2.d(new StatsStreamingTextStrings(14));
        a_2.d(new StatsStreamingTextStrings(15));
        a_2.d(new StatsStreamingTextStrings(16));
        statsStreamingText17 = a_2.d(new StatsStreamingTextStrings(17));
        statsStreamingText18 = a_2.d(new StatsStreamingTextStrings(18));
        statsStreamingText20 = a_2.d(new StatsStreamingTextStrings(20));
        statsStreamingText21 = a_2.d(new StatsStreamingTextStrings(21));
        statsStreamingText22 = a_2.d(new StatsStreamingTextStrings(22));
        statsStreamingText24 = a_2.d(new StatsStreamingTextStrings(24));
        statsStreamingText25 = a_2.d(new StatsStreamingTextStrings(25));
        statsStreamingText26 = a_2.d(new StatsStreamingTextStrings(26));
        statsStreamingText27 = a_2.d(new StatsStreamingTextStrings(27));
        statsStreamingText28 = a_2.d(new StatsStreamingTextStrings(28));
        statsStreamingText29 = a_2.d(new StatsStreamingTextStrings(29));
        statsTouchInput1 = a_2.d(new StatsTouchInputStrings(1));
        statsTouchInput2 = a_2.d(new StatsTouchInputStrings(2));
        statsTouchInput3 = a_2.d(new StatsTouchInputStrings(3));
        statsTouchInput4 = a_2.d(new StatsTouchInputStrings(4));
        statsTouchInput6 = a_2.d(new StatsTouchInputStrings(6));
        statsTouchInput7 = a_2.d(new StatsTouchInputStrings(7));
        statsTouchInput8 = a_2.d(new StatsTouchInputStrings(8));
        statsTouchInput9 = a_2.d(new StatsTouchInputStrings(9));
        statsTouchInput10 = a_2.d(new StatsTouchInputStrings(10));
        statsTouchInput12 = a_2.d(new StatsTouchInputStrings(12));
        statsTouchInput13 = a_2.d(new StatsTouchInputStrings(13));
        statsTouchInput14 = a_2.d(new StatsTouchInputStrings(14));
        statsTouchInput15 = a_2.d(new StatsTouchInputStrings(15));
        statsTouchInput16 = a_2.d(new StatsTouchInputStrings(16));
        statsTouchInput18 = a_2.d(new StatsTouchInputStrings(18));
        a_2.d(new StatsTouchInputStrings(19));
        statsTouchInput20 = a_2.d(new StatsTouchInputStrings(20));
        statsTouchInput21 = a_2.d(new StatsTouchInputStrings(21));
        statsTouchInput23 = a_2.d(new StatsTouchInputStrings(23));
        statsTouchInput24 = a_2.d(new StatsTouchInputStrings(24));
        statsTouchInput25 = a_2.d(new StatsTouchInputStrings(25));
        statsTouchInput26 = a_2.d(new StatsTouchInputStrings(26));
        statsTouchInput27 = a_2.d(new StatsTouchInputStrings(27));
        statsTouchInput28 = a_2.d(new StatsTouchInputStrings(28));
        touchInput0 = a_2.d(new TouchInputStrings(0));
        touchInput1 = a_2.d(new TouchInputStrings(1));
        touchInput2 = a_2.d(new TouchInputStrings(2));
        touchInput4 = a_2.d(new TouchInputStrings(4));
        touchInput5 = a_2.d(new TouchInputStrings(5));
        touchInput6 = a_2.d(new TouchInputStrings(6));
        touchInput7 = a_2.d(new TouchInputStrings(7));
        touchInput8 = a_2.d(new TouchInputStrings(8));
        touchInput9 = a_2.d(new TouchInputStrings(9));
        a_2.d(new TouchInputStrings(10));
        touchInput12 = a_2.d(new TouchInputStrings(12));
        touchInput13 = a_2.d(new TouchInputStrings(13));
        touchInput15 = a_2.d(new TouchInputStrings(15));
        touchInput16 = a_2.d(new TouchInputStrings(16));
        touchInput17 = a_2.d(new TouchInputStrings(17));
        touchInput18 = a_2.d(new TouchInputStrings(18));
        touchInput19 = a_2.d(new TouchInputStrings(19));
        touchInput20 = a_2.d(new TouchInputStrings(20));
        touchInput21 = a_2.d(new TouchInputStrings(21));
        touchInput22 = a_2.d(new TouchInputStrings(22));
        touchInput24 = a_2.d(new TouchInputStrings(24));
        a_2.d(new TouchInputStrings(26));
        touchInput27 = a_2.d(new TouchInputStrings(27));
        touchInput28 = a_2.d(new TouchInputStrings(28));
        touchInput29 = a_2.d(new TouchInputStrings(29));
        // Cases 0 to 4 map in order to left, mute, play_pause, power and right. Any change to
        // those case numbers must be mirrored here.
        tvRemoteKeyLeft = a_2.d(new MiscStringFactory(0));
        tvRemoteKeyMute = a_2.d(new MiscStringFactory(1));
        tvRemoteKeyPlayPause = a_2.d(new MiscStringFactory(2));
        tvRemoteKeyPower = a_2.d(new MiscStringFactory(3));
        tvRemoteKeyRight = a_2.d(new MiscStringFactory(4));
    }
}
