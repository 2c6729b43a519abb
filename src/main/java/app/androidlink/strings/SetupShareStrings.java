/*
 * Resolves a construction-time integer to one StringResource for setup-permission, settings or
 * share text, packaged as a Kotlin Function0 so the lookup runs only when called. Construction
 * stores the index and does nothing else. invoke switches on it and returns a newly built
 * StringResource with a prefixed identifier, a key and an item produced by ResourceItems.of from a
 * number, a .cvr path and a second number. Numbers 0 to 28 map to fixed cases and every other int
 * reaches the default.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Builds one of the setup and share string resources, picked by the index given at construction.
public final class SetupShareStrings implements Function0 {
    /**
     * Only state of the class, set once; each case label fixes what a given number returns, so
     * holders of an index rely on the labels staying put.
     */
    public final int index;

    /**
     * No range check: negative or large values are stored as given and later resolve to
     * share_received_text through the default branch.
     */
    public SetupShareStrings(int i) {
        this.index = i;
    }

    /**
     * The Object return type comes from Function0, so callers cast the result; each call
     * constructs a new StringResource rather than returning a stored one.
     */
    @Override
    public final Object invoke() {
        // Besides setup_ and share_ keys, cases 1, 13 and 25 hold settings_ keys from strings,
        // strings_texts and strings again, so a key's prefix does not indicate its case range.
        switch (this.index) {
            case 0:
                return new StringResource("string:setup_perm_mac_accessibility", "setup_perm_mac_accessibility", ResourceItems.of(6924L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 56L));
            case 1:
                // As in every case, the first argument is the key with "string:" prepended; the
                // path and both numbers are passed to ResourceItems.of as written and must stay
                // matched to that path.
                return new StringResource("string:settings_section_notifications", "settings_section_notifications", ResourceItems.of(26426L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 58L));
            case 2:
                return new StringResource("string:setup_perm_notification_access", "setup_perm_notification_access", ResourceItems.of(6981L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 66L));
            case 3:
                return new StringResource("string:setup_perm_screen_capture", "setup_perm_screen_capture", ResourceItems.of(7131L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 53L));
            case 4:
                return new StringResource("string:setup_perm_screen_capture_note", "setup_perm_screen_capture_note", ResourceItems.of(7048L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 82L));
            case 5:
                return new StringResource("string:setup_perm_screen_recording", "setup_perm_screen_recording", ResourceItems.of(7185L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 59L));
            case 6:
                return new StringResource("string:setup_permissions_body", "setup_permissions_body", ResourceItems.of(7245L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 130L));
            case 7:
                return new StringResource("string:setup_permissions_title", "setup_permissions_title", ResourceItems.of(7376L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 59L));
            case 8:
                return new StringResource("string:setup_row_ask", "setup_row_ask", ResourceItems.of(7436L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 29L));
            case 9:
                return new StringResource("string:setup_continue", "setup_continue", ResourceItems.of(5777L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 34L));
            case 10:
                return new StringResource("string:setup_row_granted", "setup_row_granted", ResourceItems.of(7466L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 37L));
            case 11:
                return new StringResource("string:setup_row_open_settings", "setup_row_open_settings", ResourceItems.of(7504L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 51L));
            case 12:
                return new StringResource("string:setup_row_skipped", "setup_row_skipped", ResourceItems.of(7556L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 37L));
            case 13:
                // Only entry here reading strings_texts; its path differs from its neighbours, so
                // copying a neighbour's path when editing this case would point the item at
                // another file.
                return new StringResource("string:settings_section_texts", "settings_section_texts", ResourceItems.of(2769L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 38L));
            case 14:
                return new StringResource("string:setup_skip", "setup_skip", ResourceItems.of(7594L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 26L));
            case 15:
                // Cases 15 to 28 mostly read strings_share; cases 20 and 25, which read
                // strings_access and strings, are the exceptions.
                return new StringResource("string:share_choose", "share_choose", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 32L));
            case 16:
                return new StringResource("string:share_connecting", "share_connecting", ResourceItems.of(43L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 52L));
            case 17:
                return new StringResource("string:share_copy", "share_copy", ResourceItems.of(96L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 26L));
            case 18:
                return new StringResource("string:share_failed", "share_failed", ResourceItems.of(296L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 52L));
            case 19:
                return new StringResource("string:share_failed_off", "share_failed_off", ResourceItems.of(123L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 56L));
            case 20:
                // setup_detail_calls sits among share_ entries; its number 5812 belongs with the
                // strings_access path, not with the smaller numbers used for strings_share around
                // it.
                return new StringResource("string:setup_detail_calls", "setup_detail_calls", ResourceItems.of(5812L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 102L));
            case 21:
                return new StringResource("string:share_failed_space", "share_failed_space", ResourceItems.of(180L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 54L));
            case 22:
                return new StringResource("string:share_failed_unreachable", "share_failed_unreachable", ResourceItems.of(235L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 60L));
            case 23:
                return new StringResource("string:share_no_targets", "share_no_targets", ResourceItems.of(475L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 64L));
            case 24:
                return new StringResource("string:share_no_targets_body", "share_no_targets_body", ResourceItems.of(349L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 125L));
            case 25:
                return new StringResource("string:settings_show_over_lock_screen", "settings_show_over_lock_screen", ResourceItems.of(26673L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 74L));
            case 26:
                return new StringResource("string:share_open", "share_open", ResourceItems.of(540L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 26L));
            case 27:
                return new StringResource("string:share_received_files", "share_received_files", ResourceItems.of(567L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 56L));
            case 28:
                return new StringResource("string:share_received_link", "share_received_link", ResourceItems.of(624L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 47L));
            // Handles index 29 and any other unmatched int, so a bad index returns
            // share_received_text instead of throwing.
            default:
                return new StringResource("string:share_received_text", "share_received_text", ResourceItems.of(672L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 47L));
        }
    }
}
