/*
 * Supplies one Compose Multiplatform StringResource per int kind, with keys in the touch_input_,
 * stats_, transport_ and tv_remote_ groups, as a Kotlin Function0 that can be wrapped in a Lazy.
 * The kind is fixed at construction. invoke switches on it and passes a bare key, its
 * string:-prefixed id, and an item made from a .cvr path and two numbers to the StringResource
 * constructor. Kinds 0 to 28 each pick one entry, and all other values fall to the last branch.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds no state but kind, which invoke only reads.
 */
public final class TouchInputStrings implements Function0 {
    /**
     * Public and final: callers can read it, but it is fixed once constructed, so an instance
     * always resolves to the same key.
     */
    public final int kind;

    /**
     * No range check is made; kind 29 or -5 is accepted and later selects the default branch.
     */
    public TouchInputStrings(int kind) {
        this.kind = kind;
    }

    // Each kind builds one string resource from its offset and length in a .cvr file.
    @Override
    public final Object invoke() {
        // Every call builds a new StringResource. Sharing one instance is left to the caller's
        // wrapper, such as LazyKt.lazy in StringResources5.
        switch (kind) {
            // Case order mixes four tables. Kinds 0, 1, 2 and 4 to 9 read strings_layout_devices;
            // kinds 3, 11, 14, 23 and 25 read strings_stats; kind 10 reads strings.commonMain.
            // Kinds 12, 13, 15 to 22, 24 and 26 to 28, plus the default, read strings_tvremote.
            case 0:
                // This entry starts a chain where each offset + length + 1 gives the next: 12707 +
                // 52 + 1 = 12760 (case 1), then 12911 (case 2), 13053 (case 5), 13105 (case 6),
                // 13256 (case 4), 13290 (case 8), 13333 (case 9) and 13499 (case 7).
                return new StringResource("string:touch_input_gestures", "touch_input_gestures",
                        ResourceItems.of(12707L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        52L));
            case 1:
                return new StringResource("string:touch_input_hint_mouse", "touch_input_hint_mouse",
                        ResourceItems.of(12760L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        150L));
            case 2:
                return new StringResource("string:touch_input_hint_trackpad", "touch_input_hint_trackpad",
                        ResourceItems.of(12911L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        141L));
            case 3:
                // Stats rows chain the same way: 2304 + 31 + 1 = 2336 is case 14, and 2336 + 51 +
                // 1 = 2388 is case 25.
                return new StringResource("string:stats_row_codec", "stats_row_codec",
                        ResourceItems.of(2304L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 31L));
            case 4:
                // touch_input_mouse comes after the badge and body entries in the table, at 13256,
                // so kind order, key order and table order all differ here.
                return new StringResource("string:touch_input_mouse", "touch_input_mouse",
                        ResourceItems.of(13256L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        33L));
            case 5:
                return new StringResource("string:touch_input_mouse_badge", "touch_input_mouse_badge",
                        ResourceItems.of(13053L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        51L));
            case 6:
                return new StringResource("string:touch_input_mouse_body", "touch_input_mouse_body",
                        ResourceItems.of(13105L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        150L));
            case 7:
                return new StringResource("string:touch_input_trackpad", "touch_input_trackpad",
                        ResourceItems.of(13499L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        40L));
            case 8:
                return new StringResource("string:touch_input_trackpad_badge", "touch_input_trackpad_badge",
                        ResourceItems.of(13290L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        42L));
            case 9:
                return new StringResource("string:touch_input_trackpad_body", "touch_input_trackpad_body",
                        ResourceItems.of(13333L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        165L));
            case 10:
                // The only strings.commonMain entry in this switch, at 27595; its offset indexes a
                // different file from its neighbours, so it is not comparable with theirs.
                return new StringResource("string:transport_link", "transport_link",
                        ResourceItems.of(27595L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        30L));
            case 11:
                // 1899 + 40 + 1 = 1940, the offset of stats_number_round_trip in case 23.
                return new StringResource("string:stats_number_network", "stats_number_network",
                        ResourceItems.of(1899L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 12:
                // The first strings_tvremote entry starts at offset 10; 10 + 42 + 1 = 53 leads to
                // case 13, and 53 + 30 + 1 = 84 to case 15.
                return new StringResource("string:tv_remote_apps", "tv_remote_apps",
                        ResourceItems.of(10L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 42L));
            case 13:
                return new StringResource("string:tv_remote_back", "tv_remote_back",
                        ResourceItems.of(53L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 30L));
            case 14:
                return new StringResource("string:stats_row_connected_for", "stats_row_connected_for",
                        ResourceItems.of(2336L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 51L));
            case 15:
                return new StringResource("string:tv_remote_blocked_android", "tv_remote_blocked_android",
                        ResourceItems.of(84L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 149L));
            case 16:
                // tv_remote_blocked_pointer ties touch_input_hint_mouse-free lengths aside as the
                // largest here, 181; case 15 gives 84 + 149 + 1 = 234, this offset, and 234 + 181
                // + 1 = 416 is case 17.
                return new StringResource("string:tv_remote_blocked_pointer", "tv_remote_blocked_pointer",
                        ResourceItems.of(234L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 181L));
            case 17:
                return new StringResource("string:tv_remote_cant_wake", "tv_remote_cant_wake",
                        ResourceItems.of(416L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 135L));
            case 18:
                // In the table, connect follows connecting: case 17 gives 416 + 135 + 1 = 552
                // (case 19), then 552 + 44 + 1 = 597, this offset, and 597 + 37 + 1 = 635 is case
                // 20.
                return new StringResource("string:tv_remote_connect", "tv_remote_connect",
                        ResourceItems.of(597L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 37L));
            case 19:
                return new StringResource("string:tv_remote_connecting", "tv_remote_connecting",
                        ResourceItems.of(552L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 44L));
            case 20:
                return new StringResource("string:tv_remote_earlier", "tv_remote_earlier",
                        ResourceItems.of(635L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 49L));
            case 21:
                return new StringResource("string:tv_remote_edit", "tv_remote_edit",
                        ResourceItems.of(721L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 42L));
            case 22:
                // The same order holds for edit: edit_done at 635 + 49 + 1 = 685 comes first, then
                // 685 + 35 + 1 = 721 for case 21, then 764 (case 24) and 812 (case 26).
                return new StringResource("string:tv_remote_edit_done", "tv_remote_edit_done",
                        ResourceItems.of(685L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 35L));
            case 23:
                return new StringResource("string:stats_number_round_trip", "stats_number_round_trip",
                        ResourceItems.of(1940L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
            case 24:
                return new StringResource("string:tv_remote_favourite", "tv_remote_favourite",
                        ResourceItems.of(764L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 47L));
            case 25:
                return new StringResource("string:stats_row_connection", "stats_row_connection",
                        ResourceItems.of(2388L,
                        "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 26:
                return new StringResource("string:tv_remote_hint", "tv_remote_hint",
                        ResourceItems.of(812L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 106L));
            case 27:
                // Case 26 gives 812 + 106 + 1 = 919, this offset; the key_ entries are each 34
                // long, so they sit 35 apart at 919, 954 and 989.
                return new StringResource("string:tv_remote_key_back", "tv_remote_key_back",
                        ResourceItems.of(919L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 28:
                return new StringResource("string:tv_remote_key_down", "tv_remote_key_down",
                        ResourceItems.of(954L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            // Kind 29 and every int outside 0 to 28 land here and get tv_remote_key_home, so an
            // unexpected kind produces this resource rather than an exception.
            default:
                return new StringResource("string:tv_remote_key_home", "tv_remote_key_home",
                        ResourceItems.of(989L,
                        "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
        }
    }
}
