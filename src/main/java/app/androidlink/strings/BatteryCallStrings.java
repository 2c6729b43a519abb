/*
 * Maps a fixed integer index to one of thirty Compose Multiplatform string resources, building a
 * fresh one each time the object is invoked. The index is set at construction and kept in a final
 * field, so a given instance always produces the same key. invoke switches on that index and
 * builds a StringResource from a "string:"-prefixed id, the bare key, and whatever
 * ResourceItems.of returns for a number pair and a .cvr path under composeResources. The entries
 * mix battery, call, account and calls-screen keys from five different .cvr files, and their order
 * is not alphabetical, so the case number is the only link between a caller and its text.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the raw Kotlin Function0, so invoke is declared to return Object and a caller that
 * needs the resource has to cast the result to StringResource.
 */
public final class BatteryCallStrings implements Function0 {
    /**
     * Selects the entry and cannot change after construction. Values 0 to 28 each pick their own
     * case, and every other int, including 29 and negatives, falls to the default branch.
     */
    public final int index;

    /**
     * Accepts any int without checking it, so an out-of-range value such as 42 or -1 is not
     * rejected here and later yields the default entry, calls_dialing_calling.
     */
    public BatteryCallStrings(int i) {
        this.index = i;
    }

    /**
     * Builds a new StringResource on every call instead of caching one, so two calls on the same
     * instance return separate objects built from identical arguments; no state is shared between
     * calls or instances.
     */
    @Override // Function0
    public final Object invoke() {
        // Each case passes the key twice: prefixed with "string:" as the id and bare as the key.
        // Editing one without the other makes the two disagree.
        switch (this.index) {
            case 0:
                return new StringResource("string:battery_described", "battery_described", ResourceItems.of(147L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 45L));
            case 1:
                // The first number only identifies an item together with its path: 10L appears
                // here for strings_battery and again for calls_call_name in strings_layout_calls,
                // so changing a value means checking it against its own file.
                return new StringResource("string:battery_described_charging", "battery_described_charging", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 66L));
            case 2:
                // An account-menu key sits among the battery entries, so the index order cannot be
                // inferred from key names. Renumbering a case changes the text that every caller
                // holding that index receives.
                return new StringResource("string:account_menu_mac_linked", "account_menu_mac_linked", ResourceItems.of(876L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 3:
                return new StringResource("string:battery_described_plugged", "battery_described_plugged", ResourceItems.of(77L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 69L));
            case 4:
                return new StringResource("string:battery_percent", "battery_percent", ResourceItems.of(193L, "composeResources/app.androidlink.ui.resources/values/strings_battery.commonMain.cvr", 31L));
            case 5:
                return new StringResource("string:call_answer", "call_answer", ResourceItems.of(5396L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 6:
                return new StringResource("string:call_answer_here", "call_answer_here", ResourceItems.of(5306L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 7:
                return new StringResource("string:call_answer_here_failed", "call_answer_here_failed", ResourceItems.of(5170L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 135L));
            case 8:
                return new StringResource("string:call_answer_on_phone", "call_answer_on_phone", ResourceItems.of(5347L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 9:
                return new StringResource("string:call_decline", "call_decline", ResourceItems.of(5424L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 10:
                // The path argument, not the key's prefix, chooses the file: account_deleting is
                // read from strings_delete_account even though its neighbours come from
                // strings.commonMain.cvr.
                return new StringResource("string:account_deleting", "account_deleting", ResourceItems.of(2564L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 56L));
            case 11:
                return new StringResource("string:call_hang_up", "call_hang_up", ResourceItems.of(5457L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 12:
                return new StringResource("string:call_hide", "call_hide", ResourceItems.of(5490L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 25L));
            case 13:
                return new StringResource("string:account_menu_manage", "account_menu_manage", ResourceItems.of(932L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 63L));
            case 14:
                return new StringResource("string:call_move_to_phone", "call_move_to_phone", ResourceItems.of(5516L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 15:
                return new StringResource("string:call_mute", "call_mute", ResourceItems.of(5563L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 25L));
            case 16:
                return new StringResource("string:call_on_mac", "call_on_mac", ResourceItems.of(5589L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 17:
                return new StringResource("string:call_on_phone", "call_on_phone", ResourceItems.of(5625L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37L));
            case 18:
                return new StringResource("string:call_ringing", "call_ringing", ResourceItems.of(5663L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 19:
                return new StringResource("string:call_set_up_answer_here", "call_set_up_answer_here", ResourceItems.of(5696L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 20:
                return new StringResource("string:call_silence", "call_silence", ResourceItems.of(5786L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 21:
                return new StringResource("string:call_silenced", "call_silenced", ResourceItems.of(5752L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 22:
                // account_device_more lives in strings.commonMain.cvr, not strings_layout_devices
                // like the other account_menu keys, so moving a key between files means updating
                // both the path and its number here.
                return new StringResource("string:account_device_more", "account_device_more", ResourceItems.of(2494L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 23:
                return new StringResource("string:call_unknown_caller", "call_unknown_caller", ResourceItems.of(5819L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 24:
                return new StringResource("string:account_menu_remove", "account_menu_remove", ResourceItems.of(996L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 75L));
            case 25:
                return new StringResource("string:call_unmute", "call_unmute", ResourceItems.of(5867L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 26:
                return new StringResource("string:calls_call", "calls_call", ResourceItems.of(46L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 26L));
            case 27:
                return new StringResource("string:calls_call_name", "calls_call_name", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 35L));
            case 28:
                return new StringResource("string:calls_delete", "calls_delete", ResourceItems.of(73L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 28L));
            // Catches index 29 and every value outside 0 to 28, so a bad index still returns
            // calls_dialing_calling instead of throwing.
            default:
                return new StringResource("string:calls_dialing_calling", "calls_dialing_calling", ResourceItems.of(102L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 61L));
        }
    }
}
