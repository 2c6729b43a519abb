/*
 * Creates Compose string-resource holders for this package. The static initializer wraps suppliers
 * from four classes, each built with an index, in Kotlin Lazy objects and keeps eleven of them in
 * public static final fields. A Lazy runs its supplier only on the first getValue call and returns
 * the cached result afterwards, so no resource is built when the class loads.
 * getShouldEnableVideoDecodingMessage is the one reader shown here: it resolves the holder for
 * CameraCallStrings2 index 29 and casts the result to StringResource.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly; its
 * state is created once, when the JVM first initializes the class.
 */
public abstract class LayoutStrings {
    /**
     * Each field name ends in the index given to the supplier behind it, so cameraCallString29
     * wraps CameraCallStrings2(29) and deviceString19 wraps DeviceStrings(19). Changing the index
     * on an assignment line breaks that match. All of these fields are final and are assigned
     * exactly once, in the static block below, so they read as null only while that block is still
     * running.
     */
    public static final Lazy cameraCallString29;
    public static final Lazy cameraCodeString22;
    public static final Lazy cameraCodeString28;
    public static final Lazy cameraCodeString29;
    public static final Lazy deviceSupplierString17;
    public static final Lazy deviceSupplierString26;
    public static final Lazy deviceString19;
    public static final Lazy deviceString20;
    public static final Lazy deviceString21;
    public static final Lazy deviceString22;
    public static final Lazy deviceString23;

