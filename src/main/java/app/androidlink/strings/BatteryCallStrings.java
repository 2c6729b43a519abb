package app.androidlink.strings;

import functions.Action;
import reader.ResourceReader;
import resources.StringResource;

/**
 * Produces one of thirty string resources, chosen by the index given at construction. The index is
 * the only link between a caller and its string. Reordering or renumbering cases changes what
 * every existing caller receives, with no compile error. Entries are grouped by index, not by key
 * prefix, so battery, call and account keys share this table.
 */
public final class BatteryCallStrings implements Action {
    /**
     * Set once in the constructor, so every invoke on one instance resolves the same key.
     */
    public final int index;

    public BatteryCallStrings(int i) {
        this.index = i;
    }

    /**
     * Each call builds a new StringResource. Nothing here caches the result, so two calls on one
     * instance give two distinct objects for the same key.
     */
    @Override // functions.Action
    public final Object invoke() {
        // Each case pairs a key with a .cvr path and two numbers. The numbers mean something only
        // together with their path. 10L appears for both strings_battery (case 1) and
        // strings_layout_calls (case 27). Moving a key to another case means moving its path and
        // both numbers with it.
        switch (this.index) {
            case 0:
                // Case order does not follow the numbers inside one file: case 0 uses 147L and
                // case 1 uses 10L in the same strings_battery file. Sorting cases by those numbers
                // would break the index contract.
                return new StringResource("string:battery_described", ResourceReader.resourceItems(147L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 45L));
            case 1:
                return new StringResource("string:battery_described_charging", ResourceReader.resourceItems(10L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 66L));
            case 2:
                return new StringResource("string:account_menu_mac_linked", ResourceReader.resourceItems(876L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 3:
                return new StringResource("string:battery_described_plugged", ResourceReader.resourceItems(77L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 69L));
            case 4:
                return new StringResource("string:battery_percent", ResourceReader.resourceItems(193L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 31L));
            case 5:
                return new StringResource("string:call_answer", ResourceReader.resourceItems(5396L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 6:
                return new StringResource("string:call_answer_here", ResourceReader.resourceItems(5306L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 7:
                return new StringResource("string:call_answer_here_failed", ResourceReader.resourceItems(5170L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 135L));
            case 8:
                return new StringResource("string:call_answer_on_phone", ResourceReader.resourceItems(5347L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 9:
                return new StringResource("string:call_decline", ResourceReader.resourceItems(5424L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 10:
                return new StringResource("string:account_deleting", ResourceReader.resourceItems(2564L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 56L));
            case 11:
                return new StringResource("string:call_hang_up", ResourceReader.resourceItems(5457L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 12:
                return new StringResource("string:call_hide", ResourceReader.resourceItems(5490L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 25L));
            case 13:
                return new StringResource("string:account_menu_manage", ResourceReader.resourceItems(932L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 63L));
            case 14:
                return new StringResource("string:call_move_to_phone", ResourceReader.resourceItems(5516L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 15:
                return new StringResource("string:call_mute", ResourceReader.resourceItems(5563L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 25L));
            case 16:
                return new StringResource("string:call_on_mac", ResourceReader.resourceItems(5589L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 17:
                return new StringResource("string:call_on_phone", ResourceReader.resourceItems(5625L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37L));
            case 18:
                return new StringResource("string:call_ringing", ResourceReader.resourceItems(5663L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 19:
                return new StringResource("string:call_set_up_answer_here", ResourceReader.resourceItems(5696L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 20:
                return new StringResource("string:call_silence", ResourceReader.resourceItems(5786L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 21:
                return new StringResource("string:call_silenced", ResourceReader.resourceItems(5752L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 22:
                return new StringResource("string:account_device_more", ResourceReader.resourceItems(2494L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 23:
                return new StringResource("string:call_unknown_caller", ResourceReader.resourceItems(5819L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 24:
                return new StringResource("string:account_menu_remove", ResourceReader.resourceItems(996L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 75L));
            case 25:
                return new StringResource("string:call_unmute", ResourceReader.resourceItems(5867L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 26:
                return new StringResource("string:calls_call", ResourceReader.resourceItems(46L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 26L));
            case 27:
                return new StringResource("string:calls_call_name", ResourceReader.resourceItems(10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 35L));
            case 28:
                return new StringResource("string:calls_delete", ResourceReader.resourceItems(73L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 28L));
            // Index 29 lands here, and so does any value outside 0 to 28, including negatives. A
            // bad index therefore returns this string instead of throwing. A new entry needs its
            // own explicit case. Placing it in default would hand it every stray index as well.
            default:
                return new StringResource("string:calls_dialing_calling", ResourceReader.resourceItems(102L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 61L));
        }
    }
}
