/*
 * Maps a fixed index to one StringResource through one switch, building the entry when invoke()
 * runs. The index comes from the constructor and is the only state, so two suppliers built with
 * equal indexes pass equal arguments to StringResource. The thirty entries come from six resource
 * files: strings_access and strings with eight each, strings_layout_devices with seven including
 * the default, strings_texts and strings_onboarding_mac with three each, and
 * strings_layout_messages with one.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds one of thirty string entries, chosen by index. Each case pairs a "string:" key with a
 * call to ResourceItems.of that names its source file. Renumbering a case changes the text returned to
 * every holder created with that number.
 */
public final class PermissionStringSupplier implements Function0 {
    /**
     * Final and set only by the constructor; any int is stored, and any value outside 0 to 28
     * reaches the default case in invoke().
     */
    public final int index;

    /**
     * Does no validation, so an out-of-range index is not reported here and surfaces only as the
     * default entry.
     */
    public PermissionStringSupplier(int i) {
        this.index = i;
    }

    /**
     * Overrides the raw Function0 method, so its declared result is Object and callers cast it;
     * every branch returns a StringResource, so that cast succeeds for any index.
     */
    @Override
    public final Object invoke() {
        // Every call builds a new StringResource and nothing is cached, so repeated calls return distinct
        // objects built from equal arguments.
        switch (this.index) {
            // The only entry from strings_layout_messages.commonMain.cvr; the other messages_ keys
            // at cases 6, 18 and 22 read strings_texts and case 11 reads strings, so a key's
            // prefix does not fix its file.
            case 0:
                return new StringResource("string:messages_open_in_window", "messages_open_in_window", ResourceItems.of(778L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 55L));
            case 1:
                // As in every case, the second argument is the key without its "string:" prefix,
                // here "notifications_need_access"; the two must change together to keep that
                // pairing.
                return new StringResource("string:notifications_need_access", "notifications_need_access", ResourceItems.of(22575L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 69L));
            case 2:
                // Cases 2 to 5 and 7 to 10 read strings_access.commonMain.cvr, their first numbers
                // climbing in key order from 4457 here to 5531 at case 10; case 6 breaks the run
                // by reading strings_texts.
                return new StringResource("string:notifications_required_allow", "notifications_required_allow", ResourceItems.of(4457L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 64L));
            case 3:
                return new StringResource("string:notifications_required_body_device", "notifications_required_body_device", ResourceItems.of(4522L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 302L));
            case 4:
                return new StringResource("string:notifications_required_body_mac", "notifications_required_body_mac", ResourceItems.of(4825L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 187L));
            case 5:
                return new StringResource("string:notifications_required_open_settings_device", "notifications_required_open_settings_device", ResourceItems.of(5013L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 87L));
            case 6:
                // One of three strings_texts entries, at cases 6, 18 and 22, each placed between
                // cases that read other files.
                return new StringResource("string:messages_new_text_search", "messages_new_text_search", ResourceItems.of(1753L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 52L));
            case 7:
                return new StringResource("string:notifications_required_open_settings_mac", "notifications_required_open_settings_mac", ResourceItems.of(5101L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 84L));
            case 8:
                return new StringResource("string:notifications_required_refused_device", "notifications_required_refused_device", ResourceItems.of(5186L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 161L));
            case 9:
                return new StringResource("string:notifications_required_refused_mac", "notifications_required_refused_mac", ResourceItems.of(5348L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 182L));
            case 10:
                return new StringResource("string:notifications_required_title", "notifications_required_title", ResourceItems.of(5531L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 64L));
            case 11:
                return new StringResource("string:messages_open_phone_settings", "messages_open_phone_settings", ResourceItems.of(21300L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 64L));
            case 12:
                // Cases 12 to 17 are the orientation entries in strings.commonMain.cvr; their
                // first numbers do not follow case order, since 22678 at case 14 is below 22752 at
                // case 13, so these numbers cannot be derived from the case number.
                return new StringResource("string:orientation_auto", "orientation_auto", ResourceItems.of(22645L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 13:
                return new StringResource("string:orientation_landscape", "orientation_landscape", ResourceItems.of(22752L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 14:
                return new StringResource("string:orientation_landscape_upside_down", "orientation_landscape_upside_down", ResourceItems.of(22678L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 73L));
            case 15:
                return new StringResource("string:orientation_portrait", "orientation_portrait", ResourceItems.of(22863L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 16:
                return new StringResource("string:orientation_portrait_upside_down", "orientation_portrait_upside_down", ResourceItems.of(22794L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 68L));
            case 17:
                return new StringResource("string:orientation_upside_down", "orientation_upside_down", ResourceItems.of(22904L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 18:
                return new StringResource("string:messages_new_text_to", "messages_new_text_to", ResourceItems.of(1806L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 40L));
            case 19:
                // Cases 19, 20 and 28 read strings_onboarding_mac.commonMain.cvr, while the other
                // permissions_ keys read strings_layout_devices.commonMain.cvr.
                return new StringResource("string:permissions_accessibility", "permissions_accessibility", ResourceItems.of(1926L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 53L));
            case 20:
                return new StringResource("string:permissions_accessibility_body", "permissions_accessibility_body", ResourceItems.of(1839L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 86L));
            case 21:
                return new StringResource("string:permissions_all_files", "permissions_all_files", ResourceItems.of(4504L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 53L));
            case 22:
                return new StringResource("string:messages_photo", "messages_photo", ResourceItems.of(1885L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 30L));
            case 23:
                // Sits at case 23 while permissions_all_files is at case 21, with case 22 from
                // strings_texts between them.
                return new StringResource("string:permissions_all_files_body", "permissions_all_files_body", ResourceItems.of(4401L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 102L));
            case 24:
                return new StringResource("string:permissions_all_ready", "permissions_all_ready", ResourceItems.of(4558L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 25:
                return new StringResource("string:permissions_all_set", "permissions_all_set", ResourceItems.of(4712L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 39L));
            case 26:
                return new StringResource("string:permissions_all_set_summary", "permissions_all_set_summary", ResourceItems.of(4616L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 95L));
            case 27:
                return new StringResource("string:permissions_allow", "permissions_allow", ResourceItems.of(4752L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 37L));
            case 28:
                return new StringResource("string:permissions_allowed", "permissions_allowed", ResourceItems.of(1980L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 39L));
            // Reached by 29 and by every other unmatched index, such as 30 or -5, all of which
            // return permissions_ask_on_device instead of raising an error.
            default:
                return new StringResource("string:permissions_ask_on_device", "permissions_ask_on_device", ResourceItems.of(4790L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 53L));
        }
    }
}
