/*
 * Maps a small integer to one camera, code or connection string resource on demand. The
 * constructor stores the index, and each call to invoke() switches on it to build a fresh
 * StringResource. That resource's id is the key with a "string:" prefix, and its items come from
 * ResourceItems.of for a file under values/. Indexes 0 to 28 each pick one key, and any other
 * value, including negative ones, falls through to connection_relay_body. Because the class
 * implements Kotlin's Function0, an instance can stand wherever a no-argument supplier is
 * expected, such as Kotlin's lazy.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds no state beyond the chosen index, so one instance always yields a resource for the same
 * key. A caller gets a different string only by constructing with a different index.
 */
public final class CameraCodeStrings implements Function0 {
    // Selects which string resource invoke() builds.
    public final int index;

    /**
     * Accepts any int without checking it. An index outside 0 to 28 is not rejected here; it later
     * resolves to the default branch in invoke().
     */
    public CameraCodeStrings(int i) {
        this.index = i;
    }

    /**
     * Returns Object because Function0 is used raw here, so callers must cast the result. The cast
     * succeeds for every branch, since each one returns a StringResource.
     */
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order: 8 gives cameras_mic_on and 12 gives
        // cameras_full_window in among the code_ keys. An index means only what this switch says,
        // so renumbering or reordering a case changes what existing callers receive.
        switch (this.index) {
            // Index 0 builds cameras_ends_in from strings_cameras.commonMain.cvr. Nothing is
            // cached, so two calls to invoke() build two separate StringResource instances.
            case 0:
                return new StringResource("string:cameras_ends_in", "cameras_ends_in", ResourceItems.of(3143L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 39L));
            case 1:
                return new StringResource("string:cameras_try_again", "cameras_try_again", ResourceItems.of(4520L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 37L));
            case 2:
                return new StringResource("string:cameras_unmute", "cameras_unmute", ResourceItems.of(4558L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
            case 3:
                return new StringResource("string:cameras_update", "cameras_update", ResourceItems.of(4685L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
            case 4:
                return new StringResource("string:cameras_update_body", "cameras_update_body", ResourceItems.of(4601L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 83L));
            case 5:
                return new StringResource("string:cameras_waiting_notice", "cameras_waiting_notice", ResourceItems.of(4728L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 78L));
            // From index 6 the file argument switches to strings.commonMain.cvr for the code_
            // keys. The id, the key and the path must stay in step for each branch.
            case 6:
                return new StringResource("string:code_copied", "code_copied", ResourceItems.of(8650L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 7:
                return new StringResource("string:code_copy", "code_copy", ResourceItems.of(8678L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            // Index 8 goes back to strings_cameras.commonMain.cvr, so the file cannot be inferred
            // from an index range; each branch names its own.
            case 8:
                return new StringResource("string:cameras_mic_on", "cameras_mic_on", ResourceItems.of(3523L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 30L));
            case 9:
                return new StringResource("string:code_dismiss", "code_dismiss", ResourceItems.of(8708L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 10:
                return new StringResource("string:code_from", "code_from", ResourceItems.of(8741L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 11:
                return new StringResource("string:code_hidden_detail", "code_hidden_detail", ResourceItems.of(8775L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 102L));
            case 12:
                return new StringResource("string:cameras_full_window", "cameras_full_window", ResourceItems.of(3183L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 43L));
            case 13:
                return new StringResource("string:code_hidden_title", "code_hidden_title", ResourceItems.of(8878L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 57L));
            case 14:
                return new StringResource("string:code_title", "code_title", ResourceItems.of(8936L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 15:
                return new StringResource("string:connection_display_body", "connection_display_body", ResourceItems.of(8979L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 111L));
            case 16:
                return new StringResource("string:connection_how", "connection_how", ResourceItems.of(9263L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            case 17:
                return new StringResource("string:connection_how_body", "connection_how_body", ResourceItems.of(9091L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 171L));
            case 18:
                return new StringResource("string:connection_link_body", "connection_link_body", ResourceItems.of(9314L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 80L));
            case 19:
                return new StringResource("string:cameras_mute", "cameras_mute", ResourceItems.of(3554L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 36L));
            case 20:
                return new StringResource("string:connection_link_no_display", "connection_link_no_display", ResourceItems.of(9395L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 98L));
            case 21:
                return new StringResource("string:connection_link_nobody", "connection_link_nobody", ResourceItems.of(9494L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 86L));
            case 22:
                return new StringResource("string:connection_open_at_login", "connection_open_at_login", ResourceItems.of(9581L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 52L));
            case 23:
                return new StringResource("string:connection_quality", "connection_quality", ResourceItems.of(9798L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 24:
                return new StringResource("string:cameras_keep_going", "cameras_keep_going", ResourceItems.of(3227L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
            case 25:
                return new StringResource("string:connection_quality_high", "connection_quality_high", ResourceItems.of(9634L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
            case 26:
                return new StringResource("string:connection_quality_low", "connection_quality_low", ResourceItems.of(9694L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 58L));
            case 27:
                return new StringResource("string:connection_quality_value", "connection_quality_value", ResourceItems.of(9753L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 28:
                return new StringResource("string:connection_relay", "connection_relay", ResourceItems.of(10295L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 92L));
            // Catches 29 and also every value outside 0 to 28, so a mistaken index yields
            // connection_relay_body rather than an exception. For example, new
            // CameraCodeStrings(-1).invoke() and new CameraCodeStrings(29).invoke() give the same
            // key.
            default:
                // The numbers are passed to ResourceItems.of exactly as written beside the path.
                // When editing a branch, keep them with the key they were written for.
                return new StringResource("string:connection_relay_body", "connection_relay_body", ResourceItems.of(9845L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 449L));
        }
    }
}
