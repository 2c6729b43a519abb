/*
 * Maps an integer index to one Compose Multiplatform string resource for phone notification
 * settings, presence labels, permissions and remote control. A caller stores an index through the
 * constructor and then calls invoke(), which switches on it and builds a new StringResource whose
 * items come from ResourceItems.of for the compiled strings file named in that case. The only
 * state is the final index, so instances can be shared and invoked repeatedly in any order, each
 * call building a new resource.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Through Kotlin's Function0, an instance behaves as a no-argument function. The int field decides
 * which of 30 strings it yields, so no separate lambda class is needed per string.
 */
public final class PhoneRemotePresenceStrings implements Function0 {
    // Selects which string resource invoke() returns.
    public final int index;

    /**
     * The constructor accepts any int without checking it. Out-of-range values are resolved only
     * inside invoke(), by the default branch.
     */
    public PhoneRemotePresenceStrings(int i) {
        this.index = i;
    }

    /**
     * Nothing is cached, so ResourceItems.of runs again on each call and the result is a new
     * StringResource. It is returned as Object, so callers have to cast it.
     */
    @Override // Function0
    public final Object invoke() {
        // These locals are reused across neighbouring cases, as cases 23 and 24 both use
        // stringResource17. Every case returns right after assigning, so reuse never passes a
        // value between cases.
        StringResource stringResource;
        StringResource stringResource2;
        StringResource stringResource3;
        StringResource stringResource4;
        StringResource stringResource5;
        StringResource stringResource6;
        StringResource stringResource7;
        StringResource stringResource8;
        StringResource stringResource9;
        StringResource stringResource10;
        StringResource stringResource11;
        StringResource stringResource12;
        StringResource stringResource13;
        StringResource stringResource14;
        StringResource stringResource15;
        StringResource stringResource16;
        StringResource stringResource17;
        StringResource stringResource18;
        StringResource stringResource19;
        StringResource stringResource20;
        StringResource stringResource21;
        StringResource stringResource22;
        // Each case returns, so none falls through. The cases draw on three strings files,
        // onboarding, layout devices and the general strings file, in an order unrelated to the
        // keys, so callers depend on the exact numbers.
        switch (this.index) {
            case 0:
                // The id is always "string:" plus the key, and the key is repeated as the second
                // argument. Index 0 is the only entry read from the onboarding strings file.
                stringResource = new StringResource("string:permissions_not_now", "permissions_not_now", ResourceItems.of(2213L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 39L));
                return stringResource;
            case 1:
                stringResource = new StringResource("string:phone_mark_all_read", "phone_mark_all_read", ResourceItems.of(23510L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
                return stringResource;
            case 2:
                stringResource = new StringResource("string:phone_no_notifications", "phone_no_notifications", ResourceItems.of(23562L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 74L));
                return stringResource;
            case 3:
                stringResource = new StringResource("string:phone_notifications_off", "phone_notifications_off", ResourceItems.of(23637L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 127L));
                return stringResource;
            case 4:
                stringResource2 = new StringResource("string:phone_remove", "phone_remove", ResourceItems.of(23765L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
                return stringResource2;
            case 5:
                // The permission and remote entries, such as this one, read from the layout
                // devices file, while the phone and presence entries beside them read from the
                // general strings file.
                stringResource2 = new StringResource("string:permissions_hide_details", "permissions_hide_details", ResourceItems.of(6382L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
                return stringResource2;

            case 6:
                stringResource3 = new StringResource("string:phone_reply_to", "phone_reply_to", ResourceItems.of(23794L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
                return stringResource3;

            case 7:
                stringResource4 = new StringResource("string:phone_send_reply", "phone_send_reply", ResourceItems.of(23837L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
                return stringResource4;

            case 8:
                stringResource5 = new StringResource("string:phone_settings_past", "phone_settings_past", ResourceItems.of(24083L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
                return stringResource5;

            case 9:
                stringResource6 = new StringResource("string:phone_settings_past_body", "phone_settings_past_body", ResourceItems.of(23878L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 204L));
                return stringResource6;

            case 10:
                stringResource6 = new StringResource("string:phone_settings_ring", "phone_settings_ring", ResourceItems.of(24280L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
                return stringResource6;

            case 11:
                stringResource7 = new StringResource("string:permissions_notification_access", "permissions_notification_access", ResourceItems.of(7044L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 67L));
                return stringResource7;

            case 12:
                stringResource8 = new StringResource("string:phone_settings_ring_body", "phone_settings_ring_body", ResourceItems.of(24147L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 132L));
                return stringResource8;

            case 13:
                stringResource9 = new StringResource("string:phone_show_on_mac", "phone_show_on_mac", ResourceItems.of(24332L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
                return stringResource9;

            case 14:
                stringResource10 = new StringResource("string:phone_sync_clipboard", "phone_sync_clipboard", ResourceItems.of(24382L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 48L));
                return stringResource10;

            case 15:
                stringResource11 = new StringResource("string:presence_connected", "presence_connected", ResourceItems.of(24431L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 38L));
                return stringResource11;

            case 16:
                stringResource11 = new StringResource("string:presence_online", "presence_online", ResourceItems.of(24470L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 31L));
                return stringResource11;

            case 17:
                stringResource12 = new StringResource("string:permissions_in_use", "permissions_in_use", ResourceItems.of(6431L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 34L));
                return stringResource12;

            case 18:
                // Trace: new PhoneRemotePresenceStrings(18).invoke() returns the resource with id
                // "string:presence_seen_days", with items built from 24502, the general strings
                // file and 58.
                stringResource13 = new StringResource("string:presence_seen_days", "presence_seen_days", ResourceItems.of(24502L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 58L));
                return stringResource13;

            case 19:
                stringResource14 = new StringResource("string:presence_seen_hours", "presence_seen_hours", ResourceItems.of(24561L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
                return stringResource14;

            case 20:
                stringResource15 = new StringResource("string:presence_seen_just_now", "presence_seen_just_now", ResourceItems.of(24617L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
                return stringResource15;

            case 21:
                stringResource15 = new StringResource("string:presence_seen_minutes", "presence_seen_minutes", ResourceItems.of(24672L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 61L));
                return stringResource15;

            case 22:
                stringResource16 = new StringResource("string:permissions_notification_access_body", "permissions_notification_access_body", ResourceItems.of(6915L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 128L));
                return stringResource16;

            case 23:
                stringResource17 = new StringResource("string:presence_seen_yesterday", "presence_seen_yesterday", ResourceItems.of(24734L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
                return stringResource17;

            case 24:
                // Case 24 maps product_name, a general key placed between the presence keys and
                // the remote keys. Its number must stay fixed for existing callers.
                stringResource17 = new StringResource("string:product_name", "product_name", ResourceItems.of(24794L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
                return stringResource17;

            case 25:
                stringResource18 = new StringResource("string:remote_ask_on_mac", "remote_ask_on_mac", ResourceItems.of(8066L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
                return stringResource18;

            case 26:
                stringResource19 = new StringResource("string:remote_can_control", "remote_can_control", ResourceItems.of(8200L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
                return stringResource19;

            case 27:
                stringResource20 = new StringResource("string:remote_can_control_body", "remote_can_control_body", ResourceItems.of(8108L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 91L));
                return stringResource20;

            case 28:
                stringResource21 = new StringResource("string:remote_choose_display", "remote_choose_display", ResourceItems.of(8255L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 49L));
                return stringResource21;

            // Index 29 and every out-of-range index, such as -5 or 30, return
            // permissions_last_known. The fallback is therefore not remote_choose_display, the
            // last numbered case, and a bad index shows this permissions text silently instead of
            // failing.
            default:
                stringResource22 = new StringResource("string:permissions_last_known", "permissions_last_known", ResourceItems.of(6466L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 58L));
                return stringResource22;

        }
    }
}
