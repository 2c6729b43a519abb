package app.designsystem.icons;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import gh.c1_2;
import gh.d;
import gh.g0_2;
import gh.p1_2;
import gh.r0_2;

import java.lang.annotation.Annotation;

import k.j_2;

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
 * One class serves many entries: the index fixed at construction picks the switch branch in
 * invoke. Across the icon classes, indices 0–8 go to IconResources, 9 to FontResources and 10–15
 * to StringResources, each once.
 */
public final class ResourceFactory implements a_2 {
    public final int resourceIndex;

    public ResourceFactory(int i) {
        this.resourceIndex = i;
    }

    // Creates the resource, serializer or asset manager selected by resourceIndex.
    @Override
    public final Object invoke() {
        // Result types by index: 0–8 are e_2, 9 is f_2, 10–15 are e0_2, 16–28 are
        // serializer-related values or an exception, and anything else returns the asset manager.
        // Callers cast by index, so moving a case changes what their casts see. The e_2, f_2 and
        // e0_2 cases build a new object on every call.
        switch (this.resourceIndex) {
            case 0:
                // Drawable and font entries pass -1 as both numbers; only the
                // strings.commonMain.cvr entries pass real values.
                return new e_2("drawable:ic_trackpad",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_trackpad.xml",
                                -1L));
            case 1:
                return new e_2("drawable:ic_triangle_down",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_down.xml",
                                -1L));
            case 2:
                return new e_2("drawable:ic_triangle_left",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_left.xml",
                                -1L));
            case 3:
                return new e_2("drawable:ic_triangle_right",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_right.xml",
                                -1L));
            case 4:
                return new e_2("drawable:ic_triangle_up",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_triangle_up.xml",
                                -1L));
            case 5:
                return new e_2("drawable:ic_upload",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_upload.xml",
                                -1L));
            case 6:
                return new e_2("drawable:ic_upside_down",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_upside_down.xml",
                                -1L));
            case 7:
                return new e_2("drawable:ic_usb",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_usb.xml", -1L));
            case 8:
                return new e_2("drawable:ic_vibrate",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/drawable/ic_vibrate.xml",
                                -1L));
            case 9:
                return new f_2("font:google_sans_flex",
                        j_2.w(-1L,
                                "composeResources/app.androidlink.designsystem.resources/font/google_sans_flex.ttf",
                                -1L));
            case 10:
                // For these string entries, each leading number is the previous leading number
                // plus the previous trailing number plus one: 10 + 27 + 1 = 38, 38 + 43 + 1 = 82,
                // up to 153 + 29 + 1 = 183. Changing one pair breaks that chain for every entry
                // after it.
                return new e0_2("string:action_back",
                        j_2.w(10L,
                                "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr",
                                27L));
            case 11:
                return new e0_2("string:action_clear_search",
                        j_2.w(38L,
                                "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr",
                                43L));
            case 12:
                return new e0_2("string:action_dismiss",
                        j_2.w(82L,
                                "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr",
                                34L));
            case 13:
                return new e0_2("string:action_more",
                        j_2.w(117L,
                                "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr",
                                35L));
            case 14:
                return new e0_2("string:action_search",
                        j_2.w(153L,
                                "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr",
                                29L));
            case 15:
                return new e0_2("string:app_icon",
                        j_2.w(183L,
                                "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr",
                                40L));
            case 16:
                return PeerKind.Companion.serializer();
            case 17:
                // Cases 17 and 18 build identical values.
                return new d(p1_2.a, 0);
            case 18:
                return new d(p1_2.a, 0);
            case 19:
                // The names array must match PeerKind.values() in length and order: the first name
                // goes with the first constant. The annotation array needs one slot per constant
                // too. The same rule applies to cases 22 and 27.
                return c1_2.e(
                        "app.androidlink.link.domain.LinkRole",
                        PeerKind.values(),
                        new String[]{"device", "mac", "dial", "answer"},
                        new Annotation[][]{null, null, null, null});
            case 20:
                // This index always throws, so nothing that reaches it can return a value.
                throw new IllegalStateException(
                        "CompositionLocal LocalSavedStateRegistryOwner not present");
            case 21:
                return DisplaySource.Companion.serializer();
            case 22:
                return c1_2.e(
                        "app.androidlink.remote.domain.RemoteDisplay.Kind",
                        DisplaySource.values(),
                        new String[]{"builtin", "external", "device"},
                        new Annotation[][]{null, null, null});
            case 23:
                return new d(RemoteDisplaySerializer.INSTANCE, 0);
            case 24:
                return new d(VolumeSerializer.INSTANCE, 0);
            case 25:
                return new d(OutputSerializer.INSTANCE, 0);
            case 26:
                return LazySerializers.Companion.serializer();
            case 27:
                return c1_2.e(
                        "app.androidlink.display.domain.DisplayOrientation",
                        LazySerializers.values(),
                        new String[]{"auto", "landscape", "portrait", "landscape-upside-down",
                                "portrait-upside-down"},
                        new Annotation[][]{null, null, null, null, null});
            case 28:
                return new g0_2(p1_2.a, r0_2.a, 1);
            // Reached for every index above 28 and for any negative index.
            // AndroidContextProvider.m must be set before this runs; in Preview mode,
            // PreviewContextConfigurationEffect() has to be called first.
            default:
                Context context = AndroidContextProvider.m;
                if (context == null) {
                    throw new IllegalStateException(
                            "Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.");
                }
                return context.getAssets();
        }
    }
}
