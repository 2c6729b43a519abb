/*
 * Produces one of thirty Compose Multiplatform StringResource values, chosen by an index fixed in
 * the constructor. Most keys are access_feature_*, access_prompt_allow* or access_prompt_body_*,
 * plus a few about_* and access_open_* ones. invoke() switches on the index and returns a newly
 * built StringResource whose id is "string:" followed by its key, with items from ResourceItems.of
 * given a number, a .cvr path and a second number. As a raw Kotlin Function0 it can be handed to
 * code expecting a no-argument Kotlin lambda, deferring construction of the resource until
 * invoke() is called. It has the same shape as AccessPromptStringProvider but a separate
 * numbering, so index 3 here is unrelated to index 3 there.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

public final class AccessStringProvider implements Function0 {
    /**
     * Selects the returned entry and never changes after construction. 0 to 28 pick named cases,
     * and anything else, including negatives, falls through to the default.
     */
    public final int index;

    /**
     * Accepts any int without validation; a bad index surfaces only as the default resource when
     * invoke() runs.
     */
    public AccessStringProvider(int i) {
        this.index = i;
    }

    /**
     * Creates a new StringResource on every call, so results compare equal by value but not by
     * reference. The raw Function0 makes the return type Object, so callers cast to
     * StringResource.
     */
    @Override
    public final Object invoke() {
        // Index order is not key order, and neighbouring cases draw from different .cvr files, so
        // each case must be read on its own. Renumbering changes what a caller holding that index
        // gets.
        switch (this.index) {
            case 0:
                return new StringResource("string:access_failed_timed_out", "access_failed_timed_out", ResourceItems.of(1247, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 71));
            case 1:
                // Cases 1, 13, 15, 16, 20 and 25 read from strings.commonMain.cvr. The other named
                // cases, apart from case 28, use strings_access.commonMain.cvr.
                return new StringResource("string:about_copyright", "about_copyright", ResourceItems.of(1237, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 39));
            case 2:
                return new StringResource("string:access_failed_unreachable", "access_failed_unreachable", ResourceItems.of(1319, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 69));
            case 3:
                return new StringResource("string:access_feature_calls", "access_feature_calls", ResourceItems.of(1389, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 36));
            case 4:
                return new StringResource("string:access_feature_camera", "access_feature_camera", ResourceItems.of(1426, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 37));
            case 5:
                return new StringResource("string:access_feature_clipboard", "access_feature_clipboard", ResourceItems.of(1464, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 44));
            case 6:
                return new StringResource("string:access_feature_extend", "access_feature_extend", ResourceItems.of(1509, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 37));
            case 7:
                return new StringResource("string:access_feature_files", "access_feature_files", ResourceItems.of(1547, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 36));
            case 8:
                return new StringResource("string:access_feature_input", "access_feature_input", ResourceItems.of(1584, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 56));
            case 9:
                // Example: new AccessStringProvider(9).invoke() returns id
                // "string:access_ask_again", key "access_ask_again" and items from
                // ResourceItems.of(10, the strings_access path, 36).
                return new StringResource("string:access_ask_again", "access_ask_again", ResourceItems.of(10, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 36));
            case 10:
                return new StringResource("string:access_feature_media", "access_feature_media", ResourceItems.of(1702, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 36));
            case 11:
                return new StringResource("string:access_feature_media_outputs", "access_feature_media_outputs", ResourceItems.of(1641, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 60));
            case 12:
                return new StringResource("string:access_feature_mirror", "access_feature_mirror", ResourceItems.of(1739, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 37));
            case 13:
                return new StringResource("string:about_licences", "about_licences", ResourceItems.of(1277, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50));
            case 14:
                return new StringResource("string:access_feature_notifications", "access_feature_notifications", ResourceItems.of(1777, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 56));
            case 15:
                return new StringResource("string:access_open_access", "access_open_access", ResourceItems.of(1912, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 58));
            case 16:
                return new StringResource("string:access_open_app_info", "access_open_app_info", ResourceItems.of(1971, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48));
            case 17:
                return new StringResource("string:access_prompt_allow", "access_prompt_allow", ResourceItems.of(1934, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 35));
            case 18:
                return new StringResource("string:access_prompt_allow_always", "access_prompt_allow_always", ResourceItems.of(1834, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 50));
            case 19:
                return new StringResource("string:access_prompt_allow_once", "access_prompt_allow_once", ResourceItems.of(1885, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 48));
            case 20:
                // The key access_body comes from strings.commonMain.cvr and breaks the
                // access_prompt_ run of cases 17 to 27, as case 25 also does, so its id does not
                // share that prefix.
                return new StringResource("string:access_body", "access_body", ResourceItems.of(1620, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 147));
            case 21:
                return new StringResource("string:access_prompt_body_accessibility", "access_prompt_body_accessibility", ResourceItems.of(1970, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 128));
            case 22:
                return new StringResource("string:access_prompt_body_all_files", "access_prompt_body_all_files", ResourceItems.of(2099, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 128));
            case 23:
                return new StringResource("string:access_prompt_body_approval", "access_prompt_body_approval", ResourceItems.of(2228, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 67));
            case 24:
                return new StringResource("string:access_prompt_body_bluetooth", "access_prompt_body_bluetooth", ResourceItems.of(2296, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 108));
            case 25:
                return new StringResource("string:about_show_log", "about_show_log", ResourceItems.of(1328, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34));
            case 26:
                return new StringResource("string:access_prompt_body_camera", "access_prompt_body_camera", ResourceItems.of(2405, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 93));
            case 27:
                return new StringResource("string:access_prompt_body_disabled", "access_prompt_body_disabled", ResourceItems.of(2499, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 107));
            case 28:
                // The only entry here read from strings_sound.commonMain.cvr, so moving or
                // renaming that file affects this case alone within this switch.
                return new StringResource("string:access_prompt_body_do_not_disturb", "access_prompt_body_do_not_disturb", ResourceItems.of(141, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 177));
            // Taken for index 29 and for every other value outside 0 to 28, returning
            // access_prompt_body_notification_access instead of failing.
            default:
                return new StringResource("string:access_prompt_body_notification_access", "access_prompt_body_notification_access", ResourceItems.of(2607, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 142));
        }
    }
}
