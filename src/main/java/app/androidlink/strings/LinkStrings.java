/*
 * Exposes seven string descriptors as public kotlin Lazy fields over AppStringSupplier indices 11
 * to 17, so each descriptor is built on its first getValue call and the same instance is returned
 * afterwards; callers read the field and unwrap it.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** String entries read by the screens under these names. */
public abstract class LinkStrings {
    public static final Lazy<StringResource> bluetooth = LazyKt.lazy(new AppStringSupplier(11));
    public static final Lazy<StringResource> file = LazyKt.lazy(new AppStringSupplier(12));
    public static final Lazy<StringResource> generic = LazyKt.lazy(new AppStringSupplier(13));
    public static final Lazy<StringResource> image = LazyKt.lazy(new AppStringSupplier(14));
    public static final Lazy<StringResource> network = LazyKt.lazy(new AppStringSupplier(15));
    public static final Lazy<StringResource> preview = LazyKt.lazy(new AppStringSupplier(16));
    public static final Lazy<StringResource> usb = LazyKt.lazy(new AppStringSupplier(17));
}
