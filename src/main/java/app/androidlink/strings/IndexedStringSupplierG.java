package app.androidlink.strings;

import functions.Action;
import resourceloading.ResourceReader;
import resources.StringResource;

/**
 * Builds one StringResource per index. Indices 0 to 28 each have a case. 29 and any other value,
 * negative included, fall to the default, so an out-of-range index yields camera_webcam_install
 * rather than an error.
 */
public final class IndexedStringSupplierG implements Action {
    public final int index;

    public IndexedStringSupplierG(int index) {
        this.index = index;
    }

    /**
     * A new StringResource is created on every call; nothing here caches it.
     */
    @Override
    public final Object invoke() {
        // Case order follows neither key order nor file: the indices mix entries from
        // strings_cameras, strings_layout_calls and strings.commonMain.
        switch(index) {
            case 0:
                // Within one file, an entry's first number equals the previous entry's first
                // number plus its third number plus one. For example, 530 + 48 + 1 = 579 for
                // camera_mode_title. A changed third number therefore implies changed first
                // numbers for the entries after it.
                return new StringResource("string:camera_mode_stop", ResourceReader.w(530L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 48L));
            case 1:
                return new StringResource("string:camera_mode_title", ResourceReader.w(579L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 57L));
            case 2:
                return new StringResource("string:calls_duration_seconds", ResourceReader.w(558L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 38L));
            case 3:
                return new StringResource("string:camera_mode_use", ResourceReader.w(697L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 4:
                return new StringResource("string:camera_mode_use_mac", ResourceReader.w(637L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 5:
                return new StringResource("string:camera_mode_viewer", ResourceReader.w(757L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 46L));
            case 6:
                return new StringResource("string:camera_mode_wake", ResourceReader.w(804L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 44L));
            case 7:
                // In strings.commonMain the same chain runs from here, 6198 + 92 + 1 = 6291 for
                // camera_off, up to 7864 for camera_webcam_failed_signature.
                return new StringResource("string:camera_no_device", ResourceReader.w(6198L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 92L));
            case 8:
                return new StringResource("string:camera_off", ResourceReader.w(6291L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 22L));
            case 9:
                return new StringResource("string:calls_kind_outgoing", ResourceReader.w(1070L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 39L));
            case 10:
                return new StringResource("string:camera_start", ResourceReader.w(6314L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            case 11:
                return new StringResource("string:camera_stop", ResourceReader.w(6912L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 12:
                return new StringResource("string:camera_stopped_busy", ResourceReader.w(6351L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 71L));
            case 13:
                return new StringResource("string:camera_stopped_disconnected", ResourceReader.w(6423L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 67L));
            case 14:
                return new StringResource("string:calls_empty_body", ResourceReader.w(597L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 116L));
            case 15:
                return new StringResource("string:camera_stopped_no_decoder", ResourceReader.w(6491L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 193L));
            case 16:
                return new StringResource("string:camera_stopped_unavailable", ResourceReader.w(6685L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 126L));
            case 17:
                return new StringResource("string:camera_stopped_user", ResourceReader.w(6812L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 99L));
            case 18:
                return new StringResource("string:camera_title", ResourceReader.w(6948L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 19:
                return new StringResource("string:camera_turn", ResourceReader.w(6977L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43L));
            case 20:
                return new StringResource("string:calls_kind_voicemail", ResourceReader.w(1110L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 40L));
            case 21:
                return new StringResource("string:camera_waiting", ResourceReader.w(7021L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 94L));
            case 22:
                return new StringResource("string:camera_webcam_allow", ResourceReader.w(7116L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 23:
                return new StringResource("string:camera_webcam_approval", ResourceReader.w(7172L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 170L));
            case 24:
                return new StringResource("string:camera_webcam_failed_location", ResourceReader.w(7343L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 205L));
            case 25:
                return new StringResource("string:camera_webcam_failed_other", ResourceReader.w(7549L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 154L));
            case 26:
                return new StringResource("string:calls_empty_title", ResourceReader.w(714L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 53L));
            case 27:
                return new StringResource("string:camera_webcam_failed_policy", ResourceReader.w(7704L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 159L));
            case 28:
                return new StringResource("string:camera_webcam_failed_signature", ResourceReader.w(7864L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 230L));
            default:
                // This default entry starts at 8148, not 7864 + 230 + 1 = 8095, so it does not
                // directly follow camera_webcam_failed_signature in that file.
                return new StringResource("string:camera_webcam_install", ResourceReader.w(8148L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
        }
    }
}
