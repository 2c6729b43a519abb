/*
 * Resolves an index, fixed at construction, to one of thirty Compose Multiplatform StringResource
 * values. Most are keyed mac_key_* or mac_keyboard_* and read from
 * strings_layout_devices.commonMain.cvr. invoke() switches on the index and builds a new
 * StringResource whose id is "string:" plus the key, with items from ResourceItems.of given a
 * number, a .cvr path and a second number. Implemented as a raw Kotlin Function0, it can serve as
 * a no-argument Kotlin lambda, so the resource is built only when invoke() is called. It shares
 * its shape with AccessStringProvider and AccessPromptStringProvider, but its numbering is
 * independent of theirs.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

public final class MacKeyStringProvider implements Function0 {
    /**
     * Fixed after construction and the sole input to invoke(). 0 to 28 name a case, and all other
     * ints, negatives included, reach the default.
     */
    public final int index;

    /**
     * The int is stored unchecked, so an out-of-range value only shows up later as the default
     * resource.
     */
    public MacKeyStringProvider(int i) {
        this.index = i;
    }

    /**
     * A new StringResource is constructed per call: equal by content across calls but not the same
     * object. The raw Function0 leaves the return type as Object, so callers cast it.
     */
    @Override
    public final Object invoke() {
        // Entries from other key families (kind_*, label_wifi, legal_links, mac_new_folder_*) are
        // interleaved with the mac_key_* ones, so the index is the only stable handle. Reordering
        // cases reassigns strings for existing callers.
        switch (this.index) {
            case 0:
                return new StringResource("string:mac_key_focus", "mac_key_focus", ResourceItems.of(3434, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41));
            case 1:
                return new StringResource("string:mac_key_left", "mac_key_left", ResourceItems.of(3476, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 28));
            case 2:
                return new StringResource("string:mac_key_lock", "mac_key_lock", ResourceItems.of(3505, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36));
            case 3:
                return new StringResource("string:mac_key_mission_control", "mac_key_mission_control", ResourceItems.of(3542, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 51));
            case 4:
                // kind_device, like cases 10, 16, 27 and the default, reads from
                // strings.commonMain.cvr rather than the layout-devices file.
                return new StringResource("string:kind_device", "kind_device", ResourceItems.of(16758, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27));
            case 5:
                return new StringResource("string:mac_key_mute", "mac_key_mute", ResourceItems.of(3594, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 28));
            case 6:
                return new StringResource("string:mac_key_option", "mac_key_option", ResourceItems.of(3623, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 30));
            case 7:
                return new StringResource("string:mac_key_play", "mac_key_play", ResourceItems.of(3654, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 40));
            case 8:
                return new StringResource("string:mac_key_return", "mac_key_return", ResourceItems.of(3695, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 30));
            case 9:
                return new StringResource("string:mac_key_rewind", "mac_key_rewind", ResourceItems.of(3726, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 34));
            case 10:
                return new StringResource("string:label_wifi", "label_wifi", ResourceItems.of(16993, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 26));
            case 11:
                return new StringResource("string:mac_key_right", "mac_key_right", ResourceItems.of(3761, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 29));
            case 12:
                return new StringResource("string:mac_key_shift", "mac_key_shift", ResourceItems.of(3791, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 29));
            case 13:
                // Example: new MacKeyStringProvider(13).invoke() returns id
                // "string:mac_key_space", key "mac_key_space" and items from
                // ResourceItems.of(3821, the strings_layout_devices path, 29).
                return new StringResource("string:mac_key_space", "mac_key_space", ResourceItems.of(3821, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 29));
            case 14:
                return new StringResource("string:mac_key_spotlight", "mac_key_spotlight", ResourceItems.of(3851, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 37));
            case 15:
                return new StringResource("string:mac_key_tab", "mac_key_tab", ResourceItems.of(3889, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 23));
            case 16:
                return new StringResource("string:kind_phone", "kind_phone", ResourceItems.of(16786, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 26));
            case 17:
                return new StringResource("string:mac_key_up", "mac_key_up", ResourceItems.of(3913, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 22));
            case 18:
                return new StringResource("string:mac_key_volume_down", "mac_key_volume_down", ResourceItems.of(3936, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 43));
            case 19:
                return new StringResource("string:mac_key_volume_up", "mac_key_volume_up", ResourceItems.of(3980, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 37));
            case 20:
                return new StringResource("string:mac_keyboard_docked", "mac_keyboard_docked", ResourceItems.of(4018, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35));
            case 21:
                // The one entry here taken from strings_legal.commonMain.cvr.
                return new StringResource("string:legal_links", "legal_links", ResourceItems.of(10, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 35));
            case 22:
                return new StringResource("string:mac_keyboard_floating", "mac_keyboard_floating", ResourceItems.of(4054, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41));
            case 23:
                return new StringResource("string:mac_keyboard_hide", "mac_keyboard_hide", ResourceItems.of(4096, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 45));
            case 24:
                return new StringResource("string:mac_keyboard_hint", "mac_keyboard_hint", ResourceItems.of(4142, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 121));
            case 25:
                return new StringResource("string:mac_keyboard_move", "mac_keyboard_move", ResourceItems.of(4264, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 49));
            case 26:
                return new StringResource("string:mac_keyboard_sent", "mac_keyboard_sent", ResourceItems.of(4314, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 37));
            case 27:
                return new StringResource("string:mac_new_folder_create", "mac_new_folder_create", ResourceItems.of(18280, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37));
            case 28:
                // The one entry from strings_onboarding_mac.commonMain.cvr, although its key
                // kind_second_screen shares the kind_ prefix with cases 4 and 16, which come from
                // strings.commonMain.cvr.
                return new StringResource("string:kind_second_screen", "kind_second_screen", ResourceItems.of(1505, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 46));
            // Covers index 29 and every value outside 0 to 28, returning mac_new_folder_default
            // rather than throwing.
            default:
                return new StringResource("string:mac_new_folder_default", "mac_new_folder_default", ResourceItems.of(18318, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50));
        }
    }
}
