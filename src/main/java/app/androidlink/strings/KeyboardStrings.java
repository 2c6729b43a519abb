/*
 * Exposes five string descriptors, each wrapped in a kotlin Lazy over an AppStringSupplier index,
 * so a descriptor is built only on its first getValue. Three entries are private and reached
 * through accessor methods, while collapseFormat and expandFormat are public Lazy fields the
 * caller must unwrap itself.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** String entries read by the screens under these names. */
public abstract class KeyboardStrings {
    private static final Lazy<StringResource> chooseLayoutEntry = LazyKt.lazy(new AppStringSupplier(6));

    public static StringResource chooseLayout() {
        return chooseLayoutEntry.getValue();
    }

    public static final Lazy<StringResource> collapseFormat = LazyKt.lazy(new AppStringSupplier(7));
    public static final Lazy<StringResource> expandFormat = LazyKt.lazy(new AppStringSupplier(8));
    private static final Lazy<StringResource> macNameEntry = LazyKt.lazy(new AppStringSupplier(9));

    public static StringResource macName() {
        return macNameEntry.getValue();
    }

    private static final Lazy<StringResource> pcNameEntry = LazyKt.lazy(new AppStringSupplier(10));

    public static StringResource pcName() {
        return pcNameEntry.getValue();
    }
}
