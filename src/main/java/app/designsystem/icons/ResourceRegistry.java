/*
 * Binds numbered providers from four provider classes to fixed public fields, each wrapped in a
 * Kotlin Lazy. A provider's invoke() runs only on the field's first getValue, and the result is
 * cached for later reads. Class initialization reads keyboardIcon from RemoteIcons.INSTANCE
 * eagerly, then sets resourceEntry1, then runs the static block, and none of these steps runs a
 * lazy provider. The getters cast a field's cached value to DrawableResource. keyboard() and
 * expandArrow() share the Lazy behind getResourceEntry38 and getResourceEntry30, and getVolumeIcon
 * reaches into IconResources, which initializes that class on first call.
 */
package app.designsystem.icons;

import app.androidlink.webrtc.ResourceSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.DrawableResource;

/**
 * The class is abstract and has only static members, so it works as a namespace and cannot be
 * instantiated itself.
 */
public abstract class ResourceRegistry {

    /** The keyboard icon (the Mac keyboard bar's hide button). */
    public static final DrawableResource keyboardIcon = RemoteIcons.INSTANCE.getKeyboardIcon();

    /**
     * LazyKt.lazy without a mode is synchronized, so threads racing on a first getValue still run
     * the provider once and all see the same object.
     */
    public static final Lazy resourceEntry1 = LazyKt.lazy(new ResourceSupplier(15));
    public static final Lazy resourceEntry2;
    public static final Lazy resourceEntry3;
    public static final Lazy resourceEntry4;
    public static final Lazy resourceEntry5;
    public static final Lazy resourceEntry6;
    public static final Lazy resourceEntry7;
    public static final Lazy resourceEntry8;
    public static final Lazy resourceEntry9;
    public static final Lazy resourceEntry10;
    public static final Lazy resourceEntry11;
    public static final Lazy resourceEntry12;
    public static final Lazy resourceEntry13;
    public static final Lazy resourceEntry14;
    public static final Lazy resourceEntry15;
    public static final Lazy resourceEntry16;
    public static final Lazy resourceEntry17;
    public static final Lazy resourceEntry18;
    public static final Lazy resourceEntry19;
    public static final Lazy resourceEntry20;
    public static final Lazy resourceEntry21;
    public static final Lazy resourceEntry22;
    public static final Lazy resourceEntry23;
    public static final Lazy resourceEntry24;
    public static final Lazy resourceEntry25;
    public static final Lazy resourceEntry26;
    public static final Lazy resourceEntry27;
    public static final Lazy resourceEntry28;
    public static final Lazy resourceEntry29;
    public static final Lazy resourceEntry30;
    public static final Lazy resourceEntry31;
    public static final Lazy resourceEntry32;
    public static final Lazy resourceEntry33;
    public static final Lazy resourceEntry34;
    public static final Lazy resourceEntry35;
    public static final Lazy resourceEntry36;
    public static final Lazy resourceEntry37;
    public static final Lazy resourceEntry38;
    public static final Lazy resourceEntry39;
    public static final Lazy resourceEntry40;
    public static final Lazy resourceEntry41;
    public static final Lazy resourceEntry42;
    public static final Lazy resourceEntry43;
    public static final Lazy resourceEntry44;
    public static final Lazy resourceEntry45;
    public static final Lazy resourceEntry46;
    public static final Lazy resourceEntry47;
    public static final Lazy resourceEntry48;
    public static final Lazy resourceEntry49;
    public static final Lazy resourceEntry50;
    public static final Lazy resourceEntry51;
    public static final Lazy resourceEntry52;
    public static final Lazy resourceEntry53;
    public static final Lazy resourceEntry54;
    public static final Lazy resourceEntry55;
    public static final Lazy resourceEntry56;
    public static final Lazy resourceEntry57;
    public static final Lazy resourceEntry58;
    public static final Lazy resourceEntry59;
    public static final Lazy resourceEntry60;
    public static final Lazy resourceEntry61;
    public static final Lazy resourceEntry62;

