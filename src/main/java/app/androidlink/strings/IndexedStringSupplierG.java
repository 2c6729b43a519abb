/*
 * Maps an integer, fixed at construction, to one Compose StringResource and builds that resource
 * each time invoke is called, so an instance can be passed wherever a kotlin Function0 is
 * accepted. Each call runs a switch on the stored index. Each branch constructs a new
 * StringResource from a key, a name and an item returned by ResourceItems.of for a .cvr file under
 * composeResources/app.androidlink.ui.resources/values. Nothing is cached here, so repeated calls
 * produce separate objects unless the caller wraps the supplier, for example in a kotlin Lazy.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds no state except index. Instances built with the same index describe the same entry, so
 * this one class can act as many suppliers that differ only in the number passed in.
 */
public final class IndexedStringSupplierG implements Function0 {
    /**
     * Selects the switch branch. It is public and final, so it cannot change after construction,
     * and callers can read which entry an instance will build.
     */
    public final int index;

    /**
     * There is no range check, so any int is accepted. Values outside 0 to 28 are not rejected
     * here but fall through to the default branch of invoke.
     */
    public IndexedStringSupplierG(int index) {
        this.index = index;
    }

    /**
     * Returns Object because Function0 is implemented raw. Callers that need a StringResource must
     * cast, and that cast succeeds for every branch because each one returns a StringResource.
     */
    @Override
    public final Object invoke() {
        // The choice depends only on the stored index and no branch reads any other state, so the
        // entry built for a given instance is the same on every call.
        switch(index) {
            case 0:
                // Every branch has one shape: the first argument is the name prefixed with
                // string:, the second is the bare name, and the item combines two long values with
                // one .cvr path. The shown code never derives the key from the name, so the two
                // must be kept in step by hand when a case is added or edited.
                return new StringResource("string:camera_mode_stop", "camera_mode_stop", ResourceItems.of(530L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 48L));
            case 1:
                return new StringResource("string:camera_mode_title", "camera_mode_title", ResourceItems.of(579L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 57L));
            case 2:
                // Indices are not grouped by file. The calls_ entries from strings_layout_calls
                // sit between camera_ entries, so index 2 gives calls_duration_seconds while
                // indices 1 and 3 give camera_mode_ entries.
                return new StringResource("string:calls_duration_seconds", "calls_duration_seconds", ResourceItems.of(558L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 38L));
            case 3:
                return new StringResource("string:camera_mode_use", "camera_mode_use", ResourceItems.of(697L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 4:
                return new StringResource("string:camera_mode_use_mac", "camera_mode_use_mac", ResourceItems.of(637L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 5:
                return new StringResource("string:camera_mode_viewer", "camera_mode_viewer", ResourceItems.of(757L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 46L));
            case 6:
                return new StringResource("string:camera_mode_wake", "camera_mode_wake", ResourceItems.of(804L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 44L));
            case 7:
                // From index 7 on, the camera_ entries come from strings.commonMain.cvr instead of
                // strings_cameras.commonMain.cvr. Both files sit in the same directory, and only
                // the path string tells them apart.
                return new StringResource("string:camera_no_device", "camera_no_device", ResourceItems.of(6198L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 92L));
            case 8:
                return new StringResource("string:camera_off", "camera_off", ResourceItems.of(6291L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 22L));
            case 9:
                return new StringResource("string:calls_kind_outgoing", "calls_kind_outgoing", ResourceItems.of(1070L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 39L));
            case 10:
                return new StringResource("string:camera_start", "camera_start", ResourceItems.of(6314L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            case 11:
                return new StringResource("string:camera_stop", "camera_stop", ResourceItems.of(6912L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 12:
                return new StringResource("string:camera_stopped_busy", "camera_stopped_busy", ResourceItems.of(6351L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 71L));
            case 13:
                return new StringResource("string:camera_stopped_disconnected", "camera_stopped_disconnected", ResourceItems.of(6423L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 67L));
            case 14:
                // Index 14 gives calls_empty_body. The calls_ entries are at indices 2, 9, 14, 20
                // and 26, and every other index up to 28 gives a camera_ entry.
                return new StringResource("string:calls_empty_body", "calls_empty_body", ResourceItems.of(597L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 116L));
            case 15:
                return new StringResource("string:camera_stopped_no_decoder", "camera_stopped_no_decoder", ResourceItems.of(6491L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 193L));
            case 16:
                return new StringResource("string:camera_stopped_unavailable", "camera_stopped_unavailable", ResourceItems.of(6685L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 126L));
            case 17:
                return new StringResource("string:camera_stopped_user", "camera_stopped_user", ResourceItems.of(6812L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 99L));
            case 18:
                return new StringResource("string:camera_title", "camera_title", ResourceItems.of(6948L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 19:
                return new StringResource("string:camera_turn", "camera_turn", ResourceItems.of(6977L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43L));
            case 20:
                return new StringResource("string:calls_kind_voicemail", "calls_kind_voicemail", ResourceItems.of(1110L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 40L));
            case 21:
                return new StringResource("string:camera_waiting", "camera_waiting", ResourceItems.of(7021L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 94L));
            case 22:
                return new StringResource("string:camera_webcam_allow", "camera_webcam_allow", ResourceItems.of(7116L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 23:
                return new StringResource("string:camera_webcam_approval", "camera_webcam_approval", ResourceItems.of(7172L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 170L));
            case 24:
                return new StringResource("string:camera_webcam_failed_location", "camera_webcam_failed_location", ResourceItems.of(7343L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 205L));
            case 25:
                return new StringResource("string:camera_webcam_failed_other", "camera_webcam_failed_other", ResourceItems.of(7549L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 154L));
            case 26:
                return new StringResource("string:calls_empty_title", "calls_empty_title", ResourceItems.of(714L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 53L));
            case 27:
                return new StringResource("string:camera_webcam_failed_policy", "camera_webcam_failed_policy", ResourceItems.of(7704L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 159L));
            case 28:
                return new StringResource("string:camera_webcam_failed_signature", "camera_webcam_failed_signature", ResourceItems.of(7864L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 230L));
            // This branch catches index 29 and every value not listed, including negative and
            // large numbers. invoke therefore never throws for a bad index and returns
            // camera_webcam_install instead: new IndexedStringSupplierG(29) and new
            // IndexedStringSupplierG(-1) build the same entry.
            default:
                return new StringResource("string:camera_webcam_install", "camera_webcam_install", ResourceItems.of(8148L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
        }
    }
}
