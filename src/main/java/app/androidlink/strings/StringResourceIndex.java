package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Lazily created string resources; only some of them are kept in fields. */
public abstract class StringResourceIndex {

    /**
     * Each of these ten fields is assigned exactly once in the static block below, as Java
     * requires for static final fields.
     */
    public static final o_2 messagesNone;
    public static final o_2 statusFailed;
    public static final o_2 statusSending;
    public static final o_2 statusSent;
    public static final o_2 cameraCallLabel;
    public static final o_2 tagRcs;
    public static final o_2 remoteClose;
    public static final o_2 remoteConnecting;
    public static final o_2 remoteControlling;
    public static final o_2 remoteControllingMacSuffix;

    static {
        // Runs once, when the class is first initialized, in this exact order. Every supplier and
        // index pair appears at most once. IndexedStringSupplierG and CameraStrings get 0 to 29
        // each, CameraCallStrings 6 to 29, and CameraCallStrings2 0 to 15.
        a_2.d(new CameraCallStrings(6));
        a_2.d(new CameraCallStrings(8));
        a_2.d(new CameraCallStrings(20));
        a_2.d(new IndexedStringSupplierG(2));
        a_2.d(new IndexedStringSupplierG(14));
        a_2.d(new IndexedStringSupplierG(26));
        a_2.d(new CameraStrings(8));
        a_2.d(new CameraStrings(20));
        a_2.d(new CameraCallStrings2(2));
        a_2.d(new CameraCallStrings2(14));
        a_2.d(new CameraCallStrings(17));
        a_2.d(new CameraCallStrings(28));
        a_2.d(new IndexedStringSupplierG(9));
        a_2.d(new IndexedStringSupplierG(20));
        a_2.d(new CameraStrings(1));
        a_2.d(new CameraStrings(12));
        a_2.d(new CameraStrings(23));
        a_2.d(new CameraCallStrings2(4));
        a_2.d(new CameraCallStrings2(15));
        a_2.d(new CameraCallStrings(7));
        a_2.d(new CameraCallStrings(9));
        a_2.d(new CameraCallStrings(10));
        a_2.d(new CameraCallStrings(11));
        a_2.d(new CameraCallStrings(12));
        a_2.d(new CameraCallStrings(13));
        a_2.d(new CameraCallStrings(14));
        a_2.d(new CameraCallStrings(15));
        a_2.d(new CameraCallStrings(16));
        a_2.d(new CameraCallStrings(18));
        a_2.d(new CameraCallStrings(19));
        a_2.d(new CameraCallStrings(21));
        a_2.d(new CameraCallStrings(22));
        // Only results stored in a field stay reachable from this class; the others are discarded
        // after the call. CameraCallStrings(28) was requested earlier without being stored.
        messagesNone = a_2.d(new CameraCallStrings(23));
        statusFailed = a_2.d(new CameraCallStrings(24));
        statusSending = a_2.d(new CameraCallStrings(25));
        statusSent = a_2.d(new CameraCallStrings(26));
        cameraCallLabel = a_2.d(new CameraCallStrings(27));
        tagRcs = a_2.d(new CameraCallStrings(29));
        remoteClose = a_2.d(new IndexedStringSupplierG(0));
        remoteConnecting = a_2.d(new IndexedStringSupplierG(1));
        // Indexes 2 and 9 of this supplier were already taken near the top, so the ascending run
        // skips them.
        a_2.d(new IndexedStringSupplierG(3));
        a_2.d(new IndexedStringSupplierG(4));
        remoteControlling = a_2.d(new IndexedStringSupplierG(5));
        remoteControllingMacSuffix = a_2.d(new IndexedStringSupplierG(6));
        a_2.d(new IndexedStringSupplierG(7));
        a_2.d(new IndexedStringSupplierG(8));
        a_2.d(new IndexedStringSupplierG(10));
        a_2.d(new IndexedStringSupplierG(11));
        a_2.d(new IndexedStringSupplierG(12));
        a_2.d(new IndexedStringSupplierG(13));
        a_2.d(new IndexedStringSupplierG(15));
        a_2.d(new IndexedStringSupplierG(16));
        a_2.d(new IndexedStringSupplierG(17));
        a_2.d(new IndexedStringSupplierG(18));
        a_2.d(new IndexedStringSupplierG(19));
        a_2.d(new IndexedStringSupplierG(21));
        a_2.d(new IndexedStringSupplierG(22));
        a_2.d(new IndexedStringSupplierG(23));
        a_2.d(new IndexedStringSupplierG(24));
        a_2.d(new IndexedStringSupplierG(25));
        a_2.d(new IndexedStringSupplierG(27));
        a_2.d(new IndexedStringSupplierG(28));
        a_2.d(new IndexedStringSupplierG(29));
        a_2.d(new CameraStrings(0));
        a_2.d(new CameraStrings(2));
        a_2.d(new CameraStrings(3));
        a_2.d(new CameraStrings(4));
        a_2.d(new CameraStrings(5));
        a_2.d(new CameraStrings(6));
        a_2.d(new CameraStrings(7));
        a_2.d(new CameraStrings(9));
        a_2.d(new CameraStrings(10));
        a_2.d(new CameraStrings(11));
        a_2.d(new CameraStrings(13));
        a_2.d(new CameraStrings(14));
        a_2.d(new CameraStrings(15));
        a_2.d(new CameraStrings(16));
        a_2.d(new CameraStrings(17));
        a_2.d(new CameraStrings(18));
        a_2.d(new CameraStrings(19));
        a_2.d(new CameraStrings(21));
        a_2.d(new CameraStrings(22));
        a_2.d(new CameraStrings(24));
        a_2.d(new CameraStrings(25));
        a_2.d(new CameraStrings(26));
        a_2.d(new CameraStrings(27));
        a_2.d(new CameraStrings(28));
        a_2.d(new CameraStrings(29));
        a_2.d(new CameraCallStrings2(0));
        a_2.d(new CameraCallStrings2(1));
        a_2.d(new CameraCallStrings2(3));
        a_2.d(new CameraCallStrings2(5));
        a_2.d(new CameraCallStrings2(6));
        a_2.d(new CameraCallStrings2(7));
        a_2.d(new CameraCallStrings2(8));
        a_2.d(new CameraCallStrings2(9));
        a_2.d(new CameraCallStrings2(10));
        a_2.d(new CameraCallStrings2(11));
        a_2.d(new CameraCallStrings2(12));
        a_2.d(new CameraCallStrings2(13));
    }
}
