package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

/** Supplies the message and media string resources, one per index. */
public final class MessageStringSupplier implements a_2 {
    /**
     * Set once at construction, so an instance always yields the same resource. Cases 0 to 28 each
     * have their own entry. Index 29 and any other value, including negatives, fall to the default
     * branch.
     */
    public final int index;

    public MessageStringSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every call builds a new e0_2 and calls j_2.w again. Nothing is cached here, so a caller
        // that needs one shared instance must keep the result itself.
        switch (this.index) {
            case 0:
                // Callers pick a resource by number alone, so each index must keep mapping to the
                // same key. Keep the key, path and both numbers together when moving a case.
                return new e0_2("string:messages_failed_offline", j_2.w(20397L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 87L));
            case 1:
                // Within one .cvr file, one entry's numbers often chain into the next: 420 + 31 +
                // 1 = 452, the first number of case 3. Cases 7 and 8 continue it: 452 + 37 + 1 =
                // 490 and 490 + 38 + 1 = 529.
                return new e0_2("string:messages_filter_all", j_2.w(420L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 31L));
            case 2:
                return new e0_2("string:media_choose_on_phone", j_2.w(413L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 89L));
            case 3:
                return new e0_2("string:messages_filter_calls", j_2.w(452L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 37L));
            case 4:
                return new e0_2("string:media_not_connected", j_2.w(1110L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 47L));
            case 5:
                return new e0_2("string:messages_filter_drafts", j_2.w(1446L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 38L));
            case 6:
                return new e0_2("string:messages_filter_other_apps", j_2.w(1485L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 50L));
            case 7:
                return new e0_2("string:messages_filter_unread", j_2.w(490L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 38L));
            case 8:
                return new e0_2("string:messages_footnote", j_2.w(529L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 133L));
            case 9:
                return new e0_2("string:messages_forget", j_2.w(20545L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 10:
                return new e0_2("string:messages_gap", j_2.w(20601L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 84L));
            case 11:
                return new e0_2("string:messages_group_texts", j_2.w(1536L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 88L));
            case 12:
                return new e0_2("string:messages_header", j_2.w(20686L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 39L));
            case 13:
                return new e0_2("string:messages_load_earlier", j_2.w(20726L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 45L));
            case 14:
                return new e0_2("string:media_choose_output", j_2.w(503L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 47L));
            case 15:
                return new e0_2("string:media_open_audio", j_2.w(1200L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 44L));
            case 16:
                return new e0_2("string:messages_mark_all_read", j_2.w(20772L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
            case 17:
                return new e0_2("string:messages_retry", j_2.w(2008L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 30L));
            case 18:
                return new e0_2("string:messages_more", j_2.w(20827L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 19:
                // Case order doesn't follow the first numbers. Case 21 uses 21468, which sits
                // between case 19 (21416 + 51 + 1 = 21468) and case 20 (21468 + 40 + 1 = 21509).
                // Renumbering cases to match the file would change which resource each caller
                // gets.
                return new e0_2("string:messages_search", j_2.w(21416L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
            case 20:
                return new e0_2("string:messages_send", j_2.w(21509L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 21:
                return new e0_2("string:messages_sending", j_2.w(21468L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 22:
                return new e0_2("string:messages_sim_label", j_2.w(2039L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 46L));
            case 23:
                return new e0_2("string:messages_status_delivered", j_2.w(2086L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 45L));
            case 24:
                return new e0_2("string:messages_status_failed", j_2.w(2132L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 38L));
            case 25:
                return new e0_2("string:messages_status_sending", j_2.w(2171L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 47L));
            case 26:
                return new e0_2("string:messages_status_sent", j_2.w(2219L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 36L));
            case 27:
                return new e0_2("string:messages_none", j_2.w(21109L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 28:
                return new e0_2("string:messages_tag_draft", j_2.w(2256L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 34L));
            // Catch-all: index 29 and every unmatched value return messages_tag_rcs rather than
            // failing.
            default:
                return new e0_2("string:messages_tag_rcs", j_2.w(2291L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 28L));
        }
    }
}