    // Every resource gets a lazy holder; only some of them are kept in fields.
    static {
        // LazyKt.lazy only stores the supplier and invokes nothing here, so the order of these
        // lines decides neither which resources are built nor when. The default Lazy mode is
        // synchronized, so threads asking for the same holder at the same moment still share one
        // value.
        LazyKt.lazy(new CameraCallStrings2(16));
        LazyKt.lazy(new CameraCallStrings2(18));
        LazyKt.lazy(new CameraCodeStrings(0));
        LazyKt.lazy(new CameraCodeStrings(12));
        LazyKt.lazy(new CameraCodeStrings(24));
        LazyKt.lazy(new DeviceStringSupplier2(6));
        LazyKt.lazy(new DeviceStringSupplier2(18));
        LazyKt.lazy(new DeviceStrings(0));
        LazyKt.lazy(new DeviceStrings(12));
        LazyKt.lazy(new DeviceStrings(24));
        LazyKt.lazy(new CameraCallStrings2(27));
        LazyKt.lazy(new CameraCodeStrings(8));
        LazyKt.lazy(new CameraCodeStrings(19));
        LazyKt.lazy(new DeviceStringSupplier2(0));
        LazyKt.lazy(new DeviceStringSupplier2(11));
        LazyKt.lazy(new DeviceStringSupplier2(22));
        LazyKt.lazy(new DeviceStrings(3));
        LazyKt.lazy(new DeviceStrings(14));
        LazyKt.lazy(new DeviceStrings(25));
        LazyKt.lazy(new CameraCallStrings2(17));
        LazyKt.lazy(new CameraCallStrings2(19));
        LazyKt.lazy(new CameraCallStrings2(20));
        LazyKt.lazy(new CameraCallStrings2(21));
        LazyKt.lazy(new CameraCallStrings2(22));
        LazyKt.lazy(new CameraCallStrings2(23));
        LazyKt.lazy(new CameraCallStrings2(24));
        LazyKt.lazy(new CameraCallStrings2(25));
        LazyKt.lazy(new CameraCallStrings2(26));
        LazyKt.lazy(new CameraCallStrings2(28));
        cameraCallString29 = LazyKt.lazy(new CameraCallStrings2(29));
        LazyKt.lazy(new CameraCodeStrings(1));
        LazyKt.lazy(new CameraCodeStrings(2));
        LazyKt.lazy(new CameraCodeStrings(3));
        LazyKt.lazy(new CameraCodeStrings(4));
        LazyKt.lazy(new CameraCodeStrings(5));
        LazyKt.lazy(new CameraCodeStrings(6));
        LazyKt.lazy(new CameraCodeStrings(7));
        LazyKt.lazy(new CameraCodeStrings(9));
        LazyKt.lazy(new CameraCodeStrings(10));
        LazyKt.lazy(new CameraCodeStrings(11));
        LazyKt.lazy(new CameraCodeStrings(13));
        LazyKt.lazy(new CameraCodeStrings(14));
        LazyKt.lazy(new CameraCodeStrings(15));
        LazyKt.lazy(new CameraCodeStrings(16));
        LazyKt.lazy(new CameraCodeStrings(17));
        LazyKt.lazy(new CameraCodeStrings(18));
        LazyKt.lazy(new CameraCodeStrings(20));
        LazyKt.lazy(new CameraCodeStrings(21));
        cameraCodeString22 = LazyKt.lazy(new CameraCodeStrings(22));
        LazyKt.lazy(new CameraCodeStrings(23));
        LazyKt.lazy(new CameraCodeStrings(25));
        LazyKt.lazy(new CameraCodeStrings(26));
        LazyKt.lazy(new CameraCodeStrings(27));
        cameraCodeString28 = LazyKt.lazy(new CameraCodeStrings(28));
        cameraCodeString29 = LazyKt.lazy(new CameraCodeStrings(29));
        LazyKt.lazy(new DeviceStringSupplier2(1));
        LazyKt.lazy(new DeviceStringSupplier2(2));
        LazyKt.lazy(new DeviceStringSupplier2(3));
        LazyKt.lazy(new DeviceStringSupplier2(4));
        LazyKt.lazy(new DeviceStringSupplier2(5));
        LazyKt.lazy(new DeviceStringSupplier2(7));
        LazyKt.lazy(new DeviceStringSupplier2(8));
        LazyKt.lazy(new DeviceStringSupplier2(9));
        LazyKt.lazy(new DeviceStringSupplier2(10));
        LazyKt.lazy(new DeviceStringSupplier2(12));
        LazyKt.lazy(new DeviceStringSupplier2(13));
        LazyKt.lazy(new DeviceStringSupplier2(14));
        LazyKt.lazy(new DeviceStringSupplier2(15));
        LazyKt.lazy(new DeviceStringSupplier2(16));
        deviceSupplierString17 = LazyKt.lazy(new DeviceStringSupplier2(17));
        LazyKt.lazy(new DeviceStringSupplier2(19));
        LazyKt.lazy(new DeviceStringSupplier2(20));
        LazyKt.lazy(new DeviceStringSupplier2(21));
        LazyKt.lazy(new DeviceStringSupplier2(23));
        LazyKt.lazy(new DeviceStringSupplier2(24));
        LazyKt.lazy(new DeviceStringSupplier2(25));
        deviceSupplierString26 = LazyKt.lazy(new DeviceStringSupplier2(26));
        LazyKt.lazy(new DeviceStringSupplier2(27));
        LazyKt.lazy(new DeviceStringSupplier2(28));
        LazyKt.lazy(new DeviceStringSupplier2(29));
        LazyKt.lazy(new DeviceStrings(1));
        LazyKt.lazy(new DeviceStrings(2));
        LazyKt.lazy(new DeviceStrings(4));
        LazyKt.lazy(new DeviceStrings(5));
        LazyKt.lazy(new DeviceStrings(6));
        LazyKt.lazy(new DeviceStrings(7));
        LazyKt.lazy(new DeviceStrings(8));
        LazyKt.lazy(new DeviceStrings(9));
        LazyKt.lazy(new DeviceStrings(10));
        LazyKt.lazy(new DeviceStrings(11));
        LazyKt.lazy(new DeviceStrings(13));
        LazyKt.lazy(new DeviceStrings(15));
        LazyKt.lazy(new DeviceStrings(16));
        LazyKt.lazy(new DeviceStrings(17));
        LazyKt.lazy(new DeviceStrings(18));
        deviceString19 = LazyKt.lazy(new DeviceStrings(19));
        deviceString20 = LazyKt.lazy(new DeviceStrings(20));
        deviceString21 = LazyKt.lazy(new DeviceStrings(21));
        deviceString22 = LazyKt.lazy(new DeviceStrings(22));
        deviceString23 = LazyKt.lazy(new DeviceStrings(23));
    }

    /**
     * The first call runs CameraCallStrings2(29) through its Lazy, and later calls return the same
     * cached object. The cast assumes that supplier yields a StringResource; any other type would
     * throw ClassCastException here, at the first read, not when the class loads.
     */
    public static final StringResource getShouldEnableVideoDecodingMessage() {
        return (StringResource) cameraCallString29.getValue();
    }
}
