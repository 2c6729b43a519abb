/*
 * Maps an integer chosen at construction to a Compose Multiplatform StringResource for Mac-related
 * text: reachability messages, away and delete prompts, key-cap labels, and a few install and
 * connection labels. invoke switches on the index and builds each resource from string:key, the
 * bare key, and a ResourceItems.of call with a number, a .cvr path and a second number. As a
 * Function0, an instance can be handed to code that takes a no-argument supplier, and that code
 * controls when invoke runs. Each instance reads only its own final index.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Each index maps to a string key and its offset and length inside a packed .cvr resource file.
public final class MacStringLookup implements Function0 {
    /**
     * Fixed at construction and read only by invoke, so an instance always resolves to the same
     * key.
     */
    public final int index;

    /**
     * Accepts any int. Indexes outside 0 to 28 are not rejected here; the default branch resolves
     * them to label_usb.
     */
    public MacStringLookup(int index) {
        this.index = index;
    }

    /**
     * Allocates a new StringResource per call and caches nothing, so repeated calls return
     * separate objects built from the same literals.
     */
    @Override
    public final Object invoke() {
        // Label and install keys are interleaved with the mac_ keys at cases 7, 10, 18, 22 and the
        // default, so case numbers say nothing about alphabetical or file order.
        switch (index) {
            case 0:
                // Entries in strings follow each other with a one-unit gap: case 0 runs 17156 plus
                // 181 to 17337, and case 1 begins at 17338.
                return new StringResource("string:link_unreachable_body", "link_unreachable_body", ResourceItems.of(
                        17156L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 181L));
            case 1:
                return new StringResource("string:link_unreachable_title", "link_unreachable_title", ResourceItems.of(
                        17338L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 78L));
            case 2:
                return new StringResource("string:list_bullet", "list_bullet", ResourceItems.of(
                        17566L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 31L));
            case 3:
                return new StringResource("string:list_separator", "list_separator", ResourceItems.of(
                        17598L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 30L));
            case 4:
                // The mac_away group fills a continuous run in strings. 17629 plus 43 ends at
                // 17672, case 5 follows at 17673, and so on through case 9 at 17932; label_relay
                // in case 7 takes no part in this run.
                return new StringResource("string:mac_away_asleep", "mac_away_asleep", ResourceItems.of(
                        17629L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43L));
            case 5:
                return new StringResource("string:mac_away_away_from_home", "mac_away_away_from_home", ResourceItems.of(
                        17673L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 95L));
            case 6:
                return new StringResource("string:mac_away_body", "mac_away_body", ResourceItems.of(
                        17769L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 89L));
            case 7:
                // The label entries chain across far-apart cases. label_relay runs 16914 plus 27
                // to 16941, label_remote in case 18 runs from 16942 to 16970, and label_usb in the
                // default starts at 16971.
                return new StringResource("string:label_relay", "label_relay", ResourceItems.of(
                        16914L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 8:
                return new StringResource("string:mac_away_by_hand", "mac_away_by_hand", ResourceItems.of(
                        17859L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 72L));
            case 9:
                return new StringResource("string:mac_away_quit", "mac_away_quit", ResourceItems.of(
                        17932L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 69L));
            case 10:
                return new StringResource("string:install_source_store", "install_source_store", ResourceItems.of(
                        16659L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 11:
                // mac_delete comes after its variants in the file. Body, many and one occupy 18002
                // to 18192, so mac_delete starts at 18193 even though its case number is lower
                // than theirs.
                return new StringResource("string:mac_delete", "mac_delete", ResourceItems.of(
                        18193L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 26L));
            case 12:
                return new StringResource("string:mac_delete_body", "mac_delete_body", ResourceItems.of(
                        18002L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 95L));
            case 13:
                return new StringResource("string:mac_delete_many", "mac_delete_many", ResourceItems.of(
                        18098L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 14:
                return new StringResource("string:mac_delete_one", "mac_delete_one", ResourceItems.of(
                        18146L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 15:
                return new StringResource("string:mac_download_prompt", "mac_download_prompt", ResourceItems.of(
                        18220L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
            case 16:
                // From here the key-cap entries switch to strings_layout_devices, whose numbers
                // are small again: 3045 plus 51 ends at 3096, and case 17 starts at 3097. These
                // numbers are not comparable with the strings offsets above.
                return new StringResource("string:mac_key_brightness_down", "mac_key_brightness_down", ResourceItems.of(
                        3045L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 51L));
            case 17:
                return new StringResource("string:mac_key_brightness_up", "mac_key_brightness_up", ResourceItems.of(
                        3097L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 49L));
            case 18:
                return new StringResource("string:label_remote", "label_remote", ResourceItems.of(
                        16942L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 19:
                return new StringResource("string:mac_key_caps", "mac_key_caps", ResourceItems.of(
                        3147L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 32L));
            case 20:
                // 3180 is also used by AccountStringLookup case 1, but with the strings path and
                // for another key, so a number is unique only together with its path.
                return new StringResource("string:mac_key_command", "mac_key_command", ResourceItems.of(
                        3180L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 21:
                return new StringResource("string:mac_key_control", "mac_key_control", ResourceItems.of(
                        3216L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 22:
                return new StringResource("string:install_title", "install_title", ResourceItems.of(
                        16704L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 53L));
            case 23:
                return new StringResource("string:mac_key_delete", "mac_key_delete", ResourceItems.of(
                        3252L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 30L));
            case 24:
                return new StringResource("string:mac_key_dictation", "mac_key_dictation", ResourceItems.of(
                        3283L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 37L));
            case 25:
                return new StringResource("string:mac_key_down", "mac_key_down", ResourceItems.of(
                        3321L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 28L));
            case 26:
                return new StringResource("string:mac_key_esc", "mac_key_esc", ResourceItems.of(
                        3350L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 23L));
            case 27:
                return new StringResource("string:mac_key_fast_forward", "mac_key_fast_forward", ResourceItems.of(
                        3374L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36L));
            case 28:
                return new StringResource("string:mac_key_fn", "mac_key_fn", ResourceItems.of(
                        3411L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 22L));
            // Every unlisted index, including 29 and negatives, lands here and yields label_usb
            // instead of an error.
            default:
                return new StringResource("string:label_usb", "label_usb", ResourceItems.of(
                        16971L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 21L));
        }
    }
}
