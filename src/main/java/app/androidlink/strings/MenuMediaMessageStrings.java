package app.androidlink.strings;

import gg.Action;
import k.ResourceReader;
import ph.StringResource;

/**
 * Maps an int fixed at construction to one of thirty string keys from the menu, media and messages
 * groups, read from four .cvr files. Because index is final, one instance yields the same key on
 * every call.
 */
public final class MenuMediaMessageStrings implements Action {
    // Selects which string resource invoke() returns.
    public final int index;

    /**
     * There is no range check. Any int is accepted, and everything outside 0 to 28, negatives
     * included, ends up in the default branch.
     */
    public MenuMediaMessageStrings(int i) {
        this.index = i;
    }

    /**
     * Every call builds a new StringResource and runs ResourceReader.read again. Nothing is
     * cached, so two calls never return the same object. The declared return type is Object, so
     * callers must cast to use the result as a StringResource.
     */
    @Override // gg.Action
    public final Object invoke() {
        StringResource stringResource;
        // Callers depend on these case numbers, which follow neither key order nor file grouping.
        // For example, case 7 is messages_attach and case 8 returns to media_artwork. Inserting or
        // renumbering a case changes the text every later caller receives.
        switch (this.index) {
            case 0:
                // Key, path and both numbers are kept together for each case. Within one path, no
                // two cases share the same first number. A line copied to add a key therefore
                // needs all four values changed.
                stringResource = new StringResource("string:menu_v1_settings", ResourceReader.read(1039L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 40L));
                return stringResource;
            case 1:
                stringResource = new StringResource("string:media_mini_player_body", ResourceReader.read(843L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 90L));
                return stringResource;
            case 2:
                stringResource = new StringResource("string:menu_v1_shortcut_open", ResourceReader.read(1080L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
                return stringResource;
            case 3:
                stringResource = new StringResource("string:menu_v1_shortcut_quit", ResourceReader.read(1118L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
                return stringResource;
            case 4:
                stringResource = new StringResource("string:menu_v1_shortcut_settings", ResourceReader.read(1156L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 41L));
                return stringResource;
            case 5:
                stringResource = new StringResource("string:menu_v1_stop_extending_on", ResourceReader.read(1198L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 65L));
                return stringResource;
            case 6:
                stringResource = new StringResource("string:menu_v1_title", ResourceReader.read(1264L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
                return stringResource;
            case 7:
                stringResource = new StringResource("string:messages_attach", ResourceReader.read(681L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 79L));
                return stringResource;
            case 8:
                stringResource = new StringResource("string:media_artwork", ResourceReader.read(337L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 41L));
                return stringResource;
            case 9:
                stringResource = new StringResource("string:messages_call", ResourceReader.read(390L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 29L));
                return stringResource;
            case 10:
                stringResource = new StringResource("string:messages_call_answered", ResourceReader.read(90L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 62L));
                return stringResource;
            case 11:
                // The messages_call keys read strings_layout_messages, while the messages_delete
                // keys read strings_texts. The key prefix does not decide which file is read.
                stringResource = new StringResource("string:messages_call_answered_duration", ResourceReader.read(10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 79L));
                return stringResource;
            case 12:
                stringResource = new StringResource("string:media_needs_access", ResourceReader.read(984L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 98L));
                return stringResource;
            case 13:
                stringResource = new StringResource("string:messages_call_missed", ResourceReader.read(153L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 68L));
                return stringResource;
            case 14:
                stringResource = new StringResource("string:messages_calls_only", ResourceReader.read(222L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 167L));
                return stringResource;
            case 15:
                stringResource = new StringResource("string:messages_choose", ResourceReader.read(19911L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
                return stringResource;
            case 16:
                stringResource = new StringResource("string:messages_choose_body", ResourceReader.read(19810L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 100L));
                return stringResource;
            case 17:
                stringResource = new StringResource("string:messages_delete_confirm", ResourceReader.read(761L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 47L));
                return stringResource;
            case 18:
                stringResource = new StringResource("string:messages_delete_conversation", ResourceReader.read(809L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 200L));
                return stringResource;
            case 19:
                stringResource = new StringResource("string:messages_delete_message", ResourceReader.read(1010L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 171L));
                return stringResource;
            case 20:
                stringResource = new StringResource("string:media_ask", ResourceReader.read(379L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 33L));
                return stringResource;
            case 21:
                stringResource = new StringResource("string:messages_delete_phone", ResourceReader.read(1241L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 53L));
                return stringResource;
            case 22:
                stringResource = new StringResource("string:messages_delete_phone_body", ResourceReader.read(1182L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 58L));
                return stringResource;
            case 23:
                stringResource = new StringResource("string:media_next", ResourceReader.read(1083L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 26L));
                return stringResource;
            case 24:
                stringResource = new StringResource("string:messages_delete_title", ResourceReader.read(1295L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 57L));
                return stringResource;
            case 25:
                stringResource = new StringResource("string:messages_draft_saved", ResourceReader.read(1353L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 92L));
                return stringResource;
            case 26:
                stringResource = new StringResource("string:messages_empty_body", ResourceReader.read(19963L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 255L));
                return stringResource;
            case 27:
                stringResource = new StringResource("string:messages_empty_title", ResourceReader.read(20219L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 64L));
                return stringResource;
            case 28:
                stringResource = new StringResource("string:messages_failed", ResourceReader.read(20485L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
                return stringResource;
            // Handles index 29 and every value no case matches, so an out-of-range index shows
            // messages_failed_no_reply instead of failing.
            default:
                stringResource = new StringResource("string:messages_failed_no_reply", ResourceReader.read(20284L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 112L));
                return stringResource;

        }
    }
}
