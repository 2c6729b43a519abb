/*
 * Turns an integer chosen at construction into a Compose Multiplatform StringResource for account
 * and device-removal text. invoke switches on the stored index and builds the resource from three
 * parts: an id of the form string:key, the bare key, and a ResourceItems.of call that carries a
 * number, a .cvr path and a second number. Because it implements Function0, an instance can be
 * handed to code that takes a no-argument supplier, such as Kotlin's lazy, and that code decides
 * when the resource is built. The only state is the instance's own final index, so nothing is
 * shared between instances.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Each index maps to a string key and its offset and length inside a packed .cvr resource file.
public final class AccountStringLookup implements Function0 {
    /**
     * Chooses the switch case in invoke, and because it is final, every call on one instance
     * yields the same key.
     */
    public final int index;

    /**
     * No range check is done here: negative or large values are stored as given and later fall to
     * the default branch.
     */
    public AccountStringLookup(int index) {
        this.index = index;
    }

    /**
     * Builds a new StringResource on every call instead of caching one, so repeated calls allocate
     * separate objects with identical arguments. Keep the result, for instance in a Lazy, if one
     * shared instance is needed.
     */
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order. Case 7 (account_device_this) sits among the
        // phone-removal keys, and cases 10 and 22 jump to the delete-account file, so find an
        // index by reading the cases, not by sorting key names.
        switch (index) {
            case 0:
                return new StringResource("string:account_remove_confirm", "account_remove_confirm", ResourceItems.of(
                        1118L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            case 1:
                // The two numbers mean something only together with the path between them. 3180
                // here points into strings, while MacStringLookup case 20 uses the same 3180 with
                // strings_layout_devices for a different key.
                return new StringResource("string:account_remove_device", "account_remove_device", ResourceItems.of(
                        3180L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 57L));
            case 2:
                // Entries of one file lie back to back with a one-unit gap: case 2 runs 2929 plus
                // 162 to 3091, case 3 starts at 3092 and runs 87 to 3179, and case 1 starts at
                // 3180.
                return new StringResource("string:account_remove_device_body", "account_remove_device_body", ResourceItems.of(
                        2929L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 162L));
            case 3:
                return new StringResource("string:account_remove_device_title", "account_remove_device_title", ResourceItems.of(
                        3092L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 87L));
            case 4:
                return new StringResource("string:account_remove_mac_body", "account_remove_mac_body", ResourceItems.of(
                        1157L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 163L));
            case 5:
                return new StringResource("string:account_remove_mac_title", "account_remove_mac_title", ResourceItems.of(
                        1321L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 80L));
            case 6:
                return new StringResource("string:account_remove_phone", "account_remove_phone", ResourceItems.of(
                        1647L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 76L));
            case 7:
                return new StringResource("string:account_device_this", "account_device_this", ResourceItems.of(
                        2665L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43L));
            case 8:
                return new StringResource("string:account_remove_phone_body", "account_remove_phone_body", ResourceItems.of(
                        1402L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 161L));
            case 9:
                return new StringResource("string:account_remove_phone_title", "account_remove_phone_title", ResourceItems.of(
                        1564L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 82L));
            case 10:
                // This lookup spans three .cvr files (strings_layout_devices, strings and
                // strings_delete_account). The path argument, not this class, identifies which
                // file an entry lives in.
                return new StringResource("string:account_deleted_receipt", "account_deleted_receipt", ResourceItems.of(
                        2171L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 43L));
            case 11:
                return new StringResource("string:account_remove_title", "account_remove_title", ResourceItems.of(
                        3238L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 12:
                return new StringResource("string:account_retry", "account_retry", ResourceItems.of(
                        3334L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 13:
                return new StringResource("string:account_sign_in", "account_sign_in", ResourceItems.of(
                        3364L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
            case 14:
                return new StringResource("string:account_signed_in_body", "account_signed_in_body", ResourceItems.of(
                        3416L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 86L));
            case 15:
                return new StringResource("string:account_signed_out", "account_signed_out", ResourceItems.of(
                        3647L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            // Offsets follow the file layout rather than the case numbers: signed_out_body at 3503
            // plus 143 ends at 3646, just before signed_out at 3647 in case 15.
            case 16:
                return new StringResource("string:account_signed_out_body", "account_signed_out_body", ResourceItems.of(
                        3503L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 143L));
            case 17:
                return new StringResource("string:account_signed_out_hint", "account_signed_out_hint", ResourceItems.of(
                        1724L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 59L));
            case 18:
                return new StringResource("string:account_devices", "account_devices", ResourceItems.of(
                        2709L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 19:
                return new StringResource("string:account_signing_in", "account_signing_in", ResourceItems.of(
                        3694L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 20:
                return new StringResource("string:account_title", "account_title", ResourceItems.of(
                        3741L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 21:
                return new StringResource("string:action_about", "action_about", ResourceItems.of(
                        3783L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 22:
                return new StringResource("string:account_deleted_signed_out_none", "account_deleted_signed_out_none", ResourceItems.of(
                        2215L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 143L));
            case 23:
                return new StringResource("string:action_cancel", "action_cancel", ResourceItems.of(
                        3812L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 24:
                return new StringResource("string:action_close", "action_close", ResourceItems.of(
                        3842L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 28L));
            case 25:
                return new StringResource("string:action_done", "action_done", ResourceItems.of(
                        3871L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 26:
                return new StringResource("string:action_forget", "action_forget", ResourceItems.of(
                        3899L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 27:
                return new StringResource("string:action_rename", "action_rename", ResourceItems.of(
                        3929L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 29L));
            case 28:
                return new StringResource("string:action_save", "action_save", ResourceItems.of(
                        3959L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            // Takes every index not listed above, so 29, -1 or Integer.MAX_VALUE all return
            // account_mac_removed with 594 and 115 in the devices file. A wrong index therefore
            // gives this string rather than an exception.
            default:
                return new StringResource("string:account_mac_removed", "account_mac_removed", ResourceItems.of(
                        594L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 115L));
        }
    }
}
