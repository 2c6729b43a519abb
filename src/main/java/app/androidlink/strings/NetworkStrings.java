package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** String entries read by the screens under these names. */
public abstract class NetworkStrings {
    public static final StringResource offNetwork = (StringResource) new AppStringSupplier(18).invoke();
}
