/*
 * Maps an integer index to one Compose Multiplatform string resource from the menu, media, message
 * and general strings. The constructor stores the index, and invoke() switches on it to build a
 * StringResource from an id, a key and the items returned by ResourceItems.of for one compiled
 * strings file. Instances keep only the final index, so they can be built once and invoked
 * whenever the text is needed.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * As a Kotlin Function0, an instance can be handed wherever Kotlin expects a no-argument function
 * returning a value. One class therefore serves 30 different strings, chosen by index.
 */
public final class MenuMediaMessageStrings implements Function0 {
    // Selects which string resource invoke() returns.
    public final int index;

    /**
     * No range check is made here. An index that matches no case is kept as given and only turns
     * into the default entry when invoke() runs.
     */
    public MenuMediaMessageStrings(int i) {
        this.index = i;
    }

    /**
     * Every call builds a new StringResource and runs ResourceItems.of again. Nothing is
     * cached, so two calls never return the same object. The declared return type is Object, so
     * callers must cast to use the result as a StringResource.
     */
    @Override // Function0
    public final Object invoke() {
        // A single local works for all cases because each case assigns it and returns at once, so
        // no case depends on a value left by another.
        StringResource stringResource;
        // The cases mix five strings files, layout menu, media, texts, layout messages and the
        // general strings file, in no key order. The case numbers form the contract with callers,
        // so an entry must keep its number when it is edited.
        switch (this.index) {
            case 0:
                // Index 0 and index 1 already come from different files, the layout menu strings
                // and the media strings. Each entry names its own file, so moving a key to another
                // file means changing only that case.
                stringResource = new StringResource("string:menu_v1_settings", "menu_v1_settings", ResourceItems.of(1039L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 40L));
                return stringResource;
            case 1:
                stringResource = new StringResource("string:media_mini_player_body", "media_mini_player_body", ResourceItems.of(843L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 90L));
                return stringResource;
            case 2:
                stringResource = new StringResource("string:menu_v1_shortcut_open", "menu_v1_shortcut_open", ResourceItems.of(1080L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
                return stringResource;
            case 3:
                stringResource = new StringResource("string:menu_v1_shortcut_quit", "menu_v1_shortcut_quit", ResourceItems.of(1118L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
                return stringResource;
            case 4:
                stringResource = new StringResource("string:menu_v1_shortcut_settings", "menu_v1_shortcut_settings", ResourceItems.of(1156L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 41L));
                return stringResource;
            case 5:
                stringResource = new StringResource("string:menu_v1_stop_extending_on", "menu_v1_stop_extending_on", ResourceItems.of(1198L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 65L));
                return stringResource;
            case 6:
                stringResource = new StringResource("string:menu_v1_title", "menu_v1_title", ResourceItems.of(1264L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 37L));
                return stringResource;
            case 7:
                stringResource = new StringResource("string:messages_attach", "messages_attach", ResourceItems.of(681L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 79L));
                return stringResource;
            case 8:
                stringResource = new StringResource("string:media_artwork", "media_artwork", ResourceItems.of(337L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 41L));
                return stringResource;
            case 9:
                stringResource = new StringResource("string:messages_call", "messages_call", ResourceItems.of(390L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 29L));
                return stringResource;
            case 10:
                // Indexes 10 and 11 are separate keys, messages_call_answered and
                // messages_call_answered_duration, both from the layout messages file. Swapping
                // their numbers would swap the text callers get.
                stringResource = new StringResource("string:messages_call_answered", "messages_call_answered", ResourceItems.of(90L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 62L));
                return stringResource;
            case 11:
                stringResource = new StringResource("string:messages_call_answered_duration", "messages_call_answered_duration", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 79L));
                return stringResource;
            case 12:
                stringResource = new StringResource("string:media_needs_access", "media_needs_access", ResourceItems.of(984L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 98L));
                return stringResource;
            case 13:
                stringResource = new StringResource("string:messages_call_missed", "messages_call_missed", ResourceItems.of(153L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 68L));
                return stringResource;
            case 14:
                stringResource = new StringResource("string:messages_calls_only", "messages_calls_only", ResourceItems.of(222L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 167L));
                return stringResource;
            case 15:
                // Trace: new MenuMediaMessageStrings(15).invoke() returns the resource with id
                // "string:messages_choose" and key "messages_choose", with items built from 19911,
                // the general strings file and 51.
                stringResource = new StringResource("string:messages_choose", "messages_choose", ResourceItems.of(19911L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
                return stringResource;
            case 16:
                stringResource = new StringResource("string:messages_choose_body", "messages_choose_body", ResourceItems.of(19810L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 100L));
                return stringResource;
            case 17:
                stringResource = new StringResource("string:messages_delete_confirm", "messages_delete_confirm", ResourceItems.of(761L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 47L));
                return stringResource;
            case 18:
                stringResource = new StringResource("string:messages_delete_conversation", "messages_delete_conversation", ResourceItems.of(809L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 200L));
                return stringResource;
            case 19:
                stringResource = new StringResource("string:messages_delete_message", "messages_delete_message", ResourceItems.of(1010L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 171L));
                return stringResource;
            case 20:
                stringResource = new StringResource("string:media_ask", "media_ask", ResourceItems.of(379L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 33L));
                return stringResource;
            case 21:
                stringResource = new StringResource("string:messages_delete_phone", "messages_delete_phone", ResourceItems.of(1241L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 53L));
                return stringResource;
            case 22:
                stringResource = new StringResource("string:messages_delete_phone_body", "messages_delete_phone_body", ResourceItems.of(1182L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 58L));
                return stringResource;
            case 23:
                stringResource = new StringResource("string:media_next", "media_next", ResourceItems.of(1083L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 26L));
                return stringResource;
            case 24:
                stringResource = new StringResource("string:messages_delete_title", "messages_delete_title", ResourceItems.of(1295L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 57L));
                return stringResource;
            case 25:
                stringResource = new StringResource("string:messages_draft_saved", "messages_draft_saved", ResourceItems.of(1353L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 92L));
                return stringResource;
            case 26:
                stringResource = new StringResource("string:messages_empty_body", "messages_empty_body", ResourceItems.of(19963L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 255L));
                return stringResource;
            case 27:
                stringResource = new StringResource("string:messages_empty_title", "messages_empty_title", ResourceItems.of(20219L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 64L));
                return stringResource;
            case 28:
                stringResource = new StringResource("string:messages_failed", "messages_failed", ResourceItems.of(20485L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
                return stringResource;
            // Index 29, and every index below 0 or above 29, lands here and yields
            // messages_failed_no_reply. For example, an index of 42 gives the same text as 29, so
            // a wrong index does not raise an error.
            default:
                stringResource = new StringResource("string:messages_failed_no_reply", "messages_failed_no_reply", ResourceItems.of(20284L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 112L));
                return stringResource;

        }
    }
}
