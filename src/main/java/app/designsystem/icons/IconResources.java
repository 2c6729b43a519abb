/*
 * Holds design-system icons as lazily built values. Each field wraps a numbered provider, either
 * SystemIconProvider or ResourceFactory, in a Kotlin Lazy that runs the provider only on the first
 * getValue and then caches the result. Class initialization builds the wrappers but no resources.
 * The typed getters cast the cached Object to DrawableResource, and fourthSectionIcon is the same
 * Lazy as iconResource6 viewed through a generic type.
 */
package app.designsystem.icons;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.DrawableResource;

public abstract class IconResources {
    /**
     * Set by its field initializer, which runs before the static block. SystemIconProvider(14)
     * stays idle until getIconResource1 or another reader calls getValue.
     */
    public static final Lazy iconResource1 = LazyKt.lazy(new SystemIconProvider(14));
    public static final Lazy<DrawableResource> iconResource2;
    public static final Lazy iconResource3;
    public static final Lazy iconResource4;
    public static final Lazy iconResource5;
    public static final Lazy iconResource6;
    public static final Lazy iconResource7;
    public static final Lazy iconResource8;
    public static final Lazy iconResource9;
    public static final Lazy iconResource10;
    public static final Lazy iconResource11;
    public static final Lazy iconResource12;
    public static final Lazy iconResource13;
    public static final Lazy iconResource14;
    public static final Lazy iconResource15;
    public static final Lazy iconResource16;
    public static final Lazy iconResource17;
    /** The settings layout's touch input section icon (ic_trackpad_touch, {@link #iconResource6}). */
    public static final Lazy<DrawableResource> fourthSectionIcon;

    static {
        LazyKt.lazy(new SystemIconProvider(16));
        LazyKt.lazy(new SystemIconProvider(22));
        LazyKt.lazy(new SystemIconProvider(23));
        LazyKt.lazy(new SystemIconProvider(24));
        iconResource2 = LazyKt.lazy(new SystemIconProvider(26));
        iconResource3 = LazyKt.lazy(new SystemIconProvider(27));
        iconResource4 = LazyKt.lazy(new SystemIconProvider(28));
        LazyKt.lazy(new SystemIconProvider(29));
        // ResourceFactory indices 0 to 8 build DrawableResource objects, so the casts hold for
        // iconResource5 (index 0, ic_trackpad) and iconResource7 to iconResource10 (indices 1 to
        // 4, the four triangles).
        iconResource5 = LazyKt.lazy(new ResourceFactory(0));
        iconResource6 = LazyKt.lazy(new SystemIconProvider(25));
        iconResource7 = LazyKt.lazy(new ResourceFactory(1));
        iconResource8 = LazyKt.lazy(new ResourceFactory(2));
        iconResource9 = LazyKt.lazy(new ResourceFactory(3));
        iconResource10 = LazyKt.lazy(new ResourceFactory(4));
        LazyKt.lazy(new ResourceFactory(5));
        LazyKt.lazy(new ResourceFactory(6));
        iconResource11 = LazyKt.lazy(new ResourceFactory(7));
        LazyKt.lazy(new ResourceFactory(8));
        // ResourceRegistry.getVolumeIcon reads this Lazy, so the first call there also triggers
        // this class's initialization.
        iconResource12 = LazyKt.lazy(new SystemIconProvider(15));
        iconResource13 = LazyKt.lazy(new SystemIconProvider(17));
        iconResource14 = LazyKt.lazy(new SystemIconProvider(18));
        iconResource15 = LazyKt.lazy(new SystemIconProvider(19));
        iconResource16 = LazyKt.lazy(new SystemIconProvider(20));
        iconResource17 = LazyKt.lazy(new SystemIconProvider(21));
        // The double cast is unchecked and copies only the reference, so fourthSectionIcon and
        // iconResource6 share one Lazy and one cached value.
        fourthSectionIcon = (Lazy<DrawableResource>) (Lazy<?>) iconResource6;
    }

    /**
     * The cast needs SystemIconProvider(14) to yield a DrawableResource, or the call throws
     * ClassCastException.
     */
    public static final DrawableResource getIconResource1() {
        return (DrawableResource) iconResource1.getValue();
    }

    public static final DrawableResource getIconResource14() {
        // iconResource14 is SystemIconProvider(18), so the cast holds only while that provider
        // yields a DrawableResource.
        return (DrawableResource) iconResource14.getValue();
    }

    public static final DrawableResource getIconResource15() {
        return (DrawableResource) iconResource15.getValue();
    }
}
