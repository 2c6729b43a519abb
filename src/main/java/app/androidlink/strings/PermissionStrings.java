/*
 * Selects one of thirty Compose Multiplatform StringResource entries by integer index, covering
 * permission prompts together with phone notification and clipboard texts. An instance acts as a
 * Kotlin zero-argument function: construction only records the index, and invoke later switches on
 * it to build the resource. Each branch pairs a key with the same key prefixed by "string:" and
 * with the result of ResourceItems.of for one .cvr file path and two numbers. Indexes 0 to 28 are
 * explicit; all other values, negative or above 28, give the default entry.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Creates the permission string resource selected by index; any index past 28 falls to the last entry.
public final class PermissionStrings implements Function0 {
    /**
     * The single field fixes which entry every call to invoke yields. It is never reassigned and
     * never range-checked, so -1 and 29 both resolve to the default branch.
     */
    public final int index;

    /**
     * Stores the index as given; no resource work happens until invoke is called, so creating
     * instances is cheap and cannot fail on a bad index.
     */
    public PermissionStrings(int index) {
        this.index = index;
    }

    /**
     * Each call creates a fresh StringResource and calls ResourceItems.of again. No result is
     * kept on the instance, so two calls give two separate objects built from the same arguments.
     */
    @Override
    public final Object invoke() {
        // The numbering is by position and not by key: permission entries are interleaved with
        // phone entries, such as case 18 (phone_app_last_notification) between two permission
        // cases. Reordering or inserting a case silently changes the text seen by callers that
        // hold an existing index. For example, index 13 yields permissions_texts and index 100
        // yields phone_hidden_body.
        switch (this.index) {
            case 0:
                // Every branch keeps the id as "string:" plus the key, and passes ResourceItems.of
                // the file holding that key. This file draws on four of them:
                // strings_layout_devices, strings_onboarding_mac, strings_texts and the general
                // strings file.
                return new StringResource("string:permissions_open_settings", "permissions_open_settings", ResourceItems.of(7383L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 61L));
            case 1:
                return new StringResource("string:permissions_phone", "permissions_phone", ResourceItems.of(7552L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 49L));
            case 2:
                return new StringResource("string:permissions_phone_body", "permissions_phone_body", ResourceItems.of(7445L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 106L));
            case 3:
                return new StringResource("string:permissions_ready", "permissions_ready", ResourceItems.of(7602L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 33L));
            case 4:
                // The onboarding entries at cases 4 to 6 and 15 read a different file from the
                // devices entries around them, so a copied branch must have its path changed as
                // well as its key.
                return new StringResource("string:permissions_reopen", "permissions_reopen", ResourceItems.of(2253L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 154L));
            case 5:
                return new StringResource("string:permissions_screen_recording", "permissions_screen_recording", ResourceItems.of(2474L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 60L));
            case 6:
                return new StringResource("string:permissions_screen_recording_body", "permissions_screen_recording_body", ResourceItems.of(2408L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 65L));
            case 7:
                return new StringResource("string:permissions_screen_recording_features", "permissions_screen_recording_features", ResourceItems.of(7636L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 89L));
            case 8:
                return new StringResource("string:permissions_mac_notifications_body", "permissions_mac_notifications_body", ResourceItems.of(6706L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 102L));
            case 9:
                return new StringResource("string:permissions_screen_sharing", "permissions_screen_sharing", ResourceItems.of(7842L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
            case 10:
                return new StringResource("string:permissions_screen_sharing_body", "permissions_screen_sharing_body", ResourceItems.of(7726L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 115L));
            case 11:
                return new StringResource("string:permissions_full_screen", "permissions_full_screen", ResourceItems.of(6314L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 67L));
            case 12:
                return new StringResource("string:permissions_show_details", "permissions_show_details", ResourceItems.of(7897L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
            case 13:
                // The two numbers passed to ResourceItems.of differ from key to key within the
                // same file, for example between this case and the next, so each new entry needs
                // its own pair.
                return new StringResource("string:permissions_texts", "permissions_texts", ResourceItems.of(2735L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 33L));
            case 14:
                return new StringResource("string:permissions_texts_body", "permissions_texts_body", ResourceItems.of(2644L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 90L));
            case 15:
                return new StringResource("string:permissions_title", "permissions_title", ResourceItems.of(2535L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 73L));
            case 16:
                return new StringResource("string:permissions_turn_on", "permissions_turn_on", ResourceItems.of(7946L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 43L));
            case 17:
                return new StringResource("string:permissions_waiting", "permissions_waiting", ResourceItems.of(7990L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 75L));
            case 18:
                // From here the phone entries use the general strings file, except cases 19 and
                // 23, which return to strings_layout_devices.
                return new StringResource("string:phone_app_last_notification", "phone_app_last_notification", ResourceItems.of(22952L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 67L));
            case 19:
                return new StringResource("string:permissions_not_allowed", "permissions_not_allowed", ResourceItems.of(6867L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 47L));
            case 20:
                return new StringResource("string:phone_apps_on", "phone_apps_on", ResourceItems.of(23020L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 21:
                return new StringResource("string:phone_clear_all", "phone_clear_all", ResourceItems.of(23062L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 22:
                return new StringResource("string:phone_cleared", "phone_cleared", ResourceItems.of(23098L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 45L));
            case 23:
                return new StringResource("string:permissions_full_screen_body", "permissions_full_screen_body", ResourceItems.of(6201L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 112L));
            case 24:
                return new StringResource("string:phone_clip_footer", "phone_clip_footer", ResourceItems.of(23144L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 101L));
            case 25:
                return new StringResource("string:phone_clip_image", "phone_clip_image", ResourceItems.of(23284L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 26:
                return new StringResource("string:phone_clip_image_name", "phone_clip_image_name", ResourceItems.of(23246L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37L));
            case 27:
                return new StringResource("string:phone_dismiss", "phone_dismiss", ResourceItems.of(23325L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 28:
                // Case 28 is the last explicit index. Because default catches every other value,
                // an index outside 0 to 28 returns the hidden-body text below instead of raising
                // an error.
                return new StringResource("string:phone_hidden", "phone_hidden", ResourceItems.of(23481L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            default:
                // Every one of the thirty branches, including this one, constructs a
                // StringResource, so a caller can always cast the Object returned by invoke to
                // StringResource.
                return new StringResource("string:phone_hidden_body", "phone_hidden_body", ResourceItems.of(23359L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 121L));
        }
    }
}
