package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** String entries read by the screens under these names. */
public abstract class RowStrings {
    public static final Lazy<StringResource> rowTitle = LazyKt.lazy(new AppStringSupplier(46));
}
