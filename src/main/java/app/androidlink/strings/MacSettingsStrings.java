package app.androidlink.strings;

import functions.Action;
import reader.ResourceReader;
import resources.StringResource;

/**
 * Maps a construction-time index to one of thirty string resources. Callers hold only the number,
 * so the case labels are the contract. Settings, sound, legal and label keys are mixed in one
 * table, and the class name does not limit which keys may appear here.
 */
public final class MacSettingsStrings implements Action {
    /**
     * Final, so an instance never switches to a different string after it is built.
     */
    public final int index;

    public MacSettingsStrings(int i) {
        this.index = i;
    }

    /**
     * Returns a newly constructed StringResource on every call. Nothing is stored between calls.
     */
    @Override // functions.Action
    public final Object invoke() {
        // A case carries a key, a .cvr path and two numbers, and the numbers belong to that path.
        // 18369L only makes sense with strings.commonMain.cvr. A key copied to another case must
        // take its path and both numbers along, or it will point into the wrong file.
        switch (this.index) {
            case 0:
                return new StringResource("string:mac_new_folder_prompt", ResourceReader.resourceItems(18369L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 61L));
            case 1:
                return new StringResource("string:mac_ok", ResourceReader.resourceItems(18431L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 18L));
            case 2:
                return new StringResource("string:legal_note", ResourceReader.resourceItems(46L, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 82L));
            case 3:
                return new StringResource("string:mac_row_auto", ResourceReader.resourceItems(18450L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 52L));
            case 4:
                return new StringResource("string:mac_row_control", ResourceReader.resourceItems(18503L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 5:
                return new StringResource("string:mac_row_extend", ResourceReader.resourceItems(18539L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 30L));
            case 6:
                return new StringResource("string:mac_row_not_connected", ResourceReader.resourceItems(18570L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 7:
                return new StringResource("string:mac_rows_title", ResourceReader.resourceItems(18620L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 8:
                return new StringResource("string:mac_settings_advanced", ResourceReader.resourceItems(1552L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 41L));
            case 9:
                return new StringResource("string:mac_settings_devices", ResourceReader.resourceItems(18663L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 10:
                return new StringResource("string:label_cellular", ResourceReader.resourceItems(16813L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 38L));
            case 11:
                return new StringResource("string:mac_settings_general", ResourceReader.resourceItems(18704L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 12:
                return new StringResource("string:mac_settings_home", ResourceReader.resourceItems(18745L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 13:
                return new StringResource("string:legal_open_web", ResourceReader.resourceItems(129L, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 42L));
            case 14:
                return new StringResource("string:mac_settings_permissions", ResourceReader.resourceItems(4352L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
            case 15:
                return new StringResource("string:mac_share_receive_failed", ResourceReader.resourceItems(10L, "composeResources/app.androidlink.ui.resources/values/strings_share_mac.commonMain.cvr", 68L));
            case 16:
                return new StringResource("string:mac_share_received_file", ResourceReader.resourceItems(79L, "composeResources/app.androidlink.ui.resources/values/strings_share_mac.commonMain.cvr", 51L));
            case 17:
                // The numbers here do not run in case order: mac_sound_alerts (case 17) uses
                // 3260L, while its body at case 18 uses the smaller 3094L. Case order follows the
                // index contract, not file layout.
                return new StringResource("string:mac_sound_alerts", ResourceReader.resourceItems(3260L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 32L));
            case 18:
                return new StringResource("string:mac_sound_alerts_body", ResourceReader.resourceItems(3094L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 61L));
            case 19:
                return new StringResource("string:mac_sound_alerts_muted_body", ResourceReader.resourceItems(3156L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 103L));
            case 20:
                return new StringResource("string:mac_sound_bubble", ResourceReader.resourceItems(3379L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 48L));
            case 21:
                return new StringResource("string:mac_sound_bubble_body", ResourceReader.resourceItems(3293L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 85L));
            case 22:
                return new StringResource("string:label_local", ResourceReader.resourceItems(16852L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 23:
                return new StringResource("string:mac_sound_focus", ResourceReader.resourceItems(3428L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 47L));
            case 24:
                return new StringResource("string:legal_privacy", ResourceReader.resourceItems(172L, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 41L));
            case 25:
                return new StringResource("string:mac_sound_keys", ResourceReader.resourceItems(3716L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 50L));
            case 26:
                return new StringResource("string:mac_sound_keys_body", ResourceReader.resourceItems(3476L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 155L));
            case 27:
                return new StringResource("string:mac_sound_keys_mac", ResourceReader.resourceItems(3632L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 38L));
            case 28:
                return new StringResource("string:mac_sound_keys_phone", ResourceReader.resourceItems(3671L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 44L));
            // Reached by index 29 and by every index outside 0 to 28, negatives included, so no
            // index makes invoke fail. Adding an entry means giving it a numbered case. Moving it
            // into default would make it the answer for every unmatched index too.
            default:
                return new StringResource("string:mac_sound_mute", ResourceReader.resourceItems(3817L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 38L));
        }
    }
}
