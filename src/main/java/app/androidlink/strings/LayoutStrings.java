package app.androidlink.strings;

import util.ErrorLogger;
import util.Lazy;
import resource.StringResource;

/**
 * Abstract with no abstract members, so it only holds static lazies and cannot be instantiated
 * directly.
 */
public abstract class LayoutStrings {
    /**
     * Each of these finals must be assigned exactly once in the static block below. Dropping or
     * repeating an assignment fails compilation.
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
        // The first ten calls take a few indices out of order. Counted with the rest, each
        // supplier index is created exactly once: CameraCallStrings2 from 16 to 29, and the other
        // three from 0 to 29. To keep a holder for an index, assign the existing call rather than
        // adding a second one.
        ErrorLogger.lazy(new CameraCallStrings2(16));
        ErrorLogger.lazy(new CameraCallStrings2(18));
        ErrorLogger.lazy(new CameraCodeStrings(0));
        ErrorLogger.lazy(new CameraCodeStrings(12));
        ErrorLogger.lazy(new CameraCodeStrings(24));
        ErrorLogger.lazy(new DeviceStringSupplier2(6));
        ErrorLogger.lazy(new DeviceStringSupplier2(18));
        ErrorLogger.lazy(new DeviceStrings(0));
        ErrorLogger.lazy(new DeviceStrings(12));
        ErrorLogger.lazy(new DeviceStrings(24));
        ErrorLogger.lazy(new CameraCallStrings2(27));
        ErrorLogger.lazy(new CameraCodeStrings(8));
        ErrorLogger.lazy(new CameraCodeStrings(19));
        ErrorLogger.lazy(new DeviceStringSupplier2(0));
        ErrorLogger.lazy(new DeviceStringSupplier2(11));
        ErrorLogger.lazy(new DeviceStringSupplier2(22));
        ErrorLogger.lazy(new DeviceStrings(3));
        ErrorLogger.lazy(new DeviceStrings(14));
        ErrorLogger.lazy(new DeviceStrings(25));
        ErrorLogger.lazy(new CameraCallStrings2(17));
        ErrorLogger.lazy(new CameraCallStrings2(19));
        ErrorLogger.lazy(new CameraCallStrings2(20));
        ErrorLogger.lazy(new CameraCallStrings2(21));
        ErrorLogger.lazy(new CameraCallStrings2(22));
        ErrorLogger.lazy(new CameraCallStrings2(23));
        ErrorLogger.lazy(new CameraCallStrings2(24));
        ErrorLogger.lazy(new CameraCallStrings2(25));
        ErrorLogger.lazy(new CameraCallStrings2(26));
        ErrorLogger.lazy(new CameraCallStrings2(28));
        // Field names carry the supplier index. cameraCallString29 is CameraCallStrings2(29),
        // deviceString19 is DeviceStrings(19) and deviceSupplierString17 is
        // DeviceStringSupplier2(17).
        cameraCallString29 = ErrorLogger.lazy(new CameraCallStrings2(29));
        ErrorLogger.lazy(new CameraCodeStrings(1));
        ErrorLogger.lazy(new CameraCodeStrings(2));
        ErrorLogger.lazy(new CameraCodeStrings(3));
        ErrorLogger.lazy(new CameraCodeStrings(4));
        ErrorLogger.lazy(new CameraCodeStrings(5));
        ErrorLogger.lazy(new CameraCodeStrings(6));
        ErrorLogger.lazy(new CameraCodeStrings(7));
        ErrorLogger.lazy(new CameraCodeStrings(9));
        ErrorLogger.lazy(new CameraCodeStrings(10));
        ErrorLogger.lazy(new CameraCodeStrings(11));
        ErrorLogger.lazy(new CameraCodeStrings(13));
        ErrorLogger.lazy(new CameraCodeStrings(14));
        ErrorLogger.lazy(new CameraCodeStrings(15));
        ErrorLogger.lazy(new CameraCodeStrings(16));
        ErrorLogger.lazy(new CameraCodeStrings(17));
        ErrorLogger.lazy(new CameraCodeStrings(18));
        ErrorLogger.lazy(new CameraCodeStrings(20));
        ErrorLogger.lazy(new CameraCodeStrings(21));
        cameraCodeString22 = ErrorLogger.lazy(new CameraCodeStrings(22));
        ErrorLogger.lazy(new CameraCodeStrings(23));
        ErrorLogger.lazy(new CameraCodeStrings(25));
        ErrorLogger.lazy(new CameraCodeStrings(26));
        ErrorLogger.lazy(new CameraCodeStrings(27));
        cameraCodeString28 = ErrorLogger.lazy(new CameraCodeStrings(28));
        cameraCodeString29 = ErrorLogger.lazy(new CameraCodeStrings(29));
        ErrorLogger.lazy(new DeviceStringSupplier2(1));
        ErrorLogger.lazy(new DeviceStringSupplier2(2));
        ErrorLogger.lazy(new DeviceStringSupplier2(3));
        ErrorLogger.lazy(new DeviceStringSupplier2(4));
        ErrorLogger.lazy(new DeviceStringSupplier2(5));
        ErrorLogger.lazy(new DeviceStringSupplier2(7));
        ErrorLogger.lazy(new DeviceStringSupplier2(8));
        ErrorLogger.lazy(new DeviceStringSupplier2(9));
        ErrorLogger.lazy(new DeviceStringSupplier2(10));
        ErrorLogger.lazy(new DeviceStringSupplier2(12));
        ErrorLogger.lazy(new DeviceStringSupplier2(13));
        ErrorLogger.lazy(new DeviceStringSupplier2(14));
        ErrorLogger.lazy(new DeviceStringSupplier2(15));
        ErrorLogger.lazy(new DeviceStringSupplier2(16));
        deviceSupplierString17 = ErrorLogger.lazy(new DeviceStringSupplier2(17));
        ErrorLogger.lazy(new DeviceStringSupplier2(19));
        ErrorLogger.lazy(new DeviceStringSupplier2(20));
        ErrorLogger.lazy(new DeviceStringSupplier2(21));
        ErrorLogger.lazy(new DeviceStringSupplier2(23));
        ErrorLogger.lazy(new DeviceStringSupplier2(24));
        ErrorLogger.lazy(new DeviceStringSupplier2(25));
        deviceSupplierString26 = ErrorLogger.lazy(new DeviceStringSupplier2(26));
        ErrorLogger.lazy(new DeviceStringSupplier2(27));
        ErrorLogger.lazy(new DeviceStringSupplier2(28));
        ErrorLogger.lazy(new DeviceStringSupplier2(29));
        ErrorLogger.lazy(new DeviceStrings(1));
        ErrorLogger.lazy(new DeviceStrings(2));
        ErrorLogger.lazy(new DeviceStrings(4));
        ErrorLogger.lazy(new DeviceStrings(5));
        ErrorLogger.lazy(new DeviceStrings(6));
        ErrorLogger.lazy(new DeviceStrings(7));
        ErrorLogger.lazy(new DeviceStrings(8));
        ErrorLogger.lazy(new DeviceStrings(9));
        ErrorLogger.lazy(new DeviceStrings(10));
        ErrorLogger.lazy(new DeviceStrings(11));
        ErrorLogger.lazy(new DeviceStrings(13));
        ErrorLogger.lazy(new DeviceStrings(15));
        ErrorLogger.lazy(new DeviceStrings(16));
        ErrorLogger.lazy(new DeviceStrings(17));
        ErrorLogger.lazy(new DeviceStrings(18));
        deviceString19 = ErrorLogger.lazy(new DeviceStrings(19));
        deviceString20 = ErrorLogger.lazy(new DeviceStrings(20));
        deviceString21 = ErrorLogger.lazy(new DeviceStrings(21));
        deviceString22 = ErrorLogger.lazy(new DeviceStrings(22));
        deviceString23 = ErrorLogger.lazy(new DeviceStrings(23));
    }

    /**
     * The first call initialises the class, which runs the whole static block and creates every
     * holder, not only this one. The cast throws ClassCastException if CameraCallStrings2(29)
     * yields anything other than a StringResource.
     */
    public static final StringResource getShouldEnableVideoDecodingMessage() {
        return (StringResource) cameraCallString29.getValue();
    }
}
