package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

// Creates the string resource selected by index, reading it from the compiled resource file at the given offset and length.
public final class DisclosureDisplayStrings implements a_2 {
    /**
     * Set once. Callers pick strings by these numbers, so renumbering a case changes what existing
     * indices return.
     */
    public final int index;

    public DisclosureDisplayStrings(int index) {
        this.index = index;
    }

    /**
     * Returns a new object on every call, typed Object, so callers must cast it.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Offset and length must change together when the text changes. This entry ends at
                // 1745 + 349 = 2094, and the title starts at 2095.
                return new e0_2("string:disclosure_bluetooth_body", j_2.w(1745L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 349L));
            case 1:
                return new e0_2("string:disclosure_bluetooth_title", j_2.w(2095L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 86L));
            case 2:
                return new e0_2("string:disclosure_camera_body", j_2.w(2182L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 278L));
            case 3:
                return new e0_2("string:disclosure_camera_title", j_2.w(2461L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 67L));
            case 4:
                return new e0_2("string:device_onboarding_linked", j_2.w(1173L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 40L));
            case 5:
                return new e0_2("string:device_onboarding_notifications_title", j_2.w(1866L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 93L));
            case 6:
                return new e0_2("string:disclosure_cameras_body", j_2.w(2529L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 487L));
            case 7:
                return new e0_2("string:disclosure_phone_body", j_2.w(6686L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 537L));
            case 8:
                return new e0_2("string:disclosure_cameras_title", j_2.w(3017L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 80L));
            case 9:
                return new e0_2("string:disclosure_phone_title", j_2.w(7224L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 66L));
            case 10:
                return new e0_2("string:disclosure_screen_sharing_body", j_2.w(7291L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 290L));
            case 11:
                return new e0_2("string:disclosure_screen_sharing_title", j_2.w(7582L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 79L));
            case 12:
                // Offsets count from the start of each named file, which is why 148 in
                // strings_texts is smaller than 7662 in strings_disclosure. Moving an entry to
                // another file needs a new offset and length.
                return new e0_2("string:disclosure_texts_body", j_2.w(148L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 453L));
            case 13:
                return new e0_2("string:disclosure_texts_title", j_2.w(602L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 78L));
            case 14:
                return new e0_2("string:disclosure_turn_on", j_2.w(7662L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 38L));
            case 15:
                // display_codec comes after the automatic, body, h264 and hevc entries in the
                // file. Automatic ends at 10966 + 43 = 11009 and body starts at 11010. The chain
                // continues up to hevc, which ends at 11272 + 34 = 11306, just before 11307.
                return new e0_2("string:display_codec", j_2.w(11307L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37L));
            case 16:
                return new e0_2("string:display_codec_automatic", j_2.w(10966L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43L));
            case 17:
                return new e0_2("string:disclosure_mac_camera_extension_title", j_2.w(4789L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 97L));
            case 18:
                return new e0_2("string:display_codec_body", j_2.w(11010L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 226L));
            case 19:
                return new e0_2("string:display_codec_h264", j_2.w(11237L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34L));
            case 20:
                return new e0_2("string:disclosure_continue", j_2.w(3098L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 39L));
            case 21:
                return new e0_2("string:display_codec_hevc", j_2.w(11272L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34L));
            case 22:
                return new e0_2("string:display_frame_rate", j_2.w(11390L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 23:
                return new e0_2("string:display_frame_rate_value", j_2.w(11345L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 24:
                return new e0_2("string:display_keep_awake", j_2.w(11585L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 74L));
            case 25:
                return new e0_2("string:display_keep_awake_body", j_2.w(11433L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 151L));
            case 26:
                return new e0_2("string:display_position", j_2.w(11660L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            case 27:
                return new e0_2("string:display_reconnecting", j_2.w(11697L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 28:
                return new e0_2("string:disclosure_mac_finder_body", j_2.w(4887L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 394L));
            // Index 29 and any other unlisted value, negatives included, fall through to
            // display_resolution instead of failing.
            default:
                return new e0_2("string:display_resolution", j_2.w(11826L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
        }
    }
}
