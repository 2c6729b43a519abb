/*
 * Maps a small integer index to one Compose Multiplatform StringResource descriptor through
 * Kotlin's Function0 interface, so a caller can hold an instance and get the descriptor by calling
 * invoke. The index is set in the constructor and is the only state. invoke reads the index and
 * switches over it: indices 0 to 28 have their own cases, and every other value falls to the
 * default branch. Each branch pairs a resource id and its key with the items that ResourceItems.of
 * returns for one of three .cvr strings files.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the raw Function0 type, so invoke is declared to return Object and callers must cast
 * the result to StringResource themselves.
 */
public final class DndFilesStrings implements Function0 {
    
    /**
     * Selects the branch that invoke takes. Because it is final, an instance cannot change it
     * after construction and always resolves to the same entry.
     */
    public final int index;
    
    /**
     * Accepts any int without a range check. A value outside 0 to 28 is not rejected here and only
     * shows up later, as the default entry in invoke.
     */
    public DndFilesStrings(int i) {
        this.index = i;
    }

/**
 * Builds a new StringResource on every call and keeps nothing. Two calls on one instance are made
 * from the same arguments but return distinct objects.
 */
@Override
    public final Object invoke() {
        // In every case the first argument is the key with "string:" in front. For example, index
        // 3 gives id "string:dnd_sync_mac" and key "dnd_sync_mac", with items from
        // ResourceItems.of(2669L, the strings_sound path, 48L).
        switch (index) {
            case 0: return new StringResource("string:dnd_open_settings", "dnd_open_settings", ResourceItems.of(2472L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 45L));
            // The indices follow neither key order nor file order. Indices 1 and 8 come from
            // strings_disclosure while the entries around them come from strings_sound, so a
            // caller's index has to match this table and not an alphabetical position.
            case 1: return new StringResource("string:disclosure_mac_screen_recording_title", "disclosure_mac_screen_recording_title", ResourceItems.of(5815L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 101L));
            case 2: return new StringResource("string:dnd_phone_to_mac", "dnd_phone_to_mac", ResourceItems.of(2518L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 44L));
            case 3: return new StringResource("string:dnd_sync_mac", "dnd_sync_mac", ResourceItems.of(2669L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 48L));
            case 4: return new StringResource("string:dnd_sync_mac_body", "dnd_sync_mac_body", ResourceItems.of(2563L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 105L));
            case 5: return new StringResource("string:dnd_sync_note", "dnd_sync_note", ResourceItems.of(2718L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 189L));
            case 6: return new StringResource("string:dnd_sync_phone", "dnd_sync_phone", ResourceItems.of(2908L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 42L));
            case 7: return new StringResource("string:dnd_synced_mac", "dnd_synced_mac", ResourceItems.of(2951L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 50L));
            case 8: return new StringResource("string:disclosure_full_screen_title", "disclosure_full_screen_title", ResourceItems.of(3714L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 104L));
            case 9: return new StringResource("string:dnd_this_phone_to_mac", "dnd_this_phone_to_mac", ResourceItems.of(3002L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 53L));
            case 10: return new StringResource("string:dnd_title", "dnd_title", ResourceItems.of(3056L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 37L));
            // From here the general strings.commonMain.cvr file supplies most entries. Disclosure
            // entries are interleaved among them at indices 12, 20 and 23.
            case 11: return new StringResource("string:extend_relay", "extend_relay", ResourceItems.of(11869L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 148L));
            case 12: return new StringResource("string:disclosure_not_now", "disclosure_not_now", ResourceItems.of(5917L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 38L));
            case 13: return new StringResource("string:files_clear_search", "files_clear_search", ResourceItems.of(12018L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 14: return new StringResource("string:files_column_modified", "files_column_modified", ResourceItems.of(12061L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 15: return new StringResource("string:files_column_name", "files_column_name", ResourceItems.of(12103L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 16: return new StringResource("string:files_column_size", "files_column_size", ResourceItems.of(12137L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 17: return new StringResource("string:files_delete", "files_delete", ResourceItems.of(12171L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 18: return new StringResource("string:files_device", "files_device", ResourceItems.of(12220L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 19: return new StringResource("string:files_download_count", "files_download_count", ResourceItems.of(12249L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 20: return new StringResource("string:disclosure_mac_accessibility_body", "disclosure_mac_accessibility_body", ResourceItems.of(3819L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 505L));
            case 21: return new StringResource("string:files_download_options", "files_download_options", ResourceItems.of(12298L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
            case 22: return new StringResource("string:files_empty", "files_empty", ResourceItems.of(12353L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 23: return new StringResource("string:disclosure_notification_access_body", "disclosure_notification_access_body", ResourceItems.of(5956L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 575L));
            case 24: return new StringResource("string:files_folders", "files_folders", ResourceItems.of(12401L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 25: return new StringResource("string:files_new_folder", "files_new_folder", ResourceItems.of(12435L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 26: return new StringResource("string:files_no_device", "files_no_device", ResourceItems.of(12476L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 71L));
            case 27: return new StringResource("string:files_refresh", "files_refresh", ResourceItems.of(12548L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            // The long arguments do not rise with the index: this case passes 12791 and the
            // default passes 12582. No entry's values can be inferred from its neighbours.
            case 28: return new StringResource("string:files_search", "files_search", ResourceItems.of(12791L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            // Handles index 29 and every value outside 0 to 28, including negatives. An
            // out-of-range index therefore quietly yields files_search_empty_body instead of
            // failing: new DndFilesStrings(30).invoke() and new DndFilesStrings(-1).invoke() both
            // return it.
            default: return new StringResource("string:files_search_empty_body", "files_search_empty_body", ResourceItems.of(12582L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 139L));
        }
    }
}
