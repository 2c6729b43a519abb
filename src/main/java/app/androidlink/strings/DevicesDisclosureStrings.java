/*
 * Turns an integer chosen at construction into one StringResource for device-list, onboarding or
 * disclosure text, deferring the work until the object is called as a Kotlin Function0. The stored
 * index is the only state, and invoke reads nothing else, so one instance yields a StringResource
 * built from the same literals on every call. Each case builds a new StringResource from an
 * identifier, a key and an item from ResourceItems.of, which receives a number, a .cvr path and a
 * second number copied as written. Cases 0 to 28 are explicit and any other int, negative values
 * included, reaches the default.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Builds one of the device list and disclosure string resources, picked by the index given at construction.
public final class DevicesDisclosureStrings implements Function0 {
    /**
     * Fixed selector; the meaning of each number is set only by the case labels in invoke, so
     * inserting an entry in the middle shifts nothing automatically but every caller's number must
     * still match the intended label.
     */
    public final int index;

    /**
     * Stores the index unchecked; validation happens only implicitly, by the default branch in
     * invoke catching unmatched values.
     */
    public DevicesDisclosureStrings(int i) {
        this.index = i;
    }

    /**
     * Returns Object as Function0 requires, so callers must cast to StringResource; no instance is
     * cached, so each call constructs a new StringResource.
     */
    @Override
    public final Object invoke() {
        // Keys with the devices_ prefix, device_onboarding_ keys and disclosure_ keys are
        // interleaved by number rather than grouped, so the case number, not the key's position,
        // is what selects an entry.
        switch (this.index) {
            case 0:
                // Every case pairs an identifier equal to the key prefixed with "string:" with the
                // key itself, so renaming a string means editing both literals; the path and its
                // two numbers pass to ResourceItems.of unchanged.
                return new StringResource("string:devices_ask_on", "devices_ask_on", ResourceItems.of(1813L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            case 1:
                return new StringResource("string:devices_asked", "devices_asked", ResourceItems.of(1852L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 69L));
            case 2:
                // One of five device_onboarding_ cases here (2, 10, 13, 22 and 24) that read
                // strings_onboarding_device among entries from strings_layout_devices.
                return new StringResource("string:device_onboarding_notifications_access", "device_onboarding_notifications_access", ResourceItems.of(1610L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 74L));
            case 3:
                return new StringResource("string:devices_key", "devices_key", ResourceItems.of(1922L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 31L));
            case 4:
                return new StringResource("string:devices_linked_on", "devices_linked_on", ResourceItems.of(1954L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 45L));
            case 5:
                return new StringResource("string:devices_name_this_mac", "devices_name_this_mac", ResourceItems.of(2000L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 101L));
            case 6:
                return new StringResource("string:devices_none", "devices_none", ResourceItems.of(2236L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 40L));
            case 7:
                // Cases 6 and 7 read strings_layout_devices with first numbers 2236 and 2102, so
                // within one file the number order does not follow case order either.
                return new StringResource("string:devices_none_body", "devices_none_body", ResourceItems.of(2102L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 133L));
            case 8:
                return new StringResource("string:devices_on_account", "devices_on_account", ResourceItems.of(2277L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 58L));
            case 9:
                return new StringResource("string:devices_refresh", "devices_refresh", ResourceItems.of(2383L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 10:
                return new StringResource("string:device_onboarding_extend_link", "device_onboarding_extend_link", ResourceItems.of(1036L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 69L));
            case 11:
                return new StringResource("string:devices_refreshing", "devices_refreshing", ResourceItems.of(2336L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 46L));
            case 12:
                return new StringResource("string:devices_remove", "devices_remove", ResourceItems.of(2644L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
            case 13:
                return new StringResource("string:device_onboarding_notifications_body", "device_onboarding_notifications_body", ResourceItems.of(1685L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 132L));
            case 14:
                return new StringResource("string:devices_remove_body", "devices_remove_body", ResourceItems.of(2419L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 179L));
            case 15:
                return new StringResource("string:devices_remove_title", "devices_remove_title", ResourceItems.of(2599L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            case 16:
                return new StringResource("string:devices_show_key", "devices_show_key", ResourceItems.of(2699L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36L));
            case 17:
                return new StringResource("string:devices_subtitle", "devices_subtitle", ResourceItems.of(2736L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 120L));
            case 18:
                return new StringResource("string:devices_this_mac", "devices_this_mac", ResourceItems.of(2955L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36L));
            case 19:
                return new StringResource("string:devices_this_mac_linked", "devices_this_mac_linked", ResourceItems.of(2857L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 39L));
            case 20:
                return new StringResource("string:devices_this_mac_standing", "devices_this_mac_standing", ResourceItems.of(2897L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 21:
                return new StringResource("string:devices_use_with_mac", "devices_use_with_mac", ResourceItems.of(2992L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 52L));
            case 22:
                return new StringResource("string:device_onboarding_extend_title", "device_onboarding_extend_title", ResourceItems.of(1106L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 66L));
            case 23:
                // From case 23 on, apart from case 24, entries read strings_disclosure, whose
                // first number 10 repeats a number used with other paths in the sibling classes.
                return new StringResource("string:disclosure_accessibility_body", "disclosure_accessibility_body", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 505L));
            case 24:
                return new StringResource("string:device_onboarding_notifications_off", "device_onboarding_notifications_off", ResourceItems.of(1818L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 47L));
            case 25:
                return new StringResource("string:disclosure_accessibility_title", "disclosure_accessibility_title", ResourceItems.of(516L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 86L));
            case 26:
                return new StringResource("string:disclosure_all_files_body", "disclosure_all_files_body", ResourceItems.of(603L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 561L));
            case 27:
                return new StringResource("string:disclosure_all_files_title", "disclosure_all_files_title", ResourceItems.of(1165L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 74L));
            case 28:
                return new StringResource("string:disclosure_battery_body", "disclosure_battery_body", ResourceItems.of(1240L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 423L));
            // Handles index 29 and every unmatched value, so an out-of-range index returns
            // disclosure_battery_title instead of failing; like cases 23 and 25 to 28 it reads
            // strings_disclosure.
            default:
                return new StringResource("string:disclosure_battery_title", "disclosure_battery_title", ResourceItems.of(1664L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 80L));
        }
    }
}
