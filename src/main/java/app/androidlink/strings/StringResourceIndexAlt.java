package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Lazily created string resources; only some of them are kept in fields. */
public abstract class StringResourceIndexAlt {

    /**
     * Static field initializers run in textual order before the static block. These five calls
     * therefore happen first, ahead of MenuStrings(26).
     */
    public static final o_2 messageFilterOtherApps = a_2.d(new SoundMediaStrings(6));
    public static final o_2 messageFootnote = a_2.d(new SoundMediaStrings(8));
    public static final o_2 messageSend = a_2.d(new SoundMediaStrings(20));
    public static final o_2 remoteControlMac = a_2.d(new MenuStrings(2));
    public static final o_2 permissionsOnDevice = a_2.d(new MenuStrings(14));

    static {
        // Counting the field initializers, each pair is requested at most once. SoundMediaStrings
        // gets 6 to 29, MenuStrings and MenuMediaMessageStrings get 0 to 29, and
        // MessageStringSupplier gets 0 to 15.
        a_2.d(new MenuStrings(26));
        a_2.d(new MenuMediaMessageStrings(8));
        a_2.d(new MenuMediaMessageStrings(20));
        // MessageStringSupplier is only asked for indexes 0 to 15 in this class. All of them are
        // explicit cases, so its default branch is never reached from here.
        a_2.d(new MessageStringSupplier(2));
        a_2.d(new MessageStringSupplier(14));
        a_2.d(new SoundMediaStrings(17));
        a_2.d(new SoundMediaStrings(28));
        a_2.d(new MenuStrings(9));
        a_2.d(new MenuStrings(20));
        a_2.d(new MenuMediaMessageStrings(1));
        a_2.d(new MenuMediaMessageStrings(12));
        a_2.d(new MenuMediaMessageStrings(23));
        a_2.d(new MessageStringSupplier(4));
        a_2.d(new MessageStringSupplier(15));
        // From here each supplier's unused indexes follow in ascending order, skipping those taken
        // above and in the field initializers.
        a_2.d(new SoundMediaStrings(7));
        a_2.d(new SoundMediaStrings(9));
        a_2.d(new SoundMediaStrings(10));
        a_2.d(new SoundMediaStrings(11));
        a_2.d(new SoundMediaStrings(12));
        a_2.d(new SoundMediaStrings(13));
        a_2.d(new SoundMediaStrings(14));
        a_2.d(new SoundMediaStrings(15));
        a_2.d(new SoundMediaStrings(16));
        a_2.d(new SoundMediaStrings(18));
        a_2.d(new SoundMediaStrings(19));
        a_2.d(new SoundMediaStrings(21));
        a_2.d(new SoundMediaStrings(22));
        a_2.d(new SoundMediaStrings(23));
        a_2.d(new SoundMediaStrings(24));
        a_2.d(new SoundMediaStrings(25));
        a_2.d(new SoundMediaStrings(26));
        a_2.d(new SoundMediaStrings(27));
        a_2.d(new SoundMediaStrings(29));
        a_2.d(new MenuStrings(0));
        a_2.d(new MenuStrings(1));
        a_2.d(new MenuStrings(3));
        a_2.d(new MenuStrings(4));
        a_2.d(new MenuStrings(5));
        a_2.d(new MenuStrings(6));
        a_2.d(new MenuStrings(7));
        a_2.d(new MenuStrings(8));
        a_2.d(new MenuStrings(10));
        a_2.d(new MenuStrings(11));
        a_2.d(new MenuStrings(12));
        a_2.d(new MenuStrings(13));
        a_2.d(new MenuStrings(15));
        a_2.d(new MenuStrings(16));
        a_2.d(new MenuStrings(17));
        a_2.d(new MenuStrings(18));
        a_2.d(new MenuStrings(19));
        a_2.d(new MenuStrings(21));
        a_2.d(new MenuStrings(22));
        a_2.d(new MenuStrings(23));
        a_2.d(new MenuStrings(24));
        a_2.d(new MenuStrings(25));
        a_2.d(new MenuStrings(27));
        a_2.d(new MenuStrings(28));
        a_2.d(new MenuStrings(29));
        a_2.d(new MenuMediaMessageStrings(0));
        a_2.d(new MenuMediaMessageStrings(2));
        a_2.d(new MenuMediaMessageStrings(3));
        a_2.d(new MenuMediaMessageStrings(4));
        a_2.d(new MenuMediaMessageStrings(5));
        a_2.d(new MenuMediaMessageStrings(6));
        a_2.d(new MenuMediaMessageStrings(7));
        a_2.d(new MenuMediaMessageStrings(9));
        a_2.d(new MenuMediaMessageStrings(10));
        a_2.d(new MenuMediaMessageStrings(11));
        a_2.d(new MenuMediaMessageStrings(13));
        a_2.d(new MenuMediaMessageStrings(14));
        a_2.d(new MenuMediaMessageStrings(15));
        a_2.d(new MenuMediaMessageStrings(16));
        a_2.d(new MenuMediaMessageStrings(17));
        a_2.d(new MenuMediaMessageStrings(18));
        a_2.d(new MenuMediaMessageStrings(19));
        a_2.d(new MenuMediaMessageStrings(21));
        a_2.d(new MenuMediaMessageStrings(22));
        a_2.d(new MenuMediaMessageStrings(24));
        a_2.d(new MenuMediaMessageStrings(25));
        a_2.d(new MenuMediaMessageStrings(26));
        a_2.d(new MenuMediaMessageStrings(27));
        a_2.d(new MenuMediaMessageStrings(28));
        a_2.d(new MenuMediaMessageStrings(29));
        // These twelve calls complete MessageStringSupplier's 0 to 15. Indexes 2, 4, 14 and 15
        // were requested earlier.
        a_2.d(new MessageStringSupplier(0));
        a_2.d(new MessageStringSupplier(1));
        a_2.d(new MessageStringSupplier(3));
        a_2.d(new MessageStringSupplier(5));
        a_2.d(new MessageStringSupplier(6));
        a_2.d(new MessageStringSupplier(7));
        a_2.d(new MessageStringSupplier(8));
        a_2.d(new MessageStringSupplier(9));
        a_2.d(new MessageStringSupplier(10));
        a_2.d(new MessageStringSupplier(11));
        a_2.d(new MessageStringSupplier(12));
        a_2.d(new MessageStringSupplier(13));
    }
}
