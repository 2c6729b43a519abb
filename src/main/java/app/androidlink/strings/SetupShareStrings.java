package app.androidlink.strings;

import function.Action;
import loader.ResourceItems;
import resource.TextResource;

// Builds one of the setup and share string resources, picked by the index given at construction.
public final class SetupShareStrings implements Action {
    public final int index;

    public SetupShareStrings(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new TextResource("string:setup_perm_mac_accessibility", ResourceItems.create(6924L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 56L));
            case 1:
                return new TextResource("string:settings_section_notifications", ResourceItems.create(26426L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 58L));
            case 2:
                return new TextResource("string:setup_perm_notification_access", ResourceItems.create(6981L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 66L));
            case 3:
                return new TextResource("string:setup_perm_screen_capture", ResourceItems.create(7131L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 53L));
            case 4:
                return new TextResource("string:setup_perm_screen_capture_note", ResourceItems.create(7048L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 82L));
            case 5:
                return new TextResource("string:setup_perm_screen_recording", ResourceItems.create(7185L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 59L));
            case 6:
                return new TextResource("string:setup_permissions_body", ResourceItems.create(7245L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 130L));
            case 7:
                return new TextResource("string:setup_permissions_title", ResourceItems.create(7376L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 59L));
            case 8:
                return new TextResource("string:setup_row_ask", ResourceItems.create(7436L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 29L));
            case 9:
                return new TextResource("string:setup_continue", ResourceItems.create(5777L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 34L));
            case 10:
                return new TextResource("string:setup_row_granted", ResourceItems.create(7466L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 37L));
            case 11:
                return new TextResource("string:setup_row_open_settings", ResourceItems.create(7504L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 51L));
            case 12:
                return new TextResource("string:setup_row_skipped", ResourceItems.create(7556L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 37L));
            case 13:
                return new TextResource("string:settings_section_texts", ResourceItems.create(2769L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 38L));
            case 14:
                return new TextResource("string:setup_skip", ResourceItems.create(7594L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 26L));
            case 15:
                return new TextResource("string:share_choose", ResourceItems.create(10L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 32L));
            case 16:
                return new TextResource("string:share_connecting", ResourceItems.create(43L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 52L));
            case 17:
                return new TextResource("string:share_copy", ResourceItems.create(96L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 26L));
            case 18:
                return new TextResource("string:share_failed", ResourceItems.create(296L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 52L));
            case 19:
                return new TextResource("string:share_failed_off", ResourceItems.create(123L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 56L));
            case 20:
                return new TextResource("string:setup_detail_calls", ResourceItems.create(5812L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 102L));
            case 21:
                return new TextResource("string:share_failed_space", ResourceItems.create(180L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 54L));
            case 22:
                return new TextResource("string:share_failed_unreachable", ResourceItems.create(235L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 60L));
            case 23:
                return new TextResource("string:share_no_targets", ResourceItems.create(475L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 64L));
            case 24:
                return new TextResource("string:share_no_targets_body", ResourceItems.create(349L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 125L));
            case 25:
                return new TextResource("string:settings_show_over_lock_screen", ResourceItems.create(26673L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 74L));
            case 26:
                return new TextResource("string:share_open", ResourceItems.create(540L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 26L));
            case 27:
                return new TextResource("string:share_received_files", ResourceItems.create(567L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 56L));
            case 28:
                return new TextResource("string:share_received_link", ResourceItems.create(624L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 47L));
            default:
                return new TextResource("string:share_received_text", ResourceItems.create(672L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 47L));
        }
    }
}
