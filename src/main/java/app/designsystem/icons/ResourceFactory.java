/*
 * Acts as a numbered supplier for Kotlin lazy initialization. The index fixed at construction
 * picks, in invoke(), one value: a Compose resource descriptor (drawable, font or string), a
 * kotlinx.serialization serializer, a thrown IllegalStateException, or the AssetManager of the
 * context held by AndroidContextProvider. FontResources, IconResources and StringResources wrap
 * instances in LazyKt.lazy, so invoke() normally runs once per wrapper and the result is cached
 * there. When invoke() throws, the wrapper stays unset and the next read runs it again.
 */
package app.designsystem.icons;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.annotation.Annotation;


import app.androidlink.mac.DisplaySource;
import app.androidlink.mac.RemoteDisplaySerializer;
import app.db.PeerKind;
import app.display2.LazySerializers;
import app.volume.OutputSerializer;
import app.volume.VolumeSerializer;

import org.jetbrains.compose.resources.AndroidContextProvider;

import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.FontResource;

/**
 * Implements the raw Function0, so invoke() returns Object and every caller must cast to the type
 * its index produces.
 */
public final class ResourceFactory implements Function0 {
    /**
     * This is the only state. Two factories with the same index produce separate but equal-content
     * objects.
     */
    public final int resourceIndex;

    /**
     * The constructor does no range check. An unknown index is only noticed when invoke() falls
     * through to the default branch.
     */
    public ResourceFactory(int i) {
        this.resourceIndex = i;
    }

    // Creates the resource, serializer or asset manager selected by resourceIndex.
    @Override
    public final Object invoke() {
        // Result types by index: 0–8 are DrawableResource, 9 is FontResource, 10–15 are StringResource, 16–28 are
        // serializer-related values or an exception, and anything else returns the asset manager.
        // Callers cast by index, so moving a case changes what their casts see. The DrawableResource, FontResource and
        // StringResource cases build a new object on every call.
        switch (this.resourceIndex) {
            case 0:
                // Each ResourceItem gets an empty qualifier set, so one file serves every
                // environment. It gets -1 for both offset and size rather than the byte range the
                // string cases give.
                return new DrawableResource("drawable:ic_trackpad",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_trackpad.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:ic_triangle_down",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_down.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_triangle_left",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_left.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_triangle_right",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_right.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_triangle_up",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_up.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_upload",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_upload.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_upside_down",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_upside_down.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_usb",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_usb.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_vibrate",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_vibrate.xml", -1L, -1L)));
            case 9:
                // This case has the same shape as the drawable cases but is typed FontResource and
                // points at a .ttf file. FontResources.googleSansFlexFont is the Lazy that wraps
                // this index.
                return new FontResource("font:google_sans_flex",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/font/google_sans_flex.ttf", -1L, -1L)));
            case 10:
                // All six strings point into one .cvr file and differ only by offset and size.
                // action_back covers bytes 10 to 36, and the next entry starts at 38, which is 10
                // + 27 + 1. The same one-byte step holds for each later entry: 38 + 43 + 1 = 82,
                // 82 + 34 + 1 = 117, 117 + 35 + 1 = 153, 153 + 29 + 1 = 183. These ranges must
                // match the file's layout.
                return new StringResource("string:action_back", "action_back",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr", 10L, 27L)));
            case 11:
                return new StringResource("string:action_clear_search", "action_clear_search",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr", 38L, 43L)));
            case 12:
                return new StringResource("string:action_dismiss", "action_dismiss",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr", 82L, 34L)));
            case 13:
                return new StringResource("string:action_more", "action_more",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr", 117L, 35L)));
            case 14:
                return new StringResource("string:action_search", "action_search",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr", 153L, 29L)));
            case 15:
                return new StringResource("string:app_icon", "app_icon",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr", 183L, 40L)));
            case 16:
                return PeerKind.Companion.serializer();
            case 17:
                // Cases 17 and 18 both return a serializer for a list of strings, and each call
                // builds a new ArrayListSerializer.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 18:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 19:
                // The serial name is the given string, not PeerKind's class name. Constants pair
                // with names by position in values() order, so ordinal 0 is encoded as "device"
                // and ordinal 3 as "answer". The null rows mean no element annotations.
                return EnumsKt.createMarkedEnumSerializer(
                        "app.androidlink.link.domain.LinkRole",
                        PeerKind.values(),
                        new String[]{"device", "mac", "dial", "answer"},
                        new Annotation[][]{null, null, null, null});
            case 20:
                // Index 20 never yields a value. Because lazy caches only successful results,
                // every getValue on a wrapper of this index throws again.
                throw new IllegalStateException(
                        "CompositionLocal LocalSavedStateRegistryOwner not present");
            case 21:
                return DisplaySource.Companion.serializer();
            case 22:
                // The positional pairing works as in case 19: DisplaySource ordinal 0 becomes
                // "builtin" and ordinal 2 becomes "device".
                return EnumsKt.createMarkedEnumSerializer(
                        "app.androidlink.remote.domain.RemoteDisplay.Kind",
                        DisplaySource.values(),
                        new String[]{"builtin", "external", "device"},
                        new Annotation[][]{null, null, null});
            case 23:
                // Cases 23 to 25 wrap an element serializer in a list serializer, so a list is
                // encoded as a sequence of elements in that element's format.
                return new ArrayListSerializer(RemoteDisplaySerializer.INSTANCE);
            case 24:
                return new ArrayListSerializer(VolumeSerializer.INSTANCE);
            case 25:
                return new ArrayListSerializer(OutputSerializer.INSTANCE);
            case 26:
                return LazySerializers.Companion.serializer();
            case 27:
                // Ordinal 3 of LazySerializers is encoded as "landscape-upside-down". Reordering
                // the constants would change which name each one reads and writes.
                return EnumsKt.createMarkedEnumSerializer(
                        "app.androidlink.display.domain.DisplayOrientation",
                        LazySerializers.values(),
                        new String[]{"auto", "landscape", "portrait", "landscape-upside-down",
                                "portrait-upside-down"},
                        new Annotation[][]{null, null, null, null, null});
            case 28:
                // Serializes a map from String keys to Long values. Decoding builds a
                // LinkedHashMap, which keeps the order of the input.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, LongSerializer.INSTANCE);
            // Reached for every index above 28 and for any negative index.
            // The ANDROID_CONTEXT of AndroidContextProvider must be set before this runs; in Preview mode,
            // PreviewContextConfigurationEffect() has to be called first.
            default:
                // The context is read at each invocation, not stored here. A wrapper that threw
                // before the context was set succeeds on a later read once it is set.
                Context context = AndroidContextProvider.Companion.getANDROID_CONTEXT();
                if (context == null) {
                    throw new IllegalStateException(
                            "Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.");
                }
                // The result is the AssetManager of whatever context AndroidContextProvider holds
                // at that moment.
                return context.getAssets();
        }
    }
}
