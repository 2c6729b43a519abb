/*
 * Turns a small integer chosen at construction into one of thirty Compose Multiplatform
 * StringResource values, most keyed access_prompt_* or access_title_*. The constructor stores the
 * index, and invoke() switches on it to build a new StringResource. The resource's id is the key
 * prefixed with "string:", and its items come from ResourceItems.of, given a number, a .cvr path
 * under composeResources and a second number. Implementing Kotlin's Function0 lets an instance
 * stand in for a no-argument Kotlin lambda, so building the resource can be deferred until
 * invoke() is called. Instances share no state and nothing is cached.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds no resource itself; it is a deferred factory whose output depends only on index.
 */
public final class AccessPromptStringProvider implements Function0 {
    /**
     * Chooses the entry invoke() builds and is fixed at construction, so one instance yields
     * equal-valued resources on every call. Values 0 to 28 select a named case, and every other
     * int, negatives included, selects the default.
     */
    public final int index;

    /**
     * No range check happens here: an out-of-range index is accepted and only resolves, to the
     * default entry, when invoke() runs.
     */
    public AccessPromptStringProvider(int i) {
        this.index = i;
    }

    /**
     * Builds a fresh StringResource per call, so two calls give equal but distinct objects.
     * Function0 is implemented raw, so the declared return type is Object and callers must cast
     * the result to StringResource.
     */
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order (12 is access_body_all_files, sitting between two
        // access_prompt_title entries), so the index-to-key pairing is set by this switch alone.
        // Renumbering a case makes existing callers receive a different string.
        switch (this.index) {
            case 0:
                // Example: new AccessPromptStringProvider(0).invoke() gives id
                // "string:access_prompt_body_phone", key "access_prompt_body_phone" and items from
                // ResourceItems.of(2750, the strings_access path, 200). In every case of this
                // switch the id is the key with a "string:" prefix.
                return new StringResource("string:access_prompt_body_phone", "access_prompt_body_phone", ResourceItems.of(2750, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 200));
            case 1:
                return new StringResource("string:access_body_accessibility", "access_body_accessibility", ResourceItems.of(82, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 109));
            case 2:
                return new StringResource("string:access_prompt_body_screen_capture", "access_prompt_body_screen_capture", ResourceItems.of(2951, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 113));
            case 3:
                return new StringResource("string:access_prompt_deny", "access_prompt_deny", ResourceItems.of(3065, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 42));
            case 4:
                return new StringResource("string:access_prompt_title_calls", "access_prompt_title_calls", ResourceItems.of(3108, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 81));
            case 5:
                return new StringResource("string:access_prompt_title_camera", "access_prompt_title_camera", ResourceItems.of(3190, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 74));
            case 6:
                return new StringResource("string:access_prompt_title_clipboard", "access_prompt_title_clipboard", ResourceItems.of(3265, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 81));
            case 7:
                // Unlike its neighbours, this entry, about_title, reads from
                // strings.commonMain.cvr, as do cases 17 to 22. The rest use
                // strings_access.commonMain.cvr, so the file path has to be checked case by case
                // when editing.
                return new StringResource("string:about_title", "about_title", ResourceItems.of(1363, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27));
            case 8:
                return new StringResource("string:access_prompt_title_dnd", "access_prompt_title_dnd", ResourceItems.of(3347, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 79));
            case 9:
                return new StringResource("string:access_prompt_title_extend", "access_prompt_title_extend", ResourceItems.of(3427, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 82));
            case 10:
                return new StringResource("string:access_prompt_title_files", "access_prompt_title_files", ResourceItems.of(3510, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 73));
            case 11:
                return new StringResource("string:access_prompt_title_input", "access_prompt_title_input", ResourceItems.of(3584, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 97));
            case 12:
                return new StringResource("string:access_body_all_files", "access_body_all_files", ResourceItems.of(192, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 77));
            case 13:
                return new StringResource("string:access_prompt_title_media", "access_prompt_title_media", ResourceItems.of(3780, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 93));
            case 14:
                return new StringResource("string:access_prompt_title_media_outputs", "access_prompt_title_media_outputs", ResourceItems.of(3682, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 97));
            case 15:
                return new StringResource("string:access_prompt_title_mirror", "access_prompt_title_mirror", ResourceItems.of(3874, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 78));
            case 16:
                return new StringResource("string:access_prompt_title_notifications", "access_prompt_title_notifications", ResourceItems.of(3953, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 81));
            case 17:
                return new StringResource("string:access_step_access", "access_step_access", ResourceItems.of(2100, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 62));
            case 18:
                return new StringResource("string:access_step_access_body", "access_step_access_body", ResourceItems.of(2020, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 79));
            case 19:
                return new StringResource("string:about_version", "about_version", ResourceItems.of(1540, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37));
            case 20:
                return new StringResource("string:access_step_restricted", "access_step_restricted", ResourceItems.of(2263, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 66));
            case 21:
                return new StringResource("string:access_step_restricted_body", "access_step_restricted_body", ResourceItems.of(2163, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 99));
            case 22:
                return new StringResource("string:access_title", "access_title", ResourceItems.of(2330, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 80));
            case 23:
                return new StringResource("string:access_body_approval", "access_body_approval", ResourceItems.of(270, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 76));
            case 24:
                return new StringResource("string:access_title_approval", "access_title_approval", ResourceItems.of(4035, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 53));
            case 25:
                return new StringResource("string:access_title_busy", "access_title_busy", ResourceItems.of(4089, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 41));
            case 26:
                return new StringResource("string:access_title_disabled", "access_title_disabled", ResourceItems.of(4131, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 57));
            case 27:
                return new StringResource("string:access_title_permission", "access_title_permission", ResourceItems.of(4189, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 67));
            case 28:
                return new StringResource("string:access_title_unsupported", "access_title_unsupported", ResourceItems.of(4257, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 56));
            // Reached for index 29 and for every value outside 0 to 28, so an unexpected index
            // returns the access_waiting resource rather than throwing.
            default:
                return new StringResource("string:access_waiting", "access_waiting", ResourceItems.of(4398, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 58));
        }
    }
}
