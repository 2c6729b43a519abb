/*
 * Creates, when the class is first initialized, Kotlin Lazy wrappers around indexed suppliers of
 * four kinds: CameraCallStrings, IndexedStringSupplierG, CameraStrings and CameraCallStrings2. Ten
 * of these wrappers are published through public static final fields. LazyKt.lazy stores the
 * supplier without calling it, so each field's value is produced by the supplier's invoke on the
 * first getValue and then returned unchanged by later calls. The abstract class's only members are
 * these static fields and their initializer.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Lazily created string resources; only some of them are kept in fields. */
public abstract class StringResourceIndex {

    /**
     * Typed as raw Lazy, so getValue returns Object and callers must cast it. Each field is
     * assigned exactly once in the static block below, as final static fields must be. Reading any
     * of them runs that block first if the class is not yet initialized.
     */
    public static final Lazy messagesNone;
    public static final Lazy statusFailed;
    public static final Lazy statusSending;
    public static final Lazy statusSent;
    public static final Lazy cameraCallLabel;
    public static final Lazy tagRcs;
    public static final Lazy remoteClose;
    public static final Lazy remoteConnecting;
    public static final Lazy remoteControlling;
    public static final Lazy remoteControllingMacSuffix;

    static {
        // Each call in this block only wraps a newly constructed supplier. The supplier's invoke
        // runs later, when the value is first read, and under Kotlin's default synchronized lazy
        // mode it runs at most once per Lazy, even across threads.
        LazyKt.lazy(new CameraCallStrings(6));
        LazyKt.lazy(new CameraCallStrings(8));
        LazyKt.lazy(new CameraCallStrings(20));
        LazyKt.lazy(new IndexedStringSupplierG(2));
        LazyKt.lazy(new IndexedStringSupplierG(14));
        LazyKt.lazy(new IndexedStringSupplierG(26));
        LazyKt.lazy(new CameraStrings(8));
        LazyKt.lazy(new CameraStrings(20));
        LazyKt.lazy(new CameraCallStrings2(2));
        LazyKt.lazy(new CameraCallStrings2(14));
        LazyKt.lazy(new CameraCallStrings(17));
        LazyKt.lazy(new CameraCallStrings(28));
        LazyKt.lazy(new IndexedStringSupplierG(9));
        LazyKt.lazy(new IndexedStringSupplierG(20));
        LazyKt.lazy(new CameraStrings(1));
        LazyKt.lazy(new CameraStrings(12));
        LazyKt.lazy(new CameraStrings(23));
        LazyKt.lazy(new CameraCallStrings2(4));
        LazyKt.lazy(new CameraCallStrings2(15));
        LazyKt.lazy(new CameraCallStrings(7));
        LazyKt.lazy(new CameraCallStrings(9));
        LazyKt.lazy(new CameraCallStrings(10));
        LazyKt.lazy(new CameraCallStrings(11));
        LazyKt.lazy(new CameraCallStrings(12));
        LazyKt.lazy(new CameraCallStrings(13));
        LazyKt.lazy(new CameraCallStrings(14));
        LazyKt.lazy(new CameraCallStrings(15));
        LazyKt.lazy(new CameraCallStrings(16));
        LazyKt.lazy(new CameraCallStrings(18));
        LazyKt.lazy(new CameraCallStrings(19));
        LazyKt.lazy(new CameraCallStrings(21));
        LazyKt.lazy(new CameraCallStrings(22));
        // The six fields from here take CameraCallStrings with indices 23, 24, 25, 26, 27 and 29.
        // The index passed is the only argument, so changing a number here changes what the field
        // yields.
        messagesNone = LazyKt.lazy(new CameraCallStrings(23));
        statusFailed = LazyKt.lazy(new CameraCallStrings(24));
        statusSending = LazyKt.lazy(new CameraCallStrings(25));
        statusSent = LazyKt.lazy(new CameraCallStrings(26));
        cameraCallLabel = LazyKt.lazy(new CameraCallStrings(27));
        tagRcs = LazyKt.lazy(new CameraCallStrings(29));
        // remoteClose and remoteConnecting use IndexedStringSupplierG indices 0 and 1, and the two
        // remoteControlling fields below use 5 and 6.
        remoteClose = LazyKt.lazy(new IndexedStringSupplierG(0));
        remoteConnecting = LazyKt.lazy(new IndexedStringSupplierG(1));
        LazyKt.lazy(new IndexedStringSupplierG(3));
        LazyKt.lazy(new IndexedStringSupplierG(4));
        remoteControlling = LazyKt.lazy(new IndexedStringSupplierG(5));
        remoteControllingMacSuffix = LazyKt.lazy(new IndexedStringSupplierG(6));
        LazyKt.lazy(new IndexedStringSupplierG(7));
        LazyKt.lazy(new IndexedStringSupplierG(8));
        LazyKt.lazy(new IndexedStringSupplierG(10));
        LazyKt.lazy(new IndexedStringSupplierG(11));
        LazyKt.lazy(new IndexedStringSupplierG(12));
        LazyKt.lazy(new IndexedStringSupplierG(13));
        LazyKt.lazy(new IndexedStringSupplierG(15));
        LazyKt.lazy(new IndexedStringSupplierG(16));
        LazyKt.lazy(new IndexedStringSupplierG(17));
        LazyKt.lazy(new IndexedStringSupplierG(18));
        LazyKt.lazy(new IndexedStringSupplierG(19));
        LazyKt.lazy(new IndexedStringSupplierG(21));
        LazyKt.lazy(new IndexedStringSupplierG(22));
        LazyKt.lazy(new IndexedStringSupplierG(23));
        LazyKt.lazy(new IndexedStringSupplierG(24));
        LazyKt.lazy(new IndexedStringSupplierG(25));
        LazyKt.lazy(new IndexedStringSupplierG(27));
        LazyKt.lazy(new IndexedStringSupplierG(28));
        LazyKt.lazy(new IndexedStringSupplierG(29));
        // Each LazyKt.lazy call creates its own Lazy, so two wrappers around equal indices would
        // each run invoke separately. Getting one shared value needs one stored Lazy.
        LazyKt.lazy(new CameraStrings(0));
        LazyKt.lazy(new CameraStrings(2));
        LazyKt.lazy(new CameraStrings(3));
        LazyKt.lazy(new CameraStrings(4));
        LazyKt.lazy(new CameraStrings(5));
        LazyKt.lazy(new CameraStrings(6));
        LazyKt.lazy(new CameraStrings(7));
        LazyKt.lazy(new CameraStrings(9));
        LazyKt.lazy(new CameraStrings(10));
        LazyKt.lazy(new CameraStrings(11));
        LazyKt.lazy(new CameraStrings(13));
        LazyKt.lazy(new CameraStrings(14));
        LazyKt.lazy(new CameraStrings(15));
        LazyKt.lazy(new CameraStrings(16));
        LazyKt.lazy(new CameraStrings(17));
        LazyKt.lazy(new CameraStrings(18));
        LazyKt.lazy(new CameraStrings(19));
        LazyKt.lazy(new CameraStrings(21));
        LazyKt.lazy(new CameraStrings(22));
        LazyKt.lazy(new CameraStrings(24));
        LazyKt.lazy(new CameraStrings(25));
        LazyKt.lazy(new CameraStrings(26));
        LazyKt.lazy(new CameraStrings(27));
        LazyKt.lazy(new CameraStrings(28));
        LazyKt.lazy(new CameraStrings(29));
        // CameraCallStrings2 appears with indices 0 through 15 in this block, fewer than the other
        // supplier kinds used here.
        LazyKt.lazy(new CameraCallStrings2(0));
        LazyKt.lazy(new CameraCallStrings2(1));
        LazyKt.lazy(new CameraCallStrings2(3));
        LazyKt.lazy(new CameraCallStrings2(5));
        LazyKt.lazy(new CameraCallStrings2(6));
        LazyKt.lazy(new CameraCallStrings2(7));
        LazyKt.lazy(new CameraCallStrings2(8));
        LazyKt.lazy(new CameraCallStrings2(9));
        LazyKt.lazy(new CameraCallStrings2(10));
        LazyKt.lazy(new CameraCallStrings2(11));
        LazyKt.lazy(new CameraCallStrings2(12));
        LazyKt.lazy(new CameraCallStrings2(13));
    }
}
