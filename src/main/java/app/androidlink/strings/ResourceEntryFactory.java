package app.androidlink.strings;

import functions.Action;
import reader.ResourceReader;
import resources.PluralResource;
import resources.StringResource;

/**
 * Builds one resource descriptor per call, selected by index. A new object is returned on every
 * invoke; nothing is cached here. Other code picks entries by index alone, so renumbering a case
 * changes what every caller with that index receives.
 */
public final class ResourceEntryFactory implements Action {
    public final int index;

    public ResourceEntryFactory(int i) {
        this.index = i;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Indexes 0 to 16 build PluralResource and 17 onward build StringResource. Plural entries
        // take the prefixed key and the bare name; string entries take only a prefixed key. For
        // example, case 4 gives "plurals:files_results" and "files_results".
        switch (this.index) {
            case 0:
                // The path and both numbers are passed unchanged to ResourceReader.read. Treat
                // each case's key, path and numbers as one unit when moving, adding or renumbering
                // cases.
                return new PluralResource("plurals:account_phone_linked", "account_phone_linked", ResourceReader.read(132L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 128L));
            case 1:
                return new PluralResource("plurals:account_status_linked", "account_status_linked", ResourceReader.read(261L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 101L));
            case 2:
                return new PluralResource("plurals:files_copying_to_device", "files_copying_to_device", ResourceReader.read(10L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 139L));
            case 3:
                return new PluralResource("plurals:files_copying_to_mac", "files_copying_to_mac", ResourceReader.read(150L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 128L));
            case 4:
                return new PluralResource("plurals:files_results", "files_results", ResourceReader.read(279L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 89L));
            case 5:
                return new PluralResource("plurals:home_notifications_body", "home_notifications_body", ResourceReader.read(369L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 159L));
            case 6:
                return new PluralResource("plurals:menu_v1_connected", "menu_v1_connected", ResourceReader.read(10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 97L));
            case 7:
                return new PluralResource("plurals:notification_summary", "notification_summary", ResourceReader.read(609L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 140L));
            case 8:
                return new PluralResource("plurals:notification_summary_others", "notification_summary_others", ResourceReader.read(529L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 79L));
            case 9:
                return new PluralResource("plurals:permissions_open_count", "permissions_open_count", ResourceReader.read(363L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 122L));
            case 10:
                return new PluralResource("plurals:permissions_ready_count", "permissions_ready_count", ResourceReader.read(486L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 107L));
            case 11:
                return new PluralResource("plurals:remote_pin_skips", "remote_pin_skips", ResourceReader.read(10L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 108L));
            case 12:
                return new PluralResource("plurals:remote_pin_tries_left", "remote_pin_tries_left", ResourceReader.read(119L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 181L));
            case 13:
                return new PluralResource("plurals:remote_pin_typed", "remote_pin_typed", ResourceReader.read(301L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 88L));
            case 14:
                return new PluralResource("plurals:settings_conversation_count", "settings_conversation_count", ResourceReader.read(750L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 95L));
            case 15:
                return new PluralResource("plurals:settings_message_count", "settings_message_count", ResourceReader.read(846L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 78L));
            case 16:
                return new PluralResource("plurals:texts_to_finish_count", "texts_to_finish_count", ResourceReader.read(10L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 137L));
            // The string cases aren't in key order: about_author is 17, access_body_disabled 18
            // and about_body 19. New entries can't be placed by sorting; they must keep their
            // existing numbers.
            case 17:
                return new StringResource("string:about_author", ResourceReader.read(925L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            case 18:
                return new StringResource("string:access_body_disabled", ResourceReader.read(629L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 92L));
            case 19:
                return new StringResource("string:about_body", ResourceReader.read(962L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 274L));
            case 20:
                return new StringResource("string:access_body_do_not_disturb", ResourceReader.read(10L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 130L));
            case 21:
                return new StringResource("string:access_body_notification_access", ResourceReader.read(722L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 99L));
            case 22:
                return new StringResource("string:access_body_phone", ResourceReader.read(822L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 113L));
            case 23:
                return new StringResource("string:access_body_screen_capture", ResourceReader.read(936L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 114L));
            case 24:
                return new StringResource("string:access_body_unsupported", ResourceReader.read(1051L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 71L));
            case 25:
                return new StringResource("string:access_cancel", ResourceReader.read(1123L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 29L));
            case 26:
                return new StringResource("string:access_codes_hidden", ResourceReader.read(1768L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 143L));
            case 27:
                return new StringResource("string:access_dismiss", ResourceReader.read(1153L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 34L));
            case 28:
                return new StringResource("string:access_ask", ResourceReader.read(47L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 34L));
            // Index 29 and every value outside 0 to 28, including negatives, fall through here. An
            // unknown index therefore yields access_failed_declined rather than an error.
            default:
                return new StringResource("string:access_failed_declined", ResourceReader.read(1188L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 58L));
        }
    }
}
