/*
 * Maps a fixed integer index to one of thirty string resources for the calls list, dialing states,
 * account rows and camera modes, creating a new StringResource on each invoke. The index is fixed
 * at construction. Each case builds the resource from a "string:"-prefixed id, the bare key, and
 * the result of ResourceItems.of for a number pair and one of four .cvr files:
 * strings_layout_calls, strings, strings_layout_devices or strings_cameras. The case order is not
 * grouped by key name, so a caller's index is the sole contract for which text it gets.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Uses the raw Function0 interface, so the value from invoke arrives as Object and has to be cast
 * to StringResource before use.
 */
public final class CameraCallStrings implements Function0 {
    /**
     * Kept final and public, so it is read once per invoke and never changes. Indexes 0 to 28 have
     * explicit cases and all other values, negatives included, reach the default.
     */
    public final int index;

    /**
     * Performs no range check: new CameraCallStrings(30) or (-5) is accepted and later behaves
     * exactly like index 29, giving camera_mode_plug_in.
     */
    public CameraCallStrings(int i) {
        this.index = i;
    }

    /**
     * Returns a newly constructed resource each time, so identity comparisons between two invoke
     * results on the same instance will not match even though the arguments are identical.
     */
    @Override // Function0
    public final Object invoke() {
        // In every branch the id is the key with "string:" prepended; the two must be changed
        // together so they keep naming the same string.
        switch (this.index) {
            case 0:
                return new StringResource("string:calls_dialing_failed", "calls_dialing_failed", ResourceItems.of(164L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 60L));
            case 1:
                return new StringResource("string:calls_dialing_no_permission", "calls_dialing_no_permission", ResourceItems.of(225L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 91L));
            case 2:
                return new StringResource("string:calls_dialing_offline", "calls_dialing_offline", ResourceItems.of(317L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 57L));
            case 3:
                return new StringResource("string:calls_dialing_placed", "calls_dialing_placed", ResourceItems.of(375L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 56L));
            case 4:
                // Two account keys are interleaved with the calls_dialing keys. An index here is
                // therefore not a position in any sorted list of names, and inserting or shifting
                // a case renumbers every later lookup.
                return new StringResource("string:account_device_removed", "account_device_removed", ResourceItems.of(2542L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 122L));
            case 5:
                // The path decides which .cvr file is read: account_phone_account comes from
                // strings_layout_devices while the cases around it use strings_layout_calls or
                // strings.commonMain.cvr.
                return new StringResource("string:account_phone_account", "account_phone_account", ResourceItems.of(1072L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 45L));
            case 6:
                return new StringResource("string:calls_dismiss", "calls_dismiss", ResourceItems.of(432L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 33L));
            case 7:
                return new StringResource("string:calls_numbers", "calls_numbers", ResourceItems.of(1377L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 37L));
            case 8:
                return new StringResource("string:calls_duration_hours", "calls_duration_hours", ResourceItems.of(466L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 48L));
            case 9:
                return new StringResource("string:calls_offline", "calls_offline", ResourceItems.of(1444L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 101L));
            case 10:
                return new StringResource("string:calls_private", "calls_private", ResourceItems.of(1546L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 41L));
            case 11:
                return new StringResource("string:calls_refresh", "calls_refresh", ResourceItems.of(1588L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 33L));
            case 12:
                return new StringResource("string:calls_search", "calls_search", ResourceItems.of(1622L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 28L));
            case 13:
                return new StringResource("string:calls_tab_contacts", "calls_tab_contacts", ResourceItems.of(1651L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 38L));
            case 14:
                return new StringResource("string:calls_tab_recents", "calls_tab_recents", ResourceItems.of(1690L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 37L));
            case 15:
                return new StringResource("string:calls_title", "calls_title", ResourceItems.of(1728L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 27L));
            case 16:
                return new StringResource("string:camera_back", "camera_back", ResourceItems.of(5895L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 17:
                // The first number is not unique on its own: 996L appears here with
                // strings_layout_calls and for account_menu_remove with strings_layout_devices, so
                // each number is only meaningful beside its path.
                return new StringResource("string:calls_kind_incoming", "calls_kind_incoming", ResourceItems.of(996L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 39L));
            case 18:
                return new StringResource("string:camera_front", "camera_front", ResourceItems.of(5923L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 19:
                return new StringResource("string:camera_hint_ready", "camera_hint_ready", ResourceItems.of(5952L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 125L));
            case 20:
                return new StringResource("string:calls_duration_minutes", "calls_duration_minutes", ResourceItems.of(515L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 42L));
            case 21:
                return new StringResource("string:camera_idle", "camera_idle", ResourceItems.of(6078L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 91L));
            case 22:
                return new StringResource("string:camera_live", "camera_live", ResourceItems.of(6170L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 23:
                // The camera_mode keys switch to strings_cameras.commonMain.cvr, whose numbers
                // start again at 10L rather than continuing from the strings.commonMain.cvr values
                // above.
                return new StringResource("string:camera_mode_battery", "camera_mode_battery", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 47L));
            case 24:
                return new StringResource("string:camera_mode_body", "camera_mode_body", ResourceItems.of(58L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 192L));
            case 25:
                return new StringResource("string:camera_mode_camera", "camera_mode_camera", ResourceItems.of(251L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
            case 26:
                return new StringResource("string:camera_mode_charging", "camera_mode_charging", ResourceItems.of(294L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 48L));
            case 27:
                return new StringResource("string:camera_mode_nobody", "camera_mode_nobody", ResourceItems.of(343L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 70L));
            case 28:
                // calls_kind_missed sits in the last numbered slot, separate from
                // calls_kind_incoming at 17, which again shows that related keys are not adjacent
                // in the index order.
                return new StringResource("string:calls_kind_missed", "calls_kind_missed", ResourceItems.of(1036L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 33L));
            // Covers index 29 and every value outside 0 to 28, so an unexpected index quietly
            // returns camera_mode_plug_in instead of throwing.
            default:
                return new StringResource("string:camera_mode_plug_in", "camera_mode_plug_in", ResourceItems.of(414L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 115L));
        }
    }
}