    static {
        // Field numbers do not follow provider indices. The block first binds a scattered set of
        // indices, then walks each provider's remaining indices in ascending order. Trace a field
        // to its provider here before changing what a getter returns.
        LazyKt.lazy(new ResourceSupplier(7));
        // windowsKey, declared below, is an unchecked cast of this same Lazy, so it and
        // resourceEntry2 read one cached value.
        resourceEntry2 = LazyKt.lazy(new ResourceSupplier(19));
        // Across this block, DisplayIconProvider and PlaybackIconProvider each take every index
        // from 0 to 29 exactly once.
        resourceEntry3 = LazyKt.lazy(new DisplayIconProvider(1));
        resourceEntry4 = LazyKt.lazy(new DisplayIconProvider(13));
        resourceEntry5 = LazyKt.lazy(new DisplayIconProvider(25));
        resourceEntry6 = LazyKt.lazy(new PlaybackIconProvider(7));
        LazyKt.lazy(new PlaybackIconProvider(19));
        // Here SystemIconProvider takes indices 0 to 13, while IconResources binds indices 14 to
        // 29.
        resourceEntry7 = LazyKt.lazy(new SystemIconProvider(1));
        resourceEntry8 = LazyKt.lazy(new ResourceSupplier(4));
        LazyKt.lazy(new ResourceSupplier(26));
        resourceEntry9 = LazyKt.lazy(new DisplayIconProvider(7));
        resourceEntry10 = LazyKt.lazy(new DisplayIconProvider(18));
        resourceEntry11 = LazyKt.lazy(new DisplayIconProvider(29));
        resourceEntry12 = LazyKt.lazy(new PlaybackIconProvider(10));
        LazyKt.lazy(new PlaybackIconProvider(21));
        resourceEntry13 = LazyKt.lazy(new SystemIconProvider(2));
        resourceEntry14 = LazyKt.lazy(new SystemIconProvider(13));
        // From here ResourceSupplier runs in ascending order, leaving out 4, 7, 15, 19 and 26,
        // which were bound above.
        resourceEntry15 = LazyKt.lazy(new ResourceSupplier(5));
        LazyKt.lazy(new ResourceSupplier(6));
        LazyKt.lazy(new ResourceSupplier(8));
        resourceEntry16 = LazyKt.lazy(new ResourceSupplier(9));
        LazyKt.lazy(new ResourceSupplier(10));
        LazyKt.lazy(new ResourceSupplier(11));
        resourceEntry17 = LazyKt.lazy(new ResourceSupplier(12));
        resourceEntry18 = LazyKt.lazy(new ResourceSupplier(13));
        LazyKt.lazy(new ResourceSupplier(14));
        resourceEntry19 = LazyKt.lazy(new ResourceSupplier(16));
        resourceEntry20 = LazyKt.lazy(new ResourceSupplier(17));
        resourceEntry21 = LazyKt.lazy(new ResourceSupplier(18));
        resourceEntry22 = LazyKt.lazy(new ResourceSupplier(20));
        resourceEntry23 = LazyKt.lazy(new ResourceSupplier(21));
        resourceEntry24 = LazyKt.lazy(new ResourceSupplier(22));
        LazyKt.lazy(new ResourceSupplier(23));
        resourceEntry25 = LazyKt.lazy(new ResourceSupplier(24));
        resourceEntry26 = LazyKt.lazy(new ResourceSupplier(25));
        LazyKt.lazy(new ResourceSupplier(27));
        LazyKt.lazy(new ResourceSupplier(28));
        resourceEntry27 = LazyKt.lazy(new ResourceSupplier(29));
        // The ascending DisplayIconProvider run leaves out 1, 7, 13, 18, 25 and 29, which were
        // bound near the top.
        resourceEntry28 = LazyKt.lazy(new DisplayIconProvider(0));
        resourceEntry29 = LazyKt.lazy(new DisplayIconProvider(2));
        LazyKt.lazy(new DisplayIconProvider(3));
        LazyKt.lazy(new DisplayIconProvider(4));
        resourceEntry30 = LazyKt.lazy(new DisplayIconProvider(5));
        LazyKt.lazy(new DisplayIconProvider(6));
        LazyKt.lazy(new DisplayIconProvider(8));
        resourceEntry31 = LazyKt.lazy(new DisplayIconProvider(9));
        resourceEntry32 = LazyKt.lazy(new DisplayIconProvider(10));
        resourceEntry33 = LazyKt.lazy(new DisplayIconProvider(11));
        resourceEntry34 = LazyKt.lazy(new DisplayIconProvider(12));
        LazyKt.lazy(new DisplayIconProvider(14));
        LazyKt.lazy(new DisplayIconProvider(15));
        LazyKt.lazy(new DisplayIconProvider(16));
        resourceEntry35 = LazyKt.lazy(new DisplayIconProvider(17));
        LazyKt.lazy(new DisplayIconProvider(19));
        resourceEntry36 = LazyKt.lazy(new DisplayIconProvider(20));
        LazyKt.lazy(new DisplayIconProvider(21));
        LazyKt.lazy(new DisplayIconProvider(22));
        resourceEntry37 = LazyKt.lazy(new DisplayIconProvider(23));
        LazyKt.lazy(new DisplayIconProvider(24));
        resourceEntry38 = LazyKt.lazy(new DisplayIconProvider(26));
        resourceEntry39 = LazyKt.lazy(new DisplayIconProvider(27));
        resourceEntry40 = LazyKt.lazy(new DisplayIconProvider(28));
        // The ascending PlaybackIconProvider run leaves out 7, 10, 19 and 21, which were bound
        // near the top.
        resourceEntry41 = LazyKt.lazy(new PlaybackIconProvider(0));
        resourceEntry42 = LazyKt.lazy(new PlaybackIconProvider(1));
        LazyKt.lazy(new PlaybackIconProvider(2));
        resourceEntry43 = LazyKt.lazy(new PlaybackIconProvider(3));
        resourceEntry44 = LazyKt.lazy(new PlaybackIconProvider(4));
        LazyKt.lazy(new PlaybackIconProvider(5));
        resourceEntry45 = LazyKt.lazy(new PlaybackIconProvider(6));
        resourceEntry46 = LazyKt.lazy(new PlaybackIconProvider(8));
        resourceEntry47 = LazyKt.lazy(new PlaybackIconProvider(9));
        resourceEntry48 = LazyKt.lazy(new PlaybackIconProvider(11));
        resourceEntry49 = LazyKt.lazy(new PlaybackIconProvider(12));
        resourceEntry50 = LazyKt.lazy(new PlaybackIconProvider(13));
        LazyKt.lazy(new PlaybackIconProvider(14));
        resourceEntry51 = LazyKt.lazy(new PlaybackIconProvider(15));
        resourceEntry52 = LazyKt.lazy(new PlaybackIconProvider(16));
        LazyKt.lazy(new PlaybackIconProvider(17));
        resourceEntry53 = LazyKt.lazy(new PlaybackIconProvider(18));
        LazyKt.lazy(new PlaybackIconProvider(20));
        resourceEntry54 = LazyKt.lazy(new PlaybackIconProvider(22));
        resourceEntry55 = LazyKt.lazy(new PlaybackIconProvider(23));
        LazyKt.lazy(new PlaybackIconProvider(24));
        resourceEntry56 = LazyKt.lazy(new PlaybackIconProvider(25));
        LazyKt.lazy(new PlaybackIconProvider(26));
        LazyKt.lazy(new PlaybackIconProvider(27));
        LazyKt.lazy(new PlaybackIconProvider(28));
        resourceEntry57 = LazyKt.lazy(new PlaybackIconProvider(29));
        // The SystemIconProvider run covers 0 and 3 to 12, because 1, 2 and 13 were bound near the
        // top.
        LazyKt.lazy(new SystemIconProvider(0));
        LazyKt.lazy(new SystemIconProvider(3));
        resourceEntry58 = LazyKt.lazy(new SystemIconProvider(4));
        resourceEntry59 = LazyKt.lazy(new SystemIconProvider(5));
        resourceEntry60 = LazyKt.lazy(new SystemIconProvider(6));
        LazyKt.lazy(new SystemIconProvider(7));
        resourceEntry61 = LazyKt.lazy(new SystemIconProvider(8));
        LazyKt.lazy(new SystemIconProvider(9));
        LazyKt.lazy(new SystemIconProvider(10));
        resourceEntry62 = LazyKt.lazy(new SystemIconProvider(11));
        LazyKt.lazy(new SystemIconProvider(12));
    }

