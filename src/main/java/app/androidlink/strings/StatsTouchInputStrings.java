/*
 * Gives each of thirty indices its own StringResource descriptor and hands it out through Kotlin's
 * Function0 invoke. An instance keeps one index from construction, and invoke switches on it:
 * indices 0 to 28 match explicit cases and anything else lands on the default. The entries mix
 * three .cvr files (strings_stats, strings_texts and strings_layout_devices), so neighbouring
 * indices may point into different files.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * invoke is declared on the raw Function0 type, so it returns Object. The caller casts the result
 * to StringResource.
 */
public final class StatsTouchInputStrings implements Function0 {
    
    /**
     * The only state of the instance. Because it is final, invoke always takes the same branch for
     * a given instance.
     */
    public final int index;
    
    /**
     * Takes the index unchecked. Values such as 29, 40 or -5 are accepted here and all lead to the
     * default resource when invoke runs.
     */
    public StatsTouchInputStrings(int i) {
        this.index = i;
    }

/**
 * Creates a new StringResource on every call without caching. Each call returns a distinct object
 * even for the same instance.
 */
@Override
    public final Object invoke() {
        // For every case the id equals "string:" plus the key. Index 16, for instance, yields id
        // "string:touch_input" and key "touch_input", with ResourceItems.of(13540L, the
        // strings_layout_devices path, 35L).
        switch (index) {
            // The order mixes files. strings_stats entries appear at indices 0, 5, 11, 17 and 22
            // among strings_texts entries, so positions cannot be found by sorting keys or files.
            case 0: return new StringResource("string:stats_route_unknown", "stats_route_unknown", ResourceItems.of(2141L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
            case 1: return new StringResource("string:texts_keep", "texts_keep", ResourceItems.of(3126L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 30L));
            case 2: return new StringResource("string:texts_on_mac", "texts_on_mac", ResourceItems.of(3275L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 44L));
            case 3: return new StringResource("string:texts_on_mac_body", "texts_on_mac_body", ResourceItems.of(3157L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 117L));
            case 4: return new StringResource("string:texts_open_in", "texts_open_in", ResourceItems.of(3320L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 37L));
            case 5: return new StringResource("string:stats_no_devices", "stats_no_devices", ResourceItems.of(1753L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 56L));
            case 6: return new StringResource("string:texts_restricted_body", "texts_restricted_body", ResourceItems.of(3358L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 225L));
            case 7: return new StringResource("string:texts_restricted_title", "texts_restricted_title", ResourceItems.of(3584L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 58L));
            case 8: return new StringResource("string:texts_send", "texts_send", ResourceItems.of(3771L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 42L));
            case 9: return new StringResource("string:texts_send_body", "texts_send_body", ResourceItems.of(3643L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 91L));
            case 10: return new StringResource("string:texts_send_from", "texts_send_from", ResourceItems.of(3735L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 35L));
            case 11: return new StringResource("string:stats_row_bitrate", "stats_row_bitrate", ResourceItems.of(2189L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 37L));
            case 12: return new StringResource("string:texts_sim", "texts_sim", ResourceItems.of(3814L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 33L));
            case 13: return new StringResource("string:texts_to_finish", "texts_to_finish", ResourceItems.of(4062L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 55L));
            case 14: return new StringResource("string:texts_to_finish_home", "texts_to_finish_home", ResourceItems.of(3848L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 100L));
            case 15: return new StringResource("string:texts_to_finish_none", "texts_to_finish_none", ResourceItems.of(3949L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 112L));
            // Indices 16 to 28, except 17 and 22, come from strings_layout_devices. In each
            // touch_input_gesture pair the "_does" entry passes the smaller first number, so
            // values must be read per case rather than inferred.
            case 16: return new StringResource("string:touch_input", "touch_input", ResourceItems.of(13540L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 17: return new StringResource("string:stats_number_bitrate", "stats_number_bitrate", ResourceItems.of(1810L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 18: return new StringResource("string:touch_input_body", "touch_input_body", ResourceItems.of(12096L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 128L));
            case 19: return new StringResource("string:touch_input_for", "touch_input_for", ResourceItems.of(12225L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 63L));
            case 20: return new StringResource("string:touch_input_gesture_pinch", "touch_input_gesture_pinch", ResourceItems.of(12336L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
            case 21: return new StringResource("string:touch_input_gesture_pinch_does", "touch_input_gesture_pinch_does", ResourceItems.of(12289L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 46L));
            case 22: return new StringResource("string:stats_row_candidates", "stats_row_candidates", ResourceItems.of(2227L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 76L));
            case 23: return new StringResource("string:touch_input_gesture_three_up", "touch_input_gesture_three_up", ResourceItems.of(12440L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 60L));
            case 24: return new StringResource("string:touch_input_gesture_three_up_does", "touch_input_gesture_three_up_does", ResourceItems.of(12378L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 61L));
            case 25: return new StringResource("string:touch_input_gesture_two", "touch_input_gesture_two", ResourceItems.of(12659L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 47L));
            case 26: return new StringResource("string:touch_input_gesture_two_does", "touch_input_gesture_two_does", ResourceItems.of(12501L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            case 27: return new StringResource("string:touch_input_gesture_two_tap", "touch_input_gesture_two_tap", ResourceItems.of(12603L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 28: return new StringResource("string:touch_input_gesture_two_tap_does", "touch_input_gesture_two_tap_does", ResourceItems.of(12546L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 56L));
            // Receives index 29 and every out-of-range value, negatives included. Such indices all
            // return stats_number_frame_rate rather than raising an error, so new
            // StatsTouchInputStrings(-1).invoke() gives the same resource as index 29.
            default: return new StringResource("string:stats_number_frame_rate", "stats_number_frame_rate", ResourceItems.of(1851L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
        }
    }
}
