/*
 * Maps a fixed integer index to one message or media string resource, as a Kotlin Function0 for
 * lazy wrappers or other no-argument callers. The constructor stores the index, and invoke
 * switches on it to build a StringResource from an id, a key and a ResourceItems.of result. Unlike
 * DeviceStringSupplier, the entries draw on four different .cvr files, and each case chooses its
 * own. Any index without its own case falls to the default entry.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/** Supplies the message and media string resources, one per index. */
public final class MessageStringSupplier implements Function0 {
    /**
     * Fixed at construction. 0 through 28 select a listed case, and any other int, including
     * negatives, selects messages_tag_rcs in the default branch.
     */
    public final int index;

    /**
     * No validation is done, so a wrong index shows up only as a wrong string. For example, new
     * MessageStringSupplier(30) returns the same entry as index 29.
     */
    public MessageStringSupplier(int index) {
        this.index = index;
    }

    /**
     * Returns Object because Function0 is used raw, so callers cast the result to StringResource.
     * The id passed first is the key with a string: prefix. The path and two numbers passed to
     * ResourceItems.of are written out per case and are not derived from the key, so all three
     * must be kept together when an entry is edited.
     */
    @Override
    public final Object invoke() {
        // Every call builds a new StringResource and calls ResourceItems.of again. Nothing is cached here, so a caller
        // that needs one shared instance must keep the result itself.
        switch (this.index) {
            // Index 0 reads from strings.commonMain.cvr. The same path serves indices 9, 10, 12,
            // 13, 16, 18 through 21, and 27.
            case 0:
                return new StringResource("string:messages_failed_offline", "messages_failed_offline", ResourceItems.of(20397L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 87L));
            // strings_layout_messages.commonMain.cvr backs only indices 1, 3, 7 and 8.
            case 1:
                return new StringResource("string:messages_filter_all", "messages_filter_all", ResourceItems.of(420L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 31L));
            // strings_media.commonMain.cvr backs only indices 2, 4, 14 and 15.
            case 2:
                return new StringResource("string:media_choose_on_phone", "media_choose_on_phone", ResourceItems.of(413L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 89L));
            case 3:
                return new StringResource("string:messages_filter_calls", "messages_filter_calls", ResourceItems.of(452L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 37L));
            case 4:
                return new StringResource("string:media_not_connected", "media_not_connected", ResourceItems.of(1110L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 47L));
            // strings_texts.commonMain.cvr backs 5, 6, 11, 17, 22 through 26, 28 and the default.
            // A key's file therefore can't be told from its neighbours: 16 and 18 use
            // strings.commonMain.cvr, while 17 uses this one.
            case 5:
                return new StringResource("string:messages_filter_drafts", "messages_filter_drafts", ResourceItems.of(1446L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 38L));
            case 6:
                return new StringResource("string:messages_filter_other_apps", "messages_filter_other_apps", ResourceItems.of(1485L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 50L));
            case 7:
                return new StringResource("string:messages_filter_unread", "messages_filter_unread", ResourceItems.of(490L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 38L));
            case 8:
                return new StringResource("string:messages_footnote", "messages_footnote", ResourceItems.of(529L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 133L));
            case 9:
                return new StringResource("string:messages_forget", "messages_forget", ResourceItems.of(20545L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 10:
                return new StringResource("string:messages_gap", "messages_gap", ResourceItems.of(20601L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 84L));
            case 11:
                return new StringResource("string:messages_group_texts", "messages_group_texts", ResourceItems.of(1536L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 88L));
            case 12:
                return new StringResource("string:messages_header", "messages_header", ResourceItems.of(20686L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 39L));
            case 13:
                return new StringResource("string:messages_load_earlier", "messages_load_earlier", ResourceItems.of(20726L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 45L));
            case 14:
                return new StringResource("string:media_choose_output", "media_choose_output", ResourceItems.of(503L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 47L));
            case 15:
                return new StringResource("string:media_open_audio", "media_open_audio", ResourceItems.of(1200L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 44L));
            case 16:
                return new StringResource("string:messages_mark_all_read", "messages_mark_all_read", ResourceItems.of(20772L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
            case 17:
                return new StringResource("string:messages_retry", "messages_retry", ResourceItems.of(2008L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 30L));
            case 18:
                return new StringResource("string:messages_more", "messages_more", ResourceItems.of(20827L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 19:
                return new StringResource("string:messages_search", "messages_search", ResourceItems.of(21416L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
            case 20:
                return new StringResource("string:messages_send", "messages_send", ResourceItems.of(21509L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 21:
                return new StringResource("string:messages_sending", "messages_sending", ResourceItems.of(21468L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 22:
                return new StringResource("string:messages_sim_label", "messages_sim_label", ResourceItems.of(2039L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 46L));
            case 23:
                return new StringResource("string:messages_status_delivered", "messages_status_delivered", ResourceItems.of(2086L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 45L));
            case 24:
                return new StringResource("string:messages_status_failed", "messages_status_failed", ResourceItems.of(2132L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 38L));
            case 25:
                return new StringResource("string:messages_status_sending", "messages_status_sending", ResourceItems.of(2171L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 47L));
            case 26:
                return new StringResource("string:messages_status_sent", "messages_status_sent", ResourceItems.of(2219L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 36L));
            // messages_none sits at 27, between the status entries and the tag entries, so the
            // indices do not follow key order here either.
            case 27:
                return new StringResource("string:messages_none", "messages_none", ResourceItems.of(21109L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 28:
                return new StringResource("string:messages_tag_draft", "messages_tag_draft", ResourceItems.of(2256L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 34L));
            // Reached for 29 and for every other unlisted value, such as -5 or 42, all of which
            // return messages_tag_rcs. Adding an entry means adding a case, not relying on this
            // branch.
            default:
                return new StringResource("string:messages_tag_rcs", "messages_tag_rcs", ResourceItems.of(2291L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 28L));
        }
    }
}
