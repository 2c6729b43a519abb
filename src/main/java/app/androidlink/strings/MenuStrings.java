/*
 * Turns an integer index into one of thirty Compose Multiplatform StringResource values, mostly
 * menu labels mixed with some sound, media, onboarding and upload entries. Implementing Kotlin's
 * Function0 lets an instance be passed wherever a zero-argument function is expected, with invoke
 * as its body. The constructor records the index, and invoke later reads it through a switch that
 * constructs the matching resource from a key, its "string:"-prefixed id and the result of
 * ResourceItems.of. Indexes 0 to 28 have their own branches and all other values share the default
 * one.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Creates the menu string resource selected by index; any index past 28 falls to the last entry.
public final class MenuStrings implements Function0 {
    /**
     * Set once by the constructor and only read by invoke. No range is enforced, so an
     * out-of-range value is not an error: it quietly picks the default entry.
     */
    public final int index;

    /**
     * Performs no lookup; any int is stored as given, and the mapping is applied only when invoke
     * is called.
     */
    public MenuStrings(int index) {
        this.index = index;
    }

    /**
     * Builds a new StringResource on every call and caches nothing between calls.
     * ResourceItems.of runs again each time invoke is called.
     */
    @Override
    public final Object invoke() {
        // The order of cases is positional and not alphabetical: case 2 (mac_sound_unmute) and
        // case 9 (media_list_bluetooth) sit between menu entries. Callers rely on these exact
        // numbers, so inserting or swapping a case shifts the text behind existing indexes. For
        // example, index 20 gives media_mini_player, and both index 29 and index -5 give
        // menu_v1_send_file_on.
        switch (this.index) {
            case 0:
                // The id is always "string:" followed by the key in the second argument; the two
                // must stay in step when an entry is edited. Entries here draw on five .cvr files:
                // the general strings file, strings_sound, strings_onboarding_mac,
                // strings_layout_menu and strings_media.
                return new StringResource("string:menu_messages", "menu_messages", ResourceItems.of(19489L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 1:
                return new StringResource("string:menu_no_devices", "menu_no_devices", ResourceItems.of(19523L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 151L));
            case 2:
                return new StringResource("string:mac_sound_unmute", "mac_sound_unmute", ResourceItems.of(4220L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 44L));
            case 3:
                return new StringResource("string:menu_notice_keychain_locked", "menu_notice_keychain_locked", ResourceItems.of(19675L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 79L));
            case 4:
                return new StringResource("string:menu_open_settings", "menu_open_settings", ResourceItems.of(19755L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
            case 5:
                return new StringResource("string:menu_screen_recording_body", "menu_screen_recording_body", ResourceItems.of(1676L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 90L));
            case 6:
                return new StringResource("string:menu_screen_recording_title", "menu_screen_recording_title", ResourceItems.of(1767L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 71L));
            case 7:
                // From this case onward most entries read strings_layout_menu, yet the numbers
                // passed to ResourceItems.of differ for each key within that file. A new branch
                // therefore needs its own path and both numbers rather than a neighbour's copied
                // over.
                return new StringResource("string:menu_v1_brightness", "menu_v1_brightness", ResourceItems.of(108L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 94L));
            case 8:
                return new StringResource("string:menu_v1_button_camera", "menu_v1_button_camera", ResourceItems.of(203L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
            case 9:
                return new StringResource("string:media_list_bluetooth", "media_list_bluetooth", ResourceItems.of(718L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 124L));
            case 10:
                return new StringResource("string:menu_v1_button_extend", "menu_v1_button_extend", ResourceItems.of(241L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
            case 11:
                return new StringResource("string:menu_v1_button_finder", "menu_v1_button_finder", ResourceItems.of(279L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
            case 12:
                return new StringResource("string:menu_v1_button_mirror", "menu_v1_button_mirror", ResourceItems.of(317L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
            case 13:
                return new StringResource("string:menu_v1_button_send_file", "menu_v1_button_send_file", ResourceItems.of(355L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 44L));
            case 14:
                return new StringResource("string:mac_sound_unmute_alerts", "mac_sound_unmute_alerts", ResourceItems.of(4164L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 55L));
            case 15:
                return new StringResource("string:menu_v1_camera_on", "menu_v1_camera_on", ResourceItems.of(400L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 57L));
            case 16:
                return new StringResource("string:menu_v1_extend_on", "menu_v1_extend_on", ResourceItems.of(458L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 45L));
            case 17:
                return new StringResource("string:menu_v1_extending", "menu_v1_extending", ResourceItems.of(504L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
            case 18:
                return new StringResource("string:menu_v1_finder_on", "menu_v1_finder_on", ResourceItems.of(542L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 53L));
            case 19:
                return new StringResource("string:menu_v1_message_more", "menu_v1_message_more", ResourceItems.of(596L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 40L));
            case 20:
                return new StringResource("string:media_mini_player", "media_mini_player", ResourceItems.of(934L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 49L));
            case 21:
                return new StringResource("string:menu_v1_messages_new", "menu_v1_messages_new", ResourceItems.of(637L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 40L));
            case 22:
                return new StringResource("string:menu_v1_mirror_on", "menu_v1_mirror_on", ResourceItems.of(678L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 41L));
            case 23:
                return new StringResource("string:menu_v1_none_connected", "menu_v1_none_connected", ResourceItems.of(720L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 58L));
            case 24:
                return new StringResource("string:menu_v1_not_showing", "menu_v1_not_showing", ResourceItems.of(779L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 43L));
            case 25:
                return new StringResource("string:menu_v1_open_app", "menu_v1_open_app", ResourceItems.of(823L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 48L));
            case 26:
                // This is an upload prompt stored in the general strings file, placed between two
                // strings_layout_menu entries; its position is fixed by index, not by grouping.
                return new StringResource("string:mac_upload_prompt", "mac_upload_prompt", ResourceItems.of(18779L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 73L));
            case 27:
                return new StringResource("string:menu_v1_pointer_and_keyboard", "menu_v1_pointer_and_keyboard", ResourceItems.of(872L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 64L));
            case 28:
                // Case 28 is the highest explicit index. An index of 29 or more, or any negative
                // index, falls through to default, so an off-by-one in a caller shows up as the
                // send-file text rather than as an exception.
                return new StringResource("string:menu_v1_quit", "menu_v1_quit", ResourceItems.of(937L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 44L));
            default:
                // All thirty branches return a StringResource, so casting the Object result of
                // invoke to StringResource always succeeds.
                return new StringResource("string:menu_v1_send_file_on", "menu_v1_send_file_on", ResourceItems.of(982L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 56L));
        }
    }
}