    /**
     * The field is a raw Lazy, so getValue returns Object and the compiler cannot check the cast.
     * A provider that yields another type fails with ClassCastException on first use. For example,
     * getResourceEntry5 runs DisplayIconProvider(25).invoke() once and then returns the cached
     * result.
     */
    public static final DrawableResource getResourceEntry5() { return (DrawableResource) resourceEntry5.getValue(); }
    /**
     * resourceEntry8 is ResourceSupplier(4).
     */
    public static final DrawableResource getResourceEntry8() { return (DrawableResource) resourceEntry8.getValue(); }
    /**
     * resourceEntry9 is DisplayIconProvider(7), one of the indices bound out of order near the top
     * of the static block.
     */
    public static final DrawableResource getResourceEntry9() { return (DrawableResource) resourceEntry9.getValue(); }
    /**
     * resourceEntry16 is ResourceSupplier(9).
     */
    public static final DrawableResource getResourceEntry16() { return (DrawableResource) resourceEntry16.getValue(); }
    /**
     * resourceEntry18 is ResourceSupplier(13).
     */
    public static final DrawableResource getResourceEntry18() { return (DrawableResource) resourceEntry18.getValue(); }
    /**
     * resourceEntry19 is ResourceSupplier(16).
     */
    public static final DrawableResource getResourceEntry19() { return (DrawableResource) resourceEntry19.getValue(); }
    /**
     * resourceEntry26 is ResourceSupplier(25).
     */
    public static final DrawableResource getResourceEntry26() { return (DrawableResource) resourceEntry26.getValue(); }
    /**
     * resourceEntry27 is ResourceSupplier(29), the last ResourceSupplier in the block.
     */
    public static final DrawableResource getResourceEntry27() { return (DrawableResource) resourceEntry27.getValue(); }
    /**
     * resourceEntry30 is DisplayIconProvider(5). expandArrow() reads this same Lazy, so both
     * return one object.
     */
    public static final DrawableResource getResourceEntry30() { return (DrawableResource) resourceEntry30.getValue(); }
    /**
     * resourceEntry34 is DisplayIconProvider(12).
     */
    public static final DrawableResource getResourceEntry34() { return (DrawableResource) resourceEntry34.getValue(); }
    /**
     * resourceEntry36 is DisplayIconProvider(20).
     */
    public static final DrawableResource getResourceEntry36() { return (DrawableResource) resourceEntry36.getValue(); }
    /**
     * resourceEntry37 is DisplayIconProvider(23).
     */
    public static final DrawableResource getResourceEntry37() { return (DrawableResource) resourceEntry37.getValue(); }
    /**
     * resourceEntry38 is DisplayIconProvider(26), and keyboard() delegates to this getter.
     */
    public static final DrawableResource getResourceEntry38() { return (DrawableResource) resourceEntry38.getValue(); }
    /**
     * resourceEntry40 is DisplayIconProvider(28).
     */
    public static final DrawableResource getResourceEntry40() { return (DrawableResource) resourceEntry40.getValue(); }
    /**
     * resourceEntry42 is PlaybackIconProvider(1).
     */
    public static final DrawableResource getResourceEntry42() { return (DrawableResource) resourceEntry42.getValue(); }
    /**
     * resourceEntry43 is PlaybackIconProvider(3).
     */
    public static final DrawableResource getResourceEntry43() { return (DrawableResource) resourceEntry43.getValue(); }
    /**
     * resourceEntry47 is PlaybackIconProvider(9).
     */
    public static final DrawableResource getResourceEntry47() { return (DrawableResource) resourceEntry47.getValue(); }
    /**
     * resourceEntry53 is PlaybackIconProvider(18).
     */
    public static final DrawableResource getResourceEntry53() { return (DrawableResource) resourceEntry53.getValue(); }

    /** The volume icon (ic_volume, IconResources' entry of SystemIconProvider(15)), which the sound panel's card shows. */
    public static final DrawableResource getVolumeIcon() { return (DrawableResource) IconResources.iconResource12.getValue(); }

    /** The keyboard icon (ic_keyboard, resourceEntry38), which the remote screen's keyboard handle shows. */
    public static final DrawableResource keyboard() { return getResourceEntry38(); }

    /** The expand arrow (ic_expand_more, resourceEntry30) of the keyboard handle. */
    public static final DrawableResource expandArrow() { return (DrawableResource) resourceEntry30.getValue(); }

    /** The badge of the phone's own keyboard (ic_android_head, resourceEntry2). */
    @SuppressWarnings("unchecked")
    public static final Lazy<DrawableResource> windowsKey = (Lazy<DrawableResource>) resourceEntry2;
}
