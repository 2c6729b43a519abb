package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.PluralStringResource;
import org.jetbrains.compose.resources.StringResource;

/** String entries read by the screens under these names. */
public abstract class PluralResources {
    public static final Lazy<PluralStringResource> countPlural = LazyKt.lazy(new AppStringSupplier(19));
}
