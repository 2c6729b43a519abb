package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** String entries read by the screens under these names. */
public abstract class HeaderStrings {
    public static final Lazy<StringResource> sectionTitle = LazyKt.lazy(new AppStringSupplier(5));
}
