/*
 * Maps an integer index to one of thirty Compose string resource descriptors, covering
 * disclosure_, onboarding, texts and display_ keys. The index is fixed when the object is built
 * and is read only by invoke, which switches on it and builds a new StringResource on each call.
 * Indices 0 to 28 pick a named case, and every other value falls to the default. Each descriptor
 * carries a key and whatever ResourceItems.of returns for a number, a .cvr path and a second
 * number.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Creates the string resource selected by index, reading it from the compiled resource file at the given offset and length.
public final class DisclosureDisplayStrings implements Function0 {
    /**
     * Set once in the constructor with no range check, so an out-of-range value is stored as given
     * and is resolved only by the switch default.
     */
    public final int index;

    public DisclosureDisplayStrings(int index) {
        this.index = index;
    }

    /**
     * Function0 is used raw, so the return type is Object and callers cast the result to
     * StringResource. Each call runs new, so two calls on one instance give two distinct objects.
     */
    @Override
    public final Object invoke() {
        // The case number is the only link between an index and a string, so renumbering cases
        // changes what every caller holding that index gets. The order follows neither key names
        // nor file numbers: case 4 switches to the onboarding file in the middle of the disclosure
        // run.
        switch (index) {
            // In every case the first argument is "string:" followed by the key given second, and
            // the two must be edited together.
            case 0:
                // Entries in one .cvr path sit end to end by these numbers: 1745 + 349 = 2094, one
                // below the 2095 of case 1, and 2095 + 86 = 2181, one below the 2182 of case 2.
                return new StringResource("string:disclosure_bluetooth_body", "disclosure_bluetooth_body", ResourceItems.of(1745L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 349L));
            case 1:
                return new StringResource("string:disclosure_bluetooth_title", "disclosure_bluetooth_title", ResourceItems.of(2095L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 86L));
            case 2:
                return new StringResource("string:disclosure_camera_body", "disclosure_camera_body", ResourceItems.of(2182L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 278L));
            case 3:
                return new StringResource("string:disclosure_camera_title", "disclosure_camera_title", ResourceItems.of(2461L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 67L));
            case 4:
                return new StringResource("string:device_onboarding_linked", "device_onboarding_linked", ResourceItems.of(1173L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 40L));
            case 5:
                return new StringResource("string:device_onboarding_notifications_title", "device_onboarding_notifications_title", ResourceItems.of(1866L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 93L));
            case 6:
                return new StringResource("string:disclosure_cameras_body", "disclosure_cameras_body", ResourceItems.of(2529L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 487L));
            case 7:
                // Case 7 starts a later run in the disclosure file that continues through cases 9,
                // 11 and 14: 6686 + 537 = 7223 comes before 7224, and 7224 + 66 = 7290 comes
                // before 7291.
                return new StringResource("string:disclosure_phone_body", "disclosure_phone_body", ResourceItems.of(6686L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 537L));
            case 8:
                return new StringResource("string:disclosure_cameras_title", "disclosure_cameras_title", ResourceItems.of(3017L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 80L));
            case 9:
                return new StringResource("string:disclosure_phone_title", "disclosure_phone_title", ResourceItems.of(7224L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 66L));
            case 10:
                return new StringResource("string:disclosure_screen_sharing_body", "disclosure_screen_sharing_body", ResourceItems.of(7291L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 290L));
            case 11:
                return new StringResource("string:disclosure_screen_sharing_title", "disclosure_screen_sharing_title", ResourceItems.of(7582L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 79L));
            case 12:
                // Only cases 12 and 13 use the texts file, and 148 + 453 = 601 sits one below the
                // 602 of the title.
                return new StringResource("string:disclosure_texts_body", "disclosure_texts_body", ResourceItems.of(148L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 453L));
            case 13:
                return new StringResource("string:disclosure_texts_title", "disclosure_texts_title", ResourceItems.of(602L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 78L));
            case 14:
                return new StringResource("string:disclosure_turn_on", "disclosure_turn_on", ResourceItems.of(7662L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 38L));
            case 15:
                // The general strings file holds the display_ labels, which run without gaps from
                // the 10966 of case 16 to 11697 + 48 = 11745 for case 27.
                return new StringResource("string:display_codec", "display_codec", ResourceItems.of(11307L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37L));
            case 16:
                return new StringResource("string:display_codec_automatic", "display_codec_automatic", ResourceItems.of(10966L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43L));
            case 17:
                return new StringResource("string:disclosure_mac_camera_extension_title", "disclosure_mac_camera_extension_title", ResourceItems.of(4789L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 97L));
            case 18:
                return new StringResource("string:display_codec_body", "display_codec_body", ResourceItems.of(11010L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 226L));
            case 19:
                return new StringResource("string:display_codec_h264", "display_codec_h264", ResourceItems.of(11237L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34L));
            case 20:
                return new StringResource("string:disclosure_continue", "disclosure_continue", ResourceItems.of(3098L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 39L));
            case 21:
                return new StringResource("string:display_codec_hevc", "display_codec_hevc", ResourceItems.of(11272L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34L));
            case 22:
                return new StringResource("string:display_frame_rate", "display_frame_rate", ResourceItems.of(11390L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 23:
                return new StringResource("string:display_frame_rate_value", "display_frame_rate_value", ResourceItems.of(11345L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 24:
                return new StringResource("string:display_keep_awake", "display_keep_awake", ResourceItems.of(11585L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 74L));
            case 25:
                return new StringResource("string:display_keep_awake_body", "display_keep_awake_body", ResourceItems.of(11433L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 151L));
            case 26:
                return new StringResource("string:display_position", "display_position", ResourceItems.of(11660L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            case 27:
                return new StringResource("string:display_reconnecting", "display_reconnecting", ResourceItems.of(11697L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
            case 28:
                return new StringResource("string:disclosure_mac_finder_body", "disclosure_mac_finder_body", ResourceItems.of(4887L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 394L));
            // Catches every index other than 0 to 28, negatives included, so such an index still
            // returns this label and never throws. Its 11826 does not follow on from the 11745 of
            // case 27.
            default:
                return new StringResource("string:display_resolution", "display_resolution", ResourceItems.of(11826L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
        }
    }
}
