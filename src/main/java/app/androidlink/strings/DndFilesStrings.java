package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

/**
 * Same shape as the other lookups, with a different set of thirty keys. The keys come from three
 * .cvr paths (strings_sound, strings_disclosure, strings), so when an entry moves, its path and
 * both numbers must move with its key.
 */
public final class DndFilesStrings implements a_2 {
    
    /**
     * Fixed at construction; it is the only thing that selects the returned entry.
     */
    public final int index;
    
    public DndFilesStrings(int i) {
        this.index = i;
    }

@Override
    public final Object invoke() {
        // The disclosure keys at cases 1, 8, 12, 20 and 23 sit between dnd and files keys. Callers
        // depend on these exact numbers, not on key order.
        switch (index) {
            case 0: return new e0_2("string:dnd_open_settings", j_2.w(2472L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 45L));
            case 1: return new e0_2("string:disclosure_mac_screen_recording_title", j_2.w(5815L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 101L));
            case 2: return new e0_2("string:dnd_phone_to_mac", j_2.w(2518L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 44L));
            case 3: return new e0_2("string:dnd_sync_mac", j_2.w(2669L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 48L));
            // This span comes right before case 3's in the same path, since 2563 + 105 + 1 = 2669,
            // even though case 3 is listed first here.
            case 4: return new e0_2("string:dnd_sync_mac_body", j_2.w(2563L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 105L));
            case 5: return new e0_2("string:dnd_sync_note", j_2.w(2718L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 189L));
            case 6: return new e0_2("string:dnd_sync_phone", j_2.w(2908L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 42L));
            case 7: return new e0_2("string:dnd_synced_mac", j_2.w(2951L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 50L));
            case 8: return new e0_2("string:disclosure_full_screen_title", j_2.w(3714L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 104L));
            case 9: return new e0_2("string:dnd_this_phone_to_mac", j_2.w(3002L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 53L));
            case 10: return new e0_2("string:dnd_title", j_2.w(3056L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 37L));
            case 11: return new e0_2("string:extend_relay", j_2.w(11869L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 148L));
            case 12: return new e0_2("string:disclosure_not_now", j_2.w(5917L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 38L));
            case 13: return new e0_2("string:files_clear_search", j_2.w(12018L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 14: return new e0_2("string:files_column_modified", j_2.w(12061L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 15: return new e0_2("string:files_column_name", j_2.w(12103L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 16: return new e0_2("string:files_column_size", j_2.w(12137L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 17: return new e0_2("string:files_delete", j_2.w(12171L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 18: return new e0_2("string:files_device", j_2.w(12220L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 19: return new e0_2("string:files_download_count", j_2.w(12249L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 20: return new e0_2("string:disclosure_mac_accessibility_body", j_2.w(3819L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 505L));
            case 21: return new e0_2("string:files_download_options", j_2.w(12298L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
            case 22: return new e0_2("string:files_empty", j_2.w(12353L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 23: return new e0_2("string:disclosure_notification_access_body", j_2.w(5956L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 575L));
            case 24: return new e0_2("string:files_folders", j_2.w(12401L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 25: return new e0_2("string:files_new_folder", j_2.w(12435L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 26: return new e0_2("string:files_no_device", j_2.w(12476L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 71L));
            case 27: return new e0_2("string:files_refresh", j_2.w(12548L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 28: return new e0_2("string:files_search", j_2.w(12791L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            // Index 29 and every value outside 0 to 28, negatives included, fall through to
            // files_search_empty_body without any error.
            default: return new e0_2("string:files_search_empty_body", j_2.w(12582L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 139L));
        }
    }
}
