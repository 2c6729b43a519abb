package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

/**
 * Maps thirty indices to keys drawn from strings_stats, strings_texts and strings_layout_devices.
 * Each case pairs a key with its own path and two numbers, and those four values stay together.
 */
public final class StatsTouchInputStrings implements a_2 {
    
    /**
     * Assigned once and never changed, so each instance is tied to a single entry.
     */
    public final int index;
    
    public StatsTouchInputStrings(int i) {
        this.index = i;
    }

@Override
    public final Object invoke() {
        // The index-to-key mapping is fixed by these labels. Stats keys are interleaved with texts
        // and touch keys (cases 0, 5, 11, 17, 22 and the default), so inserting a case shifts what
        // existing indices return.
        switch (index) {
            case 0: return new e0_2("string:stats_route_unknown", j_2.w(2141L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
            case 1: return new e0_2("string:texts_keep", j_2.w(3126L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 30L));
            case 2: return new e0_2("string:texts_on_mac", j_2.w(3275L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 44L));
            case 3: return new e0_2("string:texts_on_mac_body", j_2.w(3157L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 117L));
            case 4: return new e0_2("string:texts_open_in", j_2.w(3320L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 37L));
            case 5: return new e0_2("string:stats_no_devices", j_2.w(1753L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 56L));
            case 6: return new e0_2("string:texts_restricted_body", j_2.w(3358L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 225L));
            case 7: return new e0_2("string:texts_restricted_title", j_2.w(3584L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 58L));
            case 8: return new e0_2("string:texts_send", j_2.w(3771L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 42L));
            case 9: return new e0_2("string:texts_send_body", j_2.w(3643L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 91L));
            case 10: return new e0_2("string:texts_send_from", j_2.w(3735L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 35L));
            case 11: return new e0_2("string:stats_row_bitrate", j_2.w(2189L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 37L));
            case 12: return new e0_2("string:texts_sim", j_2.w(3814L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 33L));
            case 13: return new e0_2("string:texts_to_finish", j_2.w(4062L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 55L));
            case 14: return new e0_2("string:texts_to_finish_home", j_2.w(3848L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 100L));
            case 15: return new e0_2("string:texts_to_finish_none", j_2.w(3949L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 112L));
            case 16: return new e0_2("string:touch_input", j_2.w(13540L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 17: return new e0_2("string:stats_number_bitrate", j_2.w(1810L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 18: return new e0_2("string:touch_input_body", j_2.w(12096L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 128L));
            case 19: return new e0_2("string:touch_input_for", j_2.w(12225L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 63L));
            // The "_does" key at case 21 sits just before this span in the same path: 12289 + 46 +
            // 1 = 12336.
            case 20: return new e0_2("string:touch_input_gesture_pinch", j_2.w(12336L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
            case 21: return new e0_2("string:touch_input_gesture_pinch_does", j_2.w(12289L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 46L));
            case 22: return new e0_2("string:stats_row_candidates", j_2.w(2227L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 76L));
            case 23: return new e0_2("string:touch_input_gesture_three_up", j_2.w(12440L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 60L));
            case 24: return new e0_2("string:touch_input_gesture_three_up_does", j_2.w(12378L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 61L));
            // The four two-finger spans run in reverse of their case order. For example, 12603 +
            // 55 + 1 = 12659 links case 27 to this case.
            case 25: return new e0_2("string:touch_input_gesture_two", j_2.w(12659L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 47L));
            case 26: return new e0_2("string:touch_input_gesture_two_does", j_2.w(12501L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            case 27: return new e0_2("string:touch_input_gesture_two_tap", j_2.w(12603L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 28: return new e0_2("string:touch_input_gesture_two_tap_does", j_2.w(12546L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 56L));
            // Catches index 29 and any other value outside 0 to 28, always returning
            // stats_number_frame_rate. Its span follows case 17's: 1810 + 40 + 1 = 1851.
            default: return new e0_2("string:stats_number_frame_rate", j_2.w(1851L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
        }
    }
}
