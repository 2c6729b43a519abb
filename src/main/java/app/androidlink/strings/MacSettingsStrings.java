/*
 * Maps a fixed integer index to one of thirty string resources for Mac settings rows, sound
 * options, legal links and a few labels, creating a new StringResource whenever invoke runs. The
 * index is fixed at construction. Each case builds the resource from a "string:"-prefixed id, the
 * bare key, and ResourceItems.of for a number pair and a path. The paths span five .cvr files
 * (strings, strings_legal, strings_onboarding_mac, strings_share_mac and strings_sound), so the
 * key's prefix does not tell which file it is read from.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the raw Function0, so invoke is typed as returning Object and callers have to cast
 * its result to StringResource.
 */
public final class MacSettingsStrings implements Function0 {
    /**
     * Set once by the constructor and never reassigned. Indexes 0 to 28 pick explicit cases, and
     * any other int, including 29 and negatives, selects the default.
     */
    public final int index;

    /**
     * Stores the index unchecked; for example an index of 99 is accepted and later produces
     * mac_sound_mute through the default branch.
     */
    public MacSettingsStrings(int i) {
        this.index = i;
    }

    /**
     * Allocates a new StringResource on every call rather than keeping one, so results from
     * repeated calls are distinct objects built from the same arguments.
     */
    @Override // Function0
    public final Object invoke() {
        // The id in each branch is the key with "string:" in front of it, and the two need to
        // change together to keep naming one string.
        switch (this.index) {
            case 0:
                return new StringResource("string:mac_new_folder_prompt", "mac_new_folder_prompt", ResourceItems.of(18369L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 61L));
            case 1:
                return new StringResource("string:mac_ok", "mac_ok", ResourceItems.of(18431L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 18L));
            case 2:
                // Legal and label keys are interleaved with the mac_ keys, so the index order
                // follows no naming scheme. Inserting or renumbering a case changes the text that
                // callers holding later indexes receive.
                return new StringResource("string:legal_note", "legal_note", ResourceItems.of(46L, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 82L));
            case 3:
                return new StringResource("string:mac_row_auto", "mac_row_auto", ResourceItems.of(18450L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 52L));
            case 4:
                return new StringResource("string:mac_row_control", "mac_row_control", ResourceItems.of(18503L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 5:
                return new StringResource("string:mac_row_extend", "mac_row_extend", ResourceItems.of(18539L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 30L));
            case 6:
                return new StringResource("string:mac_row_not_connected", "mac_row_not_connected", ResourceItems.of(18570L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 7:
                return new StringResource("string:mac_rows_title", "mac_rows_title", ResourceItems.of(18620L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 8:
                // mac_settings_advanced is read from strings_onboarding_mac while the other
                // mac_settings entries use strings.commonMain.cvr, and mac_settings_permissions
                // below uses strings_layout_devices; only the path argument decides this.
                return new StringResource("string:mac_settings_advanced", "mac_settings_advanced", ResourceItems.of(1552L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 41L));
            case 9:
                return new StringResource("string:mac_settings_devices", "mac_settings_devices", ResourceItems.of(18663L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 10:
                return new StringResource("string:label_cellular", "label_cellular", ResourceItems.of(16813L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 38L));
            case 11:
                return new StringResource("string:mac_settings_general", "mac_settings_general", ResourceItems.of(18704L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 12:
                return new StringResource("string:mac_settings_home", "mac_settings_home", ResourceItems.of(18745L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 13:
                return new StringResource("string:legal_open_web", "legal_open_web", ResourceItems.of(129L, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 42L));
            case 14:
                return new StringResource("string:mac_settings_permissions", "mac_settings_permissions", ResourceItems.of(4352L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
            case 15:
                // 10L also appears in the other two classes with strings_battery and
                // strings_layout_calls, so each number only identifies an item together with the
                // path beside it.
                return new StringResource("string:mac_share_receive_failed", "mac_share_receive_failed", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_share_mac.commonMain.cvr", 68L));
            case 16:
                return new StringResource("string:mac_share_received_file", "mac_share_received_file", ResourceItems.of(79L, "composeResources/app.androidlink.ui.resources/values/strings_share_mac.commonMain.cvr", 51L));
            case 17:
                return new StringResource("string:mac_sound_alerts", "mac_sound_alerts", ResourceItems.of(3260L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 32L));
            case 18:
                // The strings_sound numbers are not in key order: mac_sound_alerts_body (3094L)
                // and mac_sound_alerts_muted_body (3156L) come before mac_sound_alerts (3260L), so
                // each value has to be copied exactly rather than inferred from its neighbours.
                return new StringResource("string:mac_sound_alerts_body", "mac_sound_alerts_body", ResourceItems.of(3094L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 61L));
            case 19:
                return new StringResource("string:mac_sound_alerts_muted_body", "mac_sound_alerts_muted_body", ResourceItems.of(3156L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 103L));
            case 20:
                return new StringResource("string:mac_sound_bubble", "mac_sound_bubble", ResourceItems.of(3379L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 48L));
            case 21:
                return new StringResource("string:mac_sound_bubble_body", "mac_sound_bubble_body", ResourceItems.of(3293L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 85L));
            case 22:
                return new StringResource("string:label_local", "label_local", ResourceItems.of(16852L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 23:
                return new StringResource("string:mac_sound_focus", "mac_sound_focus", ResourceItems.of(3428L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 47L));
            case 24:
                return new StringResource("string:legal_privacy", "legal_privacy", ResourceItems.of(172L, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 41L));
            case 25:
                return new StringResource("string:mac_sound_keys", "mac_sound_keys", ResourceItems.of(3716L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 50L));
            case 26:
                return new StringResource("string:mac_sound_keys_body", "mac_sound_keys_body", ResourceItems.of(3476L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 155L));
            case 27:
                return new StringResource("string:mac_sound_keys_mac", "mac_sound_keys_mac", ResourceItems.of(3632L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 38L));
            case 28:
                return new StringResource("string:mac_sound_keys_phone", "mac_sound_keys_phone", ResourceItems.of(3671L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 44L));
            // Reached by index 29 and by every value outside 0 to 28, so a bad index returns
            // mac_sound_mute instead of throwing.
            default:
                return new StringResource("string:mac_sound_mute", "mac_sound_mute", ResourceItems.of(3817L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 38L));
        }
    }
}
