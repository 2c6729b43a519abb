/*
 * Maps an integer index to one of thirty Compose string resources drawn from three string files,
 * so one Function0 class can stand in for many resource suppliers. A caller creates it with an
 * index and later calls invoke, which switches on that index. Each call builds a fresh
 * StringResource from three things: an id of the form string:<key>, the key itself, and a resource
 * item that ResourceItems.of makes from a number, a file path and a second number. Indices 0 to 28
 * each select one entry, and every other value, negative ones included, falls to the default
 * entry.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// String resources from strings_cameras, strings_layout_window and strings_onboarding_device
public final class DeviceStrings implements Function0 {
    /**
     * Fixed at construction and read only by invoke, and it is the sole state. Two instances with
     * the same index therefore return resources built from the same arguments on every call.
     */
    public final int index;

    /**
     * Accepts any int without checking. An index outside 0 to 28 is not rejected here; it later
     * yields the default entry, device_onboarding_reconnecting_tips.
     */
    public DeviceStrings(int index) {
        this.index = index;
    }

    /**
     * Returns Object because Function0 requires it, so callers cast the result, and in this class
     * every branch returns a StringResource. Nothing is cached: each call allocates a new
     * StringResource and calls ResourceItems.of again.
     */
    @Override
    public final Object invoke() {
        // Case numbers are not in key order; for example, 12 is cameras_live, placed between two
        // device_notifications entries, so the mapping can only be read case by case. Renumbering
        // a case changes what every caller built with that index receives.
        switch (index) {
            // Id and key are written out separately, so renaming a key means changing both
            // strings. The path selects the strings_cameras file, and the two numbers are passed
            // to ResourceItems.of as they stand.
            case 0: return new StringResource("string:cameras_listening", "cameras_listening", ResourceItems.of(3321L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 49L));
            // This is the first strings_layout_window entry. That file supplies the device_ keys
            // up to index 18, while indices 0, 3, 12 and 14 interleave strings_cameras entries.
            case 1: return new StringResource("string:device_clipboard_send", "device_clipboard_send", ResourceItems.of(1038L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 53L));
            case 2: return new StringResource("string:device_connect", "device_connect", ResourceItems.of(1129L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 34L));
            case 3: return new StringResource("string:cameras_photo", "cameras_photo", ResourceItems.of(3853L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 29L));
            case 4: return new StringResource("string:device_disconnect", "device_disconnect", ResourceItems.of(1164L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 41L));
            case 5: return new StringResource("string:device_display", "device_display", ResourceItems.of(1206L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 34L));
            case 6: return new StringResource("string:device_forget", "device_forget", ResourceItems.of(1307L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 49L));
            case 7: return new StringResource("string:device_forget_confirm", "device_forget_confirm", ResourceItems.of(1241L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 65L));
            case 8: return new StringResource("string:device_messages", "device_messages", ResourceItems.of(1486L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 47L));
            case 9: return new StringResource("string:device_messages_none", "device_messages_none", ResourceItems.of(1357L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 128L));
            case 10: return new StringResource("string:device_notifications", "device_notifications", ResourceItems.of(1968L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 11: return new StringResource("string:device_notifications_apps", "device_notifications_apps", ResourceItems.of(1656L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 65L));
            case 12: return new StringResource("string:cameras_live", "cameras_live", ResourceItems.of(3402L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 36L));
            case 13: return new StringResource("string:device_notifications_apps_default", "device_notifications_apps_default", ResourceItems.of(1534L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 121L));
            case 14: return new StringResource("string:cameras_photo_failed", "cameras_photo_failed", ResourceItems.of(3728L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 64L));
            case 15: return new StringResource("string:device_notifications_fewer", "device_notifications_fewer", ResourceItems.of(1722L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 50L));
            case 16: return new StringResource("string:device_notifications_messaging_off", "device_notifications_messaging_off", ResourceItems.of(1773L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 74L));
            case 17: return new StringResource("string:device_notifications_messaging_on", "device_notifications_messaging_on", ResourceItems.of(1848L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 73L));
            case 18: return new StringResource("string:device_notifications_more", "device_notifications_more", ResourceItems.of(1922L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 45L));
            // From index 19 the entries come from strings_onboarding_device, except 24 and 25,
            // which return to strings_cameras.
            case 19: return new StringResource("string:device_onboarding_account_body", "device_onboarding_account_body", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 158L));
            case 20: return new StringResource("string:device_onboarding_all_set_body", "device_onboarding_all_set_body", ResourceItems.of(169L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 98L));
            case 21: return new StringResource("string:device_onboarding_all_set_clipboard", "device_onboarding_all_set_clipboard", ResourceItems.of(393L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 55L));
            case 22: return new StringResource("string:device_onboarding_all_set_clipboard_body", "device_onboarding_all_set_clipboard_body", ResourceItems.of(268L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 124L));
            case 23: return new StringResource("string:device_onboarding_all_set_notifications", "device_onboarding_all_set_notifications", ResourceItems.of(636L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 67L));
            case 24: return new StringResource("string:cameras_look_listen", "cameras_look_listen", ResourceItems.of(3439L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 47L));
            case 25: return new StringResource("string:cameras_photo_saved", "cameras_photo_saved", ResourceItems.of(3793L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 26: return new StringResource("string:device_onboarding_all_set_notifications_off", "device_onboarding_all_set_notifications_off", ResourceItems.of(449L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 103L));
            case 27: return new StringResource("string:device_onboarding_open_app_info", "device_onboarding_open_app_info", ResourceItems.of(1960L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 59L));
            case 28: return new StringResource("string:device_onboarding_all_set_notifications_on", "device_onboarding_all_set_notifications_on", ResourceItems.of(553L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 82L));
            // Reached for index 29 and for any value outside 0 to 28, such as -1 or 100. A wrong
            // index therefore returns this text instead of failing.
            default: return new StringResource("string:device_onboarding_reconnecting_tips", "device_onboarding_reconnecting_tips", ResourceItems.of(2020L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 151L));
        }
    }
}
