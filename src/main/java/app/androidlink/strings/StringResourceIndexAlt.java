/*
 * Holds Kotlin Lazy wrappers around indexed suppliers, here of SoundMediaStrings, MenuStrings,
 * MenuMediaMessageStrings and MessageStringSupplier, in the same way as StringResourceIndex. Five
 * of the wrappers are published as public static final fields. The fields are set by their
 * declaration initializers, which run before the static block because class initialization follows
 * textual order; the block then creates the remaining wrappers. LazyKt.lazy invokes none of the
 * suppliers, so a field's StringResource is built on its first getValue.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** Lazily created string resources; only some of them are kept in fields. */
public abstract class StringResourceIndexAlt {

    /**
     * The only field with a type argument, so getValue returns StringResource directly here, while
     * the other four fields return Object and need a cast.
     */
    public static final Lazy<StringResource> messageFilterOtherApps = LazyKt.lazy(new SoundMediaStrings(6));
    /**
     * SoundMediaStrings indices 6, 8 and 20 feed the first three fields, and MenuStrings indices 2
     * and 14 feed the last two.
     */
    public static final Lazy messageFootnote = LazyKt.lazy(new SoundMediaStrings(8));
    public static final Lazy messageSend = LazyKt.lazy(new SoundMediaStrings(20));
    public static final Lazy remoteControlMac = LazyKt.lazy(new MenuStrings(2));
    public static final Lazy permissionsOnDevice = LazyKt.lazy(new MenuStrings(14));

