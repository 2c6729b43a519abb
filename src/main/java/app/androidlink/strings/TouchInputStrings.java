package app.androidlink.strings;

import functions.Action;
import resourcefiles.ResourceReader;
import resources.StringResource;

/**
 * Maps a fixed kind number to one string resource. Despite the class name, kinds 3, 11, 14, 23 and
 * 25 read from strings_stats, kind 10 reads from strings, and the tvremote kinds read from
 * strings_tvremote.
 */
public final class TouchInputStrings implements Action {
    /**
     * Final and set only in the constructor, so an instance always yields the same entry.
     */
    public final int kind;

    public TouchInputStrings(int kind) {
        this.kind = kind;
    }

    // Each kind builds one string resource from its offset and length in a .cvr file.
    @Override
    public final Object invoke() {
        // Every call builds a new StringResource. Sharing one instance is left to the caller's
        // wrapper, such as LazyFactory.lazy in StringResources5.
        switch (kind) {
            case 0:
                // Within one file, the next entry starts one past this one's end: 12707 + 52 + 1 =
                // 12760 for touch_input_hint_mouse. A changed length must move every later offset
                // in that file.
                return new StringResource("string:touch_input_gestures",
                        ResourceReader.items(12707L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        52L));
            case 1:
                return new StringResource("string:touch_input_hint_mouse",
                        ResourceReader.items(12760L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        150L));
            case 2:
                return new StringResource("string:touch_input_hint_trackpad",
                        ResourceReader.items(12911L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        141L));
            case 3:
                return new StringResource("string:stats_row_codec",
                        ResourceReader.items(2304L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 31L));
            case 4:
                return new StringResource("string:touch_input_mouse",
                        ResourceReader.items(13256L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        33L));
            // Offset order differs from kind order. touch_input_mouse_badge starts at 13053 (12911
            // + 141 + 1), right after touch_input_hint_trackpad, while touch_input_mouse comes
            // later at 13256.
            case 5:
                return new StringResource("string:touch_input_mouse_badge",
                        ResourceReader.items(13053L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        51L));
            case 6:
                return new StringResource("string:touch_input_mouse_body",
                        ResourceReader.items(13105L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        150L));
            case 7:
                return new StringResource("string:touch_input_trackpad",
                        ResourceReader.items(13499L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        40L));
            case 8:
                return new StringResource("string:touch_input_trackpad_badge",
                        ResourceReader.items(13290L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        42L));
            case 9:
                return new StringResource("string:touch_input_trackpad_body",
                        ResourceReader.items(13333L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        165L));
            case 10:
                // This entry comes from the general strings file, so its offset is unrelated to
                // the touch_input offsets around it.
                return new StringResource("string:transport_link",
                        ResourceReader.items(27595L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        30L));
            case 11:
                return new StringResource("string:stats_number_network",
                        ResourceReader.items(1899L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 12:
                // The first tvremote entry starts at 10, not 0. The chain then runs 10 + 42 + 1 =
                // 53 for tv_remote_back.
                return new StringResource("string:tv_remote_apps",
                        ResourceReader.items(10L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 42L));
            case 13:
                return new StringResource("string:tv_remote_back",
                        ResourceReader.items(53L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 30L));
            case 14:
                return new StringResource("string:stats_row_connected_for",
                        ResourceReader.items(2336L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 51L));
            case 15:
                return new StringResource("string:tv_remote_blocked_android",
                        ResourceReader.items(84L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 149L));
            case 16:
                return new StringResource("string:tv_remote_blocked_pointer",
                        ResourceReader.items(234L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 181L));
            case 17:
                return new StringResource("string:tv_remote_cant_wake",
                        ResourceReader.items(416L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 135L));
            case 18:
                return new StringResource("string:tv_remote_connect",
                        ResourceReader.items(597L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 37L));
            case 19:
                // tv_remote_connecting at 552 precedes tv_remote_connect at 597 (552 + 44 + 1) in
                // the file, though its kind number is higher.
                return new StringResource("string:tv_remote_connecting",
                        ResourceReader.items(552L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 44L));
            case 20:
                return new StringResource("string:tv_remote_earlier",
                        ResourceReader.items(635L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 49L));
            case 21:
                return new StringResource("string:tv_remote_edit",
                        ResourceReader.items(721L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 42L));
            case 22:
                return new StringResource("string:tv_remote_edit_done",
                        ResourceReader.items(685L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 35L));
            case 23:
                return new StringResource("string:stats_number_round_trip",
                        ResourceReader.items(1940L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
            case 24:
                return new StringResource("string:tv_remote_favourite",
                        ResourceReader.items(764L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 47L));
            case 25:
                return new StringResource("string:stats_row_connection",
                        ResourceReader.items(2388L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 26:
                return new StringResource("string:tv_remote_hint",
                        ResourceReader.items(812L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 106L));
            case 27:
                return new StringResource("string:tv_remote_key_back",
                        ResourceReader.items(919L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 28:
                return new StringResource("string:tv_remote_key_down",
                        ResourceReader.items(954L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            // Any kind other than 0 to 28, negative ones included, lands here and yields
            // tv_remote_key_home instead of failing, so a mistyped kind goes unnoticed.
            default:
                return new StringResource("string:tv_remote_key_home",
                        ResourceReader.items(989L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
        }
    }
}
