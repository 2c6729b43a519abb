/*
 * Supplies message, mirror and notification string resources, one per instance, chosen by an int
 * fixed at construction. Calling invoke() runs a switch that builds a new StringResource for the
 * selected key and pulls its items from ResourceItems.of. The branches spread over three files:
 * strings_texts, strings_layout_messages and strings.commonMain.cvr. Indexes 0 to 28 are explicit,
 * and every other value lands on notification_summary_show.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * As a Function0 with a single immutable field, an instance can be shared freely. Each invoke()
 * still allocates a new resource.
 */
public final class MessageMirrorStrings implements Function0 {
    // Selects which string resource invoke() builds.
    public final int index;

    /**
     * No bounds check is made on i; negative or large values are kept as given and handled by the
     * default case.
     */
    public MessageMirrorStrings(int i) {
        this.index = i;
    }

    /**
     * The declared return type is Object, but every branch returns a StringResource, so a cast on
     * the caller's side is always valid.
     */
    @Override
    public final Object invoke() {
        // The mapping is positional and not alphabetical: index 12 gives messages_new_text_cancel
        // and 24 gives messages_new_text_none, both among the mirror_ keys. Callers rely on these
        // exact numbers.
        switch (this.index) {
            // Index 0 yields messages_new_text from strings_texts.commonMain.cvr.
            case 0:
                return new StringResource("string:messages_new_text", "messages_new_text", ResourceItems.of(1847L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 37L));
            case 1:
                return new StringResource("string:messages_tag_waiting", "messages_tag_waiting", ResourceItems.of(2320L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 40L));
            case 2:
                return new StringResource("string:messages_text_placeholder", "messages_text_placeholder", ResourceItems.of(2361L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 45L));
            case 3:
                return new StringResource("string:messages_texts_footer", "messages_texts_footer", ResourceItems.of(2407L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 101L));
            case 4:
                return new StringResource("string:messages_texts_off", "messages_texts_off", ResourceItems.of(2509L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 134L));
            // Index 5 reads messages_title from the general strings.commonMain.cvr, not from a
            // messages-specific file. The path belongs to each branch and must move with its key.
            case 5:
                return new StringResource("string:messages_title", "messages_title", ResourceItems.of(21539L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34L));
            // Index 6 switches to strings_layout_messages.commonMain.cvr. Indexes 7, 9, 10 and 19
            // use that file too.
            case 6:
                return new StringResource("string:messages_unread", "messages_unread", ResourceItems.of(834L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 31L));
            case 7:
                return new StringResource("string:messages_window_main", "messages_window_main", ResourceItems.of(866L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 44L));
            case 8:
                return new StringResource("string:messages_offline", "messages_offline", ResourceItems.of(21159L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 140L));
            case 9:
                return new StringResource("string:messages_window_menu", "messages_window_menu", ResourceItems.of(911L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 36L));
            case 10:
                return new StringResource("string:messages_window_messages", "messages_window_messages", ResourceItems.of(948L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 44L));
            case 11:
                return new StringResource("string:mirror_back", "mirror_back", ResourceItems.of(21574L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            // Index 12 goes back to strings_texts.commonMain.cvr even though its neighbours use
            // strings.commonMain.cvr.
            case 12:
                return new StringResource("string:messages_new_text_cancel", "messages_new_text_cancel", ResourceItems.of(1625L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 40L));
            case 13:
                return new StringResource("string:mirror_control_on", "mirror_control_on", ResourceItems.of(21602L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 14:
                return new StringResource("string:mirror_home", "mirror_home", ResourceItems.of(21644L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 15:
                return new StringResource("string:mirror_needs_ffmpeg", "mirror_needs_ffmpeg", ResourceItems.of(21672L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 175L));
            case 16:
                return new StringResource("string:mirror_needs_pointer", "mirror_needs_pointer", ResourceItems.of(22034L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 52L));
            case 17:
                return new StringResource("string:mirror_needs_pointer_body", "mirror_needs_pointer_body", ResourceItems.of(21848L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 185L));
            case 18:
                return new StringResource("string:mirror_rotate", "mirror_rotate", ResourceItems.of(22087L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 19:
                return new StringResource("string:messages_open_android_link", "messages_open_android_link", ResourceItems.of(719L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 58L));
            case 20:
                return new StringResource("string:mirror_screenshot", "mirror_screenshot", ResourceItems.of(22117L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 21:
                return new StringResource("string:mirror_turn_off_control", "mirror_turn_off_control", ResourceItems.of(22167L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 22:
                return new StringResource("string:mirror_turn_on_control", "mirror_turn_on_control", ResourceItems.of(22223L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            case 23:
                return new StringResource("string:mirror_view_only", "mirror_view_only", ResourceItems.of(22274L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            // Index 24, messages_new_text_none, also reads from strings_texts.commonMain.cvr.
            case 24:
                return new StringResource("string:messages_new_text_none", "messages_new_text_none", ResourceItems.of(1666L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 86L));
            case 25:
                return new StringResource("string:mirror_waiting", "mirror_waiting", ResourceItems.of(22315L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 66L));
            // Indexes 26 to 28 and the default branch cover the notification_ keys, all in
            // strings.commonMain.cvr.
            case 26:
                return new StringResource("string:notification_reply_send", "notification_reply_send", ResourceItems.of(22382L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 39L));
            case 27:
                return new StringResource("string:notification_summary_and", "notification_summary_and", ResourceItems.of(22422L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 52L));
            case 28:
                return new StringResource("string:notification_summary_read", "notification_summary_read", ResourceItems.of(22475L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 57L));
            // Reached by index 29 and by any value outside 0 to 28. For example, both new
            // MessageMirrorStrings(29) and new MessageMirrorStrings(100) produce
            // notification_summary_show, so a bad index shows this text rather than failing.
            default:
                // As in every branch, the id is the key with "string:" in front. Changing one
                // without the other makes them disagree.
                return new StringResource("string:notification_summary_show", "notification_summary_show", ResourceItems.of(22533L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
        }
    }
}