    static {
        // The indices in this block skip those already held by fields (SoundMediaStrings 6, 8 and
        // 20, and MenuStrings 2 and 14), and none repeats within the block, so no supplier index
        // is wrapped twice in this class.
        LazyKt.lazy(new MenuStrings(26));
        LazyKt.lazy(new MenuMediaMessageStrings(8));
        LazyKt.lazy(new MenuMediaMessageStrings(20));
        // From MessageStringSupplier's switch, index 2 wraps media_choose_on_phone and index 14
        // wraps media_choose_output. Neither resource is built until its Lazy is read.
        LazyKt.lazy(new MessageStringSupplier(2));
        LazyKt.lazy(new MessageStringSupplier(14));
        LazyKt.lazy(new SoundMediaStrings(17));
        LazyKt.lazy(new SoundMediaStrings(28));
        LazyKt.lazy(new MenuStrings(9));
        LazyKt.lazy(new MenuStrings(20));
        LazyKt.lazy(new MenuMediaMessageStrings(1));
        LazyKt.lazy(new MenuMediaMessageStrings(12));
        LazyKt.lazy(new MenuMediaMessageStrings(23));
        LazyKt.lazy(new MessageStringSupplier(4));
        LazyKt.lazy(new MessageStringSupplier(15));
        LazyKt.lazy(new SoundMediaStrings(7));
        LazyKt.lazy(new SoundMediaStrings(9));
        LazyKt.lazy(new SoundMediaStrings(10));
        LazyKt.lazy(new SoundMediaStrings(11));
        LazyKt.lazy(new SoundMediaStrings(12));
        LazyKt.lazy(new SoundMediaStrings(13));
        LazyKt.lazy(new SoundMediaStrings(14));
        LazyKt.lazy(new SoundMediaStrings(15));
        LazyKt.lazy(new SoundMediaStrings(16));
        LazyKt.lazy(new SoundMediaStrings(18));
        LazyKt.lazy(new SoundMediaStrings(19));
        LazyKt.lazy(new SoundMediaStrings(21));
        LazyKt.lazy(new SoundMediaStrings(22));
        LazyKt.lazy(new SoundMediaStrings(23));
        LazyKt.lazy(new SoundMediaStrings(24));
        LazyKt.lazy(new SoundMediaStrings(25));
        LazyKt.lazy(new SoundMediaStrings(26));
        LazyKt.lazy(new SoundMediaStrings(27));
        LazyKt.lazy(new SoundMediaStrings(29));
        // MenuStrings wrappers in this class cover 0 through 29 except 2 and 14, which are held by
        // the two fields above.
        LazyKt.lazy(new MenuStrings(0));
        LazyKt.lazy(new MenuStrings(1));
        LazyKt.lazy(new MenuStrings(3));
        LazyKt.lazy(new MenuStrings(4));
        LazyKt.lazy(new MenuStrings(5));
        LazyKt.lazy(new MenuStrings(6));
        LazyKt.lazy(new MenuStrings(7));
        LazyKt.lazy(new MenuStrings(8));
        LazyKt.lazy(new MenuStrings(10));
        LazyKt.lazy(new MenuStrings(11));
        LazyKt.lazy(new MenuStrings(12));
        LazyKt.lazy(new MenuStrings(13));
        LazyKt.lazy(new MenuStrings(15));
        LazyKt.lazy(new MenuStrings(16));
        LazyKt.lazy(new MenuStrings(17));
        LazyKt.lazy(new MenuStrings(18));
        LazyKt.lazy(new MenuStrings(19));
        LazyKt.lazy(new MenuStrings(21));
        LazyKt.lazy(new MenuStrings(22));
        LazyKt.lazy(new MenuStrings(23));
        LazyKt.lazy(new MenuStrings(24));
        LazyKt.lazy(new MenuStrings(25));
        LazyKt.lazy(new MenuStrings(27));
        LazyKt.lazy(new MenuStrings(28));
        LazyKt.lazy(new MenuStrings(29));
        // MenuMediaMessageStrings is wrapped for every index from 0 through 29 across this block.
        LazyKt.lazy(new MenuMediaMessageStrings(0));
        LazyKt.lazy(new MenuMediaMessageStrings(2));
        LazyKt.lazy(new MenuMediaMessageStrings(3));
        LazyKt.lazy(new MenuMediaMessageStrings(4));
        LazyKt.lazy(new MenuMediaMessageStrings(5));
        LazyKt.lazy(new MenuMediaMessageStrings(6));
        LazyKt.lazy(new MenuMediaMessageStrings(7));
        LazyKt.lazy(new MenuMediaMessageStrings(9));
        LazyKt.lazy(new MenuMediaMessageStrings(10));
        LazyKt.lazy(new MenuMediaMessageStrings(11));
        LazyKt.lazy(new MenuMediaMessageStrings(13));
        LazyKt.lazy(new MenuMediaMessageStrings(14));
        LazyKt.lazy(new MenuMediaMessageStrings(15));
        LazyKt.lazy(new MenuMediaMessageStrings(16));
        LazyKt.lazy(new MenuMediaMessageStrings(17));
        LazyKt.lazy(new MenuMediaMessageStrings(18));
        LazyKt.lazy(new MenuMediaMessageStrings(19));
        LazyKt.lazy(new MenuMediaMessageStrings(21));
        LazyKt.lazy(new MenuMediaMessageStrings(22));
        LazyKt.lazy(new MenuMediaMessageStrings(24));
        LazyKt.lazy(new MenuMediaMessageStrings(25));
        LazyKt.lazy(new MenuMediaMessageStrings(26));
        LazyKt.lazy(new MenuMediaMessageStrings(27));
        LazyKt.lazy(new MenuMediaMessageStrings(28));
        LazyKt.lazy(new MenuMediaMessageStrings(29));
        // MessageStringSupplier appears with indices 0 through 15 in this class. Its cases 16 to
        // 28 and its default are not wrapped here.
        LazyKt.lazy(new MessageStringSupplier(0));
        LazyKt.lazy(new MessageStringSupplier(1));
        LazyKt.lazy(new MessageStringSupplier(3));
        LazyKt.lazy(new MessageStringSupplier(5));
        LazyKt.lazy(new MessageStringSupplier(6));
        LazyKt.lazy(new MessageStringSupplier(7));
        LazyKt.lazy(new MessageStringSupplier(8));
        LazyKt.lazy(new MessageStringSupplier(9));
        LazyKt.lazy(new MessageStringSupplier(10));
        LazyKt.lazy(new MessageStringSupplier(11));
        LazyKt.lazy(new MessageStringSupplier(12));
        LazyKt.lazy(new MessageStringSupplier(13));
    }
}
