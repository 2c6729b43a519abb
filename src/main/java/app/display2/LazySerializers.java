package app.display2;

import app.designsystem.icons.ResourceFactory;

/**
 * The screen orientation the phone holds while it shows the Mac's display (the viewer setting
 * `orientation`). [key] is the wire and stored name; ResourceFactory(27) builds the enum serializer
 * from the same names in the same order.
 */
@kotlinx.serialization.Serializable
public enum LazySerializers {
    Auto("auto"),
    Landscape("landscape"),
    Portrait("portrait"),
    LandscapeUpsideDown("landscape-upside-down"),
    PortraitUpsideDown("portrait-upside-down");

    public static final LazySerializerHolder Companion = new LazySerializerHolder();
    public static final Object cachedSerializer =
            kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ResourceFactory(27));
    public final String key;

    LazySerializers(String key) {
        this.key = key;
    }

    /** The orientation stored under [key], or null for an unknown name. */
    public static LazySerializers byWireOrNull(String key) {
        for (LazySerializers value : values()) {
            if (value.key.equals(key)) {
                return value;
            }
        }
        return null;
    }

    /** Which way the screen stands: turning follows the sensor, or one of the two axes. */
    public enum Category {
        Auto,
        Landscape,
        Portrait
    }

    /** The axis this orientation keeps; the upside-down forms share it with their upright one. */
    public final Category category() {
        switch (this) {
            case Landscape:
            case LandscapeUpsideDown:
                return Category.Landscape;
            case Portrait:
            case PortraitUpsideDown:
                return Category.Portrait;
            default:
                return Category.Auto;
        }
    }
}
