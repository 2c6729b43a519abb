/*
 * Maps an integer, fixed when an instance is built, to one Compose Multiplatform StringResource,
 * so the instance can be passed around as a Kotlin no-argument function and evaluated later. The
 * constructor only stores the index. Each call to invoke switches on it and builds a new
 * StringResource from literals: the prefixed identifier, the key, and the result of
 * ResourceItems.of given a number, a .cvr path under composeResources and a second number. Indices
 * 0 to 28 select named cases, and every other value, negative ones included, falls to the default
 * entry.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Builds one of the device string resources, picked by the index given at construction.
public final class DeviceStrings2 implements Function0 {
    /**
     * Read only by invoke; being final, an instance's selection cannot change after construction,
     * so renumbering a case changes which string every holder of that number gets.
     */
    public final int index;

    /**
     * Accepts any int without a range check; a value outside 0 to 28 is not rejected here but
     * resolves to the default device_touch entry when invoked.
     */
    public DeviceStrings2(int i) {
        this.index = i;
    }

    /**
     * Function0 declares Object as the return type, so callers receive the StringResource untyped
     * and must cast it; no result is kept in a field, so every call constructs a fresh
     * StringResource.
     */
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order or source file: case 4, for example, selects
        // device_onboarding_all_set_title from strings_onboarding_device between entries from
        // strings_onboarding_mac, so check each case before inserting or renumbering one.
        switch (this.index) {
            case 0:
                // Pattern shared by every case in this switch: the first argument is the second
                // with "string:" in front, so a renamed key must be changed in both strings, while
                // the path and both numbers go to ResourceItems.of exactly as written.
                return new StringResource("string:device_page_control_right", "device_page_control_right", ResourceItems.of(1102L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 41L));
            case 1:
                return new StringResource("string:device_page_orientation", "device_page_orientation", ResourceItems.of(1216L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 47L));
            case 2:
                return new StringResource("string:device_page_touch", "device_page_touch", ResourceItems.of(1415L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 57L));
            case 3:
                return new StringResource("string:device_page_touch_body", "device_page_touch_body", ResourceItems.of(1264L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 150L));
            case 4:
                // Reads strings_onboarding_device while cases 0 to 3 and 5 read
                // strings_onboarding_mac; each case carries its own path, so neighbouring numbers
                // can point into different files.
                return new StringResource("string:device_onboarding_all_set_title", "device_onboarding_all_set_title", ResourceItems.of(863L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 59L));
            case 5:
                return new StringResource("string:device_position_mac", "device_position_mac", ResourceItems.of(1473L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 31L));
            case 6:
                // From here on most entries read strings_layout_window; the exceptions are cases
                // 10, 16, 21 and 28 from strings_onboarding_device and 22 to 25 from
                // strings_stats.
                return new StringResource("string:device_rename", "device_rename", ResourceItems.of(2073L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 33L));
            case 7:
                return new StringResource("string:device_same_wifi_only", "device_same_wifi_only", ResourceItems.of(2107L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 61L));
            case 8:
                return new StringResource("string:device_start", "device_start", ResourceItems.of(2776L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 9:
                return new StringResource("string:device_start_clipboard", "device_start_clipboard", ResourceItems.of(2249L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 54L));
            case 10:
                return new StringResource("string:device_onboarding_name_title_device", "device_onboarding_name_title_device", ResourceItems.of(1479L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 67L));
            case 11:
                return new StringResource("string:device_start_clipboard_body", "device_start_clipboard_body", ResourceItems.of(2169L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 79L));
            case 12:
                return new StringResource("string:device_start_connect", "device_start_connect", ResourceItems.of(2362L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 40L));
            case 13:
                return new StringResource("string:device_start_connect_body", "device_start_connect_body", ResourceItems.of(2304L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 57L));
            case 14:
                return new StringResource("string:device_start_extend", "device_start_extend", ResourceItems.of(2460L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 35L));
            case 15:
                return new StringResource("string:device_start_extend_body", "device_start_extend_body", ResourceItems.of(2403L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 56L));
            case 16:
                return new StringResource("string:device_onboarding_continue", "device_onboarding_continue", ResourceItems.of(923L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 46L));
            case 17:
                return new StringResource("string:device_start_mirror", "device_start_mirror", ResourceItems.of(2577L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 35L));
            case 18:
                return new StringResource("string:device_start_mirror_body", "device_start_mirror_body", ResourceItems.of(2496L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 80L));
            case 19:
                return new StringResource("string:device_start_notifications", "device_start_notifications", ResourceItems.of(2705L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 70L));
            case 20:
                return new StringResource("string:device_start_notifications_body", "device_start_notifications_body", ResourceItems.of(2613L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 91L));
            case 21:
                return new StringResource("string:device_onboarding_name_title_phone", "device_onboarding_name_title_phone", ResourceItems.of(1547L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 62L));
            case 22:
                // The first number 10 also appears with strings_disclosure and strings_share in
                // the sibling classes, so a number is only meaningful paired with its path and the
                // two must move together.
                return new StringResource("string:device_stats_number", "device_stats_number", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
            case 23:
                return new StringResource("string:device_stats_open", "device_stats_open", ResourceItems.of(58L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 49L));
            case 24:
                return new StringResource("string:device_stats_show", "device_stats_show", ResourceItems.of(219L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 45L));
            case 25:
                return new StringResource("string:device_stats_show_body", "device_stats_show_body", ResourceItems.of(108L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 110L));
            case 26:
                return new StringResource("string:device_status_extending", "device_status_extending", ResourceItems.of(2825L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 43L));
            case 27:
                return new StringResource("string:device_status_mirroring", "device_status_mirroring", ResourceItems.of(2869L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 43L));
            case 28:
                return new StringResource("string:device_onboarding_extend_body", "device_onboarding_extend_body", ResourceItems.of(970L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 65L));
            // Reached for index 29 and any int outside 0 to 28, so a bad index yields device_touch
            // instead of an exception; it is also the only entry in this switch drawn from
            // strings_layout_devices.
            default:
                return new StringResource("string:device_touch", "device_touch", ResourceItems.of(1784L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 28L));
        }
    }
}
