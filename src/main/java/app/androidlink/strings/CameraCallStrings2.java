/*
 * Maps a small integer to one Compose Multiplatform string resource, covering camera session
 * endings, camera controls and the call list. A caller builds the object with an index, and later
 * calls invoke(), which switches on that index and builds a fresh StringResource. Each
 * StringResource pairs an id and key with the result of ResourceItems.of for one compiled strings
 * file. No state is shared beyond the final index, so instances can be created and invoked in any
 * order.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implementing Kotlin's Function0 lets Kotlin code call an instance as a no-argument function, so
 * one class can stand in for 30 separate lambdas that differ only in which string they produce.
 */
public final class CameraCallStrings2 implements Function0 {
    // Selects which string resource invoke() returns.
    public final int index;

    /**
     * The constructor does not check the index. Any int is accepted, and values outside 0 to 28
     * reach the default branch of invoke() rather than failing.
     */
    public CameraCallStrings2(int i) {
        this.index = i;
    }

    /**
     * The result depends only on index, but a new StringResource is built and ResourceItems.of
     * runs on every call. The value comes back typed as Object, so a caller has to cast it to
     * StringResource.
     */
    @Override // Function0
    public final Object invoke() {
        // Several cases share these locals, as cases 27 and 17 both use stringResource11. Each
        // case assigns and returns at once, so no value carries from one case to another, and any
        // case can be edited without affecting its neighbours.
        StringResource stringResource;
        StringResource stringResource2;
        StringResource stringResource3;
        StringResource stringResource4;
        StringResource stringResource5;
        StringResource stringResource6;
        StringResource stringResource7;
        StringResource stringResource8;
        StringResource stringResource9;
        StringResource stringResource10;
        StringResource stringResource11;
        StringResource stringResource12;
        StringResource stringResource13;
        StringResource stringResource14;
        StringResource stringResource15;
        StringResource stringResource16;
        StringResource stringResource17;
        StringResource stringResource18;
        // Every case ends in return, so nothing falls through. The case numbers are what callers
        // pass to the constructor, so renumbering or reordering cases silently changes which text
        // existing callers show.
        switch (this.index) {
            // For each entry the id is "string:" followed by the key, and the key is also the
            // second argument. A new entry must keep these two in step and point at the strings
            // file that holds the key.
            case 0:
                stringResource = new StringResource("string:cameras_ended_camera_mode", "cameras_ended_camera_mode", ResourceItems.of(2172L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 77L));
                return stringResource;
            case 1:
                stringResource = new StringResource("string:cameras_ended_failed", "cameras_ended_failed", ResourceItems.of(2250L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 48L));
                return stringResource;
            case 2:
                // The camera strings file does not hold every entry. Cases 2, 4, 14 and 15 read
                // the layout calls file instead, so this switch gathers keys from two files.
                stringResource = new StringResource("string:calls_kind_blocked", "calls_kind_blocked", ResourceItems.of(917L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 38L));
                return stringResource;
            case 3:
                // Trace: new CameraCallStrings2(3).invoke() returns the resource with id
                // "string:cameras_ended_internet", key "cameras_ended_internet", and items from
                // the camera strings file built from 2391 and 62.
                stringResource2 = new StringResource("string:cameras_ended_internet", "cameras_ended_internet", ResourceItems.of(2391L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 62L));
                return stringResource2;

            case 4:
                stringResource3 = new StringResource("string:calls_none", "calls_none", ResourceItems.of(1338L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 38L));
                return stringResource3;

            case 5:
                stringResource3 = new StringResource("string:cameras_ended_internet_body", "cameras_ended_internet_body", ResourceItems.of(2299L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 91L));
                return stringResource3;

            case 6:
                stringResource4 = new StringResource("string:cameras_ended_link", "cameras_ended_link", ResourceItems.of(2454L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 58L));
                return stringResource4;

            case 7:
                stringResource5 = new StringResource("string:cameras_ended_no_path", "cameras_ended_no_path", ResourceItems.of(2513L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 53L));
                return stringResource5;

            case 8:
                stringResource6 = new StringResource("string:cameras_ended_no_pin", "cameras_ended_no_pin", ResourceItems.of(2677L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 52L));
                return stringResource6;

            case 9:
                stringResource6 = new StringResource("string:cameras_ended_no_pin_body", "cameras_ended_no_pin_body", ResourceItems.of(2567L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 109L));
                return stringResource6;

            case 10:
                stringResource7 = new StringResource("string:cameras_ended_not_shown", "cameras_ended_not_shown", ResourceItems.of(2831L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 75L));
                return stringResource7;

            case 11:
                stringResource7 = new StringResource("string:cameras_ended_not_shown_body", "cameras_ended_not_shown_body", ResourceItems.of(2730L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 100L));
                return stringResource7;

            case 12:
                stringResource8 = new StringResource("string:cameras_ended_off", "cameras_ended_off", ResourceItems.of(2907L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 77L));
                return stringResource8;

            case 13:
                stringResource8 = new StringResource("string:cameras_ended_time", "cameras_ended_time", ResourceItems.of(2985L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 58L));
                return stringResource8;

            case 14:
                stringResource9 = new StringResource("string:calls_kind_declined", "calls_kind_declined", ResourceItems.of(956L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 39L));
                return stringResource9;

            case 15:
                stringResource9 = new StringResource("string:calls_number", "calls_number", ResourceItems.of(1415L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 28L));
                return stringResource9;

            case 16:
                stringResource10 = new StringResource("string:cameras_ended_viewer", "cameras_ended_viewer", ResourceItems.of(3044L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 40L));
                return stringResource10;

            case 17:
                // The case order does not follow the keys. Index 17 is cameras_quality_audio,
                // while cameras_mic_off sits much later at index 27.
                stringResource11 = new StringResource("string:cameras_quality_audio", "cameras_quality_audio", ResourceItems.of(3883L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 45L));
                return stringResource11;

            case 18:
                stringResource12 = new StringResource("string:cameras_ended_watched", "cameras_ended_watched", ResourceItems.of(3085L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 57L));
                return stringResource12;

            case 19:
                stringResource12 = new StringResource("string:cameras_stop", "cameras_stop", ResourceItems.of(3929L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 28L));
                return stringResource12;

            case 20:
                stringResource13 = new StringResource("string:cameras_subtitle", "cameras_subtitle", ResourceItems.of(3958L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 128L));
                return stringResource13;

            case 21:
                stringResource14 = new StringResource("string:cameras_switch_camera", "cameras_switch_camera", ResourceItems.of(4087L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 49L));
                return stringResource14;

            case 22:
                stringResource14 = new StringResource("string:cameras_talk_not_allowed", "cameras_talk_not_allowed", ResourceItems.of(4137L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 96L));
                return stringResource14;

            case 23:
                stringResource15 = new StringResource("string:cameras_talk_space", "cameras_talk_space", ResourceItems.of(4234L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 46L));
                return stringResource15;

            case 24:
                stringResource15 = new StringResource("string:cameras_talk_to", "cameras_talk_to", ResourceItems.of(4281L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 51L));
                return stringResource15;

            case 25:
                stringResource16 = new StringResource("string:cameras_talking", "cameras_talking", ResourceItems.of(4333L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 39L));
                return stringResource16;

            case 26:
                stringResource16 = new StringResource("string:cameras_this_device", "cameras_this_device", ResourceItems.of(4373L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
                return stringResource16;

            case 27:
                stringResource11 = new StringResource("string:cameras_mic_off", "cameras_mic_off", ResourceItems.of(3487L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 35L));
                return stringResource11;

            case 28:
                stringResource17 = new StringResource("string:cameras_this_mac", "cameras_this_mac", ResourceItems.of(4433L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 52L));
                return stringResource17;

            // The default branch is the only result for index 29 and also for any negative or
            // larger index, such as -1 or 100. All of these get cameras_title, so a bad index
            // shows the camera title instead of raising an error.
            default:
                stringResource18 = new StringResource("string:cameras_title", "cameras_title", ResourceItems.of(4486L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 33L));
                return stringResource18;

        }
    }
}
