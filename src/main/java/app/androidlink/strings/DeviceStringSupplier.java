package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

/** Supplies the remote-control and permission string resources, one per index. */
public final class DeviceStringSupplier implements a_2 {
    /**
     * Set once at construction. Cases 0 to 28 have their own entries. Index 29 and every other
     * value, negatives included, go to the default branch.
     */
    public final int index;

    public DeviceStringSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // A new e0_2 is built on every call; nothing here caches it.
        switch (this.index) {
            case 0:
                // All cases read the same .cvr file, and adjacent entries chain: 8305 + 28 + 1 =
                // 8334, case 1's first number. The chain continues case by case, for example 9355
                // + 26 + 1 = 9382 from case 26 to case 28.
                return new e0_2("string:remote_close", j_2.w(8305L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 28L));
            case 1:
                return new e0_2("string:remote_connecting", j_2.w(8334L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 53L));
            case 2:
                return new e0_2("string:remote_control_mac", j_2.w(8388L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 42L));
            case 3:
                return new e0_2("string:permissions_offline", j_2.w(7112L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 71L));
            case 4:
                return new e0_2("string:remote_controlled_chip", j_2.w(8431L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 46L));
            case 5:
                // Cases 5 and 6 are swapped relative to their numbers: case 6 comes first in the
                // chain, 8478 + 69 + 1 = 8548. The same holds for 17 before 16 (8995 + 38 + 1 =
                // 9034) and 27 before 26.
                return new e0_2("string:remote_controlling", j_2.w(8548L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
            case 6:
                return new e0_2("string:remote_controlling_mac_suffix", j_2.w(8478L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 69L));
            case 7:
                return new e0_2("string:remote_display_picker", j_2.w(8675L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 8:
                return new e0_2("string:remote_display_picker_shown", j_2.w(8603L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 71L));
            case 9:
                return new e0_2("string:remote_grabber_close", j_2.w(8733L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
            case 10:
                return new e0_2("string:remote_grabber_open", j_2.w(8782L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 79L));
            case 11:
                return new e0_2("string:permissions_mac_accessibility", j_2.w(6648L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 12:
                return new e0_2("string:remote_key_command_name", j_2.w(8862L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 43L));
            case 13:
                return new e0_2("string:remote_key_control_name", j_2.w(8906L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 43L));
            case 14:
                return new e0_2("string:permissions_on_device", j_2.w(7184L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
            case 15:
                return new e0_2("string:remote_key_down_name", j_2.w(8950L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            case 16:
                return new e0_2("string:remote_key_escape", j_2.w(9034L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 29L));
            case 17:
                return new e0_2("string:remote_key_escape_name", j_2.w(8995L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            case 18:
                return new e0_2("string:remote_key_left_name", j_2.w(9064L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            case 19:
                return new e0_2("string:remote_key_mac", j_2.w(9173L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 26L));
            case 20:
                return new e0_2("string:remote_key_mac_name", j_2.w(9109L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 63L));
            case 21:
                return new e0_2("string:remote_key_option_name", j_2.w(9200L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            case 22:
                return new e0_2("string:remote_key_right_name", j_2.w(9239L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 45L));
            case 23:
                // Case 23 sits just before case 11 in the chain: 6525 + 122 + 1 = 6648. Likewise
                // case 3 precedes 14 and 14 precedes 25 (7184 + 41 + 1 = 7226), so neighbouring
                // numbers don't mean neighbouring indexes.
                return new e0_2("string:permissions_mac_accessibility_body", j_2.w(6525L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 122L));
            case 24:
                return new e0_2("string:remote_key_shift_name", j_2.w(9285L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 37L));
            case 25:
                return new e0_2("string:permissions_on_this_device", j_2.w(7226L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
            case 26:
                return new e0_2("string:remote_key_tab", j_2.w(9355L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 26L));
            case 27:
                return new e0_2("string:remote_key_tab_name", j_2.w(9323L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 31L));
            case 28:
                return new e0_2("string:remote_key_up_name", j_2.w(9382L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            // Catch-all: index 29 and any out-of-range value return remote_keyboard.
            default:
                return new e0_2("string:remote_keyboard", j_2.w(9879L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
        }
    }
}
