/*
 * Maps a fixed integer index to one string resource from the device-layout strings file, as a
 * Kotlin Function0 whose invoke can be handed to a lazy wrapper or to any caller of a no-argument
 * function. The constructor stores the index, and a switch in invoke picks the entry. Each entry
 * builds a StringResource from an id, a key and the ResourceItems.of result for the same .cvr
 * path, with two numbers that differ per entry. Any index without its own case falls through to
 * the default entry, so the switch itself has no failing input.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/** Supplies the remote-control and permission string resources, one per index. */
public final class DeviceStringSupplier implements Function0 {
    /**
     * Set by the creator and never changed after construction, so one instance yields the same
     * entry on every invoke. There is no range check: 0 through 28 select their own case, and
     * every other value, negative or large, selects the default.
     */
    public final int index;

    /**
     * Accepts any int as is. For example, new DeviceStringSupplier(3) yields the
     * permissions_offline entry, and new DeviceStringSupplier(99) yields remote_keyboard, the same
     * as index 29.
     */
    public DeviceStringSupplier(int index) {
        this.index = index;
    }

    /**
     * Implements the raw Function0, so the result is typed Object and a caller must cast it to
     * StringResource. The method reads only the final index field, so every call on one instance
     * takes the same branch.
     */
    @Override
    public final Object invoke() {
        // A new StringResource is built on every call; nothing here caches it.
        switch (this.index) {
            // Each case passes the key twice: once with the string: prefix as the id, and once
            // bare as the key. An added entry must keep both spellings in step, since nothing here
            // checks that they match.
            case 0:
                return new StringResource("string:remote_close", "remote_close", ResourceItems.of(8305L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 28L));
            case 1:
                return new StringResource("string:remote_connecting", "remote_connecting", ResourceItems.of(8334L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 53L));
            case 2:
                return new StringResource("string:remote_control_mac", "remote_control_mac", ResourceItems.of(8388L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 42L));
            // Index order does not follow the key names: permissions entries sit at 3, 11, 14, 23
            // and 25 among the remote entries. The first numeric argument is not ascending either
            // (8388 at index 2, then 7112 at index 3), so find an entry by its key in this switch
            // rather than by its position.
            case 3:
                return new StringResource("string:permissions_offline", "permissions_offline", ResourceItems.of(7112L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 71L));
            case 4:
                return new StringResource("string:remote_controlled_chip", "remote_controlled_chip", ResourceItems.of(8431L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 46L));
            case 5:
                return new StringResource("string:remote_controlling", "remote_controlling", ResourceItems.of(8548L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
            case 6:
                return new StringResource("string:remote_controlling_mac_suffix", "remote_controlling_mac_suffix", ResourceItems.of(8478L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 69L));
            case 7:
                return new StringResource("string:remote_display_picker", "remote_display_picker", ResourceItems.of(8675L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 8:
                return new StringResource("string:remote_display_picker_shown", "remote_display_picker_shown", ResourceItems.of(8603L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 71L));
            case 9:
                return new StringResource("string:remote_grabber_close", "remote_grabber_close", ResourceItems.of(8733L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
            case 10:
                return new StringResource("string:remote_grabber_open", "remote_grabber_open", ResourceItems.of(8782L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 79L));
            case 11:
                return new StringResource("string:permissions_mac_accessibility", "permissions_mac_accessibility", ResourceItems.of(6648L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 12:
                return new StringResource("string:remote_key_command_name", "remote_key_command_name", ResourceItems.of(8862L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 43L));
            case 13:
                return new StringResource("string:remote_key_control_name", "remote_key_control_name", ResourceItems.of(8906L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 43L));
            case 14:
                return new StringResource("string:permissions_on_device", "permissions_on_device", ResourceItems.of(7184L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
            case 15:
                return new StringResource("string:remote_key_down_name", "remote_key_down_name", ResourceItems.of(8950L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            // Indices 16 and 17 are separate keys, remote_key_escape and remote_key_escape_name,
            // each with its own numbers. Swapping their case labels would silently return the
            // other text, and the same holds for remote_key_mac and remote_key_mac_name at 19 and
            // 20, and for the tab pair at 26 and 27.
            case 16:
                return new StringResource("string:remote_key_escape", "remote_key_escape", ResourceItems.of(9034L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 29L));
            case 17:
                return new StringResource("string:remote_key_escape_name", "remote_key_escape_name", ResourceItems.of(8995L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            case 18:
                return new StringResource("string:remote_key_left_name", "remote_key_left_name", ResourceItems.of(9064L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            case 19:
                return new StringResource("string:remote_key_mac", "remote_key_mac", ResourceItems.of(9173L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 26L));
            case 20:
                return new StringResource("string:remote_key_mac_name", "remote_key_mac_name", ResourceItems.of(9109L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 63L));
            case 21:
                return new StringResource("string:remote_key_option_name", "remote_key_option_name", ResourceItems.of(9200L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            case 22:
                return new StringResource("string:remote_key_right_name", "remote_key_right_name", ResourceItems.of(9239L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 45L));
            // permissions_mac_accessibility_body at 23 is a different key from
            // permissions_mac_accessibility at 11, though the two share a prefix, and it has its
            // own numbers.
            case 23:
                return new StringResource("string:permissions_mac_accessibility_body", "permissions_mac_accessibility_body", ResourceItems.of(6525L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 122L));
            case 24:
                return new StringResource("string:remote_key_shift_name", "remote_key_shift_name", ResourceItems.of(9285L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 37L));
            case 25:
                return new StringResource("string:permissions_on_this_device", "permissions_on_this_device", ResourceItems.of(7226L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
            case 26:
                return new StringResource("string:remote_key_tab", "remote_key_tab", ResourceItems.of(9355L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 26L));
            case 27:
                return new StringResource("string:remote_key_tab_name", "remote_key_tab_name", ResourceItems.of(9323L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 31L));
            case 28:
                return new StringResource("string:remote_key_up_name", "remote_key_up_name", ResourceItems.of(9382L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            // Catches every index not listed above, not just 29; for example, -1, 29 and 1000 all
            // return remote_keyboard. A new entry therefore needs its own case, and changing this
            // default would change the result for every unlisted index at once.
            default:
                return new StringResource("string:remote_keyboard", "remote_keyboard", ResourceItems.of(9879L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
        }
    }
}
