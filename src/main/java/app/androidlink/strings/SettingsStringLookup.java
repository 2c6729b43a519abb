/*
 * Resolves an integer chosen at construction to a Compose Multiplatform StringResource for
 * settings, answer-here setup, audio and a few account labels. invoke switches on the stored index
 * and builds each resource from string:key, the bare key, and a ResourceItems.of call with a
 * number, a .cvr path and a second number. Entries here come from five .cvr files: strings,
 * strings_layout_window, strings_delete_account, strings_layout_devices and strings_media. As a
 * Function0, an instance can be passed to code that expects a no-argument supplier, and that code
 * decides when invoke runs.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Each index maps to a string key and its offset and length inside a packed .cvr resource file.
public final class SettingsStringLookup implements Function0 {
    /**
     * Read only by invoke, and because it is final, it pins the instance to one key for its whole
     * life.
     */
    public final int index;

    /**
     * Stores any int without checking. The default branch resolves out-of-range values to
     * audio_title.
     */
    public SettingsStringLookup(int index) {
        this.index = index;
    }

    /**
     * Returns a newly built StringResource on each call and memoises nothing, so wrap the instance
     * in a Lazy or keep the result to reuse one object.
     */
    @Override
    public final Object invoke() {
        // Case order is neither alphabetical nor grouped by file: account_ keys appear at cases 4,
        // 10, 16, 21 and 28, between the advanced_ and answer_here_ keys.
        switch (index) {
            case 0:
                return new StringResource("string:action_search_settings", "action_search_settings", ResourceItems.of(
                        3987L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 38L));
            case 1:
                return new StringResource("string:action_settings", "action_settings", ResourceItems.of(
                        4026L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            // Case 2 and case 22 both start at 10, but in different files (strings_layout_window
            // and strings_media), so the pair of numbers identifies nothing without its path.
            case 2:
                return new StringResource("string:advanced_app", "advanced_app", ResourceItems.of(
                        10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 40L));
            case 3:
                return new StringResource("string:advanced_display", "advanced_display", ResourceItems.of(
                        51L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 4:
                // The delete-account entries continue a run that AccountStringLookup begins. Its
                // case 22 ends at 2358, case 4 here runs from 2359 to 2420, then case 28 starts at
                // 2421 and case 16 at 2476.
                return new StringResource("string:account_deleted_title", "account_deleted_title", ResourceItems.of(
                        2359L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 61L));
            case 5:
                return new StringResource("string:advanced_files", "advanced_files", ResourceItems.of(
                        100L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 30L));
            case 6:
                return new StringResource("string:answer_here_body", "answer_here_body", ResourceItems.of(
                        4062L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 140L));
            case 7:
                return new StringResource("string:answer_here_open_bluetooth", "answer_here_open_bluetooth", ResourceItems.of(
                        4203L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 66L));
            case 8:
                // The answer_here steps are stored in a different order than their cases: case 8
                // runs 4270 plus 105 to 4375, case 11 runs from 4376 to 4487, and case 9 starts at
                // 4488.
                return new StringResource("string:answer_here_ready", "answer_here_ready", ResourceItems.of(
                        4270L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 105L));
            case 9:
                return new StringResource("string:answer_here_step_bluetooth", "answer_here_step_bluetooth", ResourceItems.of(
                        4488L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
            case 10:
                return new StringResource("string:account_menu_footnote", "account_menu_footnote", ResourceItems.of(
                        710L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 129L));
            case 11:
                return new StringResource("string:answer_here_step_bluetooth_body", "answer_here_step_bluetooth_body", ResourceItems.of(
                        4376L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 111L));
            case 12:
                return new StringResource("string:answer_here_step_microphone", "answer_here_step_microphone", ResourceItems.of(
                        4620L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
            case 13:
                return new StringResource("string:answer_here_step_microphone_body", "answer_here_step_microphone_body", ResourceItems.of(
                        4543L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 76L));
            case 14:
                // The pairing group chains the same way: case 15 ends at 4818, case 17 runs from
                // 4819 to 4940, and case 14 begins at 4941.
                return new StringResource("string:answer_here_step_pair", "answer_here_step_pair", ResourceItems.of(
                        4941L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 61L));
            case 15:
                return new StringResource("string:answer_here_step_pair_body", "answer_here_step_pair_body", ResourceItems.of(
                        4684L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 134L));
            case 16:
                return new StringResource("string:account_deleted_when", "account_deleted_when", ResourceItems.of(
                        2476L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 40L));
            case 17:
                return new StringResource("string:answer_here_step_pair_unknown", "answer_here_step_pair_unknown", ResourceItems.of(
                        4819L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 121L));
            case 18:
                return new StringResource("string:answer_here_title", "answer_here_title", ResourceItems.of(
                        5003L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 19:
                return new StringResource("string:answer_here_unsupported", "answer_here_unsupported", ResourceItems.of(
                        5045L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 91L));
            case 20:
                return new StringResource("string:app_name", "app_name", ResourceItems.of(
                        5137L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 21:
                return new StringResource("string:account_menu_hi", "account_menu_hi", ResourceItems.of(
                        840L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 22:
                // The strings_media entries form one continuous run from case 22 to the default.
                // 10 plus 77 ends at 87, case 23 starts at 88, and each later case starts one past
                // the previous end, up to audio_title at 309.
                return new StringResource("string:audio_mac_now_playing", "audio_mac_now_playing", ResourceItems.of(
                        10L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 77L));
            case 23:
                return new StringResource("string:audio_no_phone", "audio_no_phone", ResourceItems.of(
                        88L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 46L));
            case 24:
                return new StringResource("string:audio_nothing_playing", "audio_nothing_playing", ResourceItems.of(
                        135L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 49L));
            case 25:
                return new StringResource("string:audio_output", "audio_output", ResourceItems.of(
                        185L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 28L));
            case 26:
                return new StringResource("string:audio_phone_off", "audio_phone_off", ResourceItems.of(
                        214L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 59L));
            case 27:
                return new StringResource("string:audio_this_mac", "audio_this_mac", ResourceItems.of(
                        274L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 34L));
            case 28:
                return new StringResource("string:account_deleted_when_value", "account_deleted_when_value", ResourceItems.of(
                        2421L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 54L));
            // Catches every index other than 0 to 28, such as 29 or -5, and returns audio_title,
            // which closes the strings_media run at 309 plus 27.
            default:
                return new StringResource("string:audio_title", "audio_title", ResourceItems.of(
                        309L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 27L));
        }
    }
}
