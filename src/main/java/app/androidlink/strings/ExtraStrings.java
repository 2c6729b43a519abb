/*
 * Holds four string descriptors that are built eagerly: each field calls invoke on an
 * AppStringSupplier with its own index while the class initialises, so first touching any one
 * field builds all four.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** String entries read by the screens under these names. */
public abstract class ExtraStrings {
    public static final StringResource moveAppForward = (StringResource) new AppStringSupplier(1).invoke();
    public static final StringResource notConnected = (StringResource) new AppStringSupplier(2).invoke();
    public static final StringResource typeText = (StringResource) new AppStringSupplier(3).invoke();
    public static final StringResource waking = (StringResource) new AppStringSupplier(4).invoke();
}
