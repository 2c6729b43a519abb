/*
 * Turns an integer fixed at construction into one Compose Multiplatform StringResource for about,
 * access, account-deletion and permission text. Each invoke call switches on that integer and
 * builds a new resource from three parts: a key, an id that is the same key with a "string:"
 * prefix, and the item that ResourceItems.of returns for a number pair and a generated .cvr file
 * path. Implementing Function0 lets an instance act as a no-argument factory, for example the
 * initializer passed to a kotlin Lazy.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * The index is the only state, so two instances built with the same index produce resources with
 * the same id, key and item arguments, though as separate objects.
 */
public final class AccountPermissionStrings implements Function0 {

    /**
     * Public and final, so it is set once in the constructor and callers can read it. Values 0 to
     * 28 each pick their own case, and every other value reaches the default.
     */
    public final int index;

    /**
     * No range check is made here: new AccountPermissionStrings(-1) or new
     * AccountPermissionStrings(500) is accepted and behaves exactly like index 29 when invoke
     * runs. A wrong index therefore shows up as the wrong text rather than as an exception.
     */
    public AccountPermissionStrings(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Case numbers follow no key order, e.g. about_version_build sits at 1 and
        // about_version_commit at 13 among the account keys. Renumbering or reordering cases
        // changes what every stored index returns.
        switch (this.index) {
            case 0:
                // The id is always "string:" plus the key, e.g. key access_waiting_body gives id
                // "string:access_waiting_body". Both copies are written out in every case and must
                // be edited together.
                return new StringResource("string:access_waiting_body", "access_waiting_body", ResourceItems.of(4314L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 83L));
            case 1:
                return new StringResource("string:about_version_build", "about_version_build", ResourceItems.of(1391L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
            case 2:
                return new StringResource("string:account_connect", "account_connect", ResourceItems.of(2458L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 35L));
            case 3:
                return new StringResource("string:account_connecting", "account_connecting", ResourceItems.of(2411L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 4:
                return new StringResource("string:access_body_bluetooth", "access_body_bluetooth", ResourceItems.of(347L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 97L));
            case 5:
                // Cases 5 to 24 read strings_delete_account.commonMain.cvr except 13, which reads
                // strings.commonMain.cvr, and 15, which reads strings_access.commonMain.cvr. The
                // key prefix alone does not tell which file an entry uses.
                return new StringResource("string:account_delete", "account_delete", ResourceItems.of(2517L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 46L));
            case 6:
                return new StringResource("string:account_delete_body_data", "account_delete_body_data", ResourceItems.of(277L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 188L));
            case 7:
                return new StringResource("string:account_delete_body_devices", "account_delete_body_devices", ResourceItems.of(466L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 111L));
            case 8:
                return new StringResource("string:account_delete_body_google", "account_delete_body_google", ResourceItems.of(578L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 194L));
            case 9:
                return new StringResource("string:account_delete_confirm", "account_delete_confirm", ResourceItems.of(773L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 50L));
            case 10:
                return new StringResource("string:account_delete_failed_title", "account_delete_failed_title", ResourceItems.of(824L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 75L));
            case 11:
                return new StringResource("string:account_delete_rejected", "account_delete_rejected", ResourceItems.of(900L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 139L));
            case 12:
                return new StringResource("string:account_delete_retry", "account_delete_retry", ResourceItems.of(1040L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 40L));
            case 13:
                return new StringResource("string:about_version_commit", "about_version_commit", ResourceItems.of(1455L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 84L));
            case 14:
                return new StringResource("string:account_delete_sign_in", "account_delete_sign_in", ResourceItems.of(1302L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 50L));
            case 15:
                return new StringResource("string:access_body_busy", "access_body_busy", ResourceItems.of(445L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 100L));
            case 16:
                return new StringResource("string:account_delete_sign_in_body", "account_delete_sign_in_body", ResourceItems.of(1081L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 151L));
            case 17:
                return new StringResource("string:account_delete_sign_in_title", "account_delete_sign_in_title", ResourceItems.of(1233L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 68L));
            case 18:
                return new StringResource("string:account_delete_title", "account_delete_title", ResourceItems.of(1353L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 56L));
            case 19:
                return new StringResource("string:account_delete_understand", "account_delete_understand", ResourceItems.of(1410L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 81L));
            case 20:
                return new StringResource("string:account_delete_unreachable", "account_delete_unreachable", ResourceItems.of(1492L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 158L));
            case 21:
                return new StringResource("string:account_deleted_done", "account_deleted_done", ResourceItems.of(1651L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 36L));
            case 22:
                return new StringResource("string:account_deleted_emailed", "account_deleted_emailed", ResourceItems.of(1688L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 103L));
            case 23:
                return new StringResource("string:account_deleted_later", "account_deleted_later", ResourceItems.of(2024L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 49L));
            case 24:
                return new StringResource("string:account_deleted_later_analytics", "account_deleted_later_analytics", ResourceItems.of(1792L, "composeResources/app.androidlink.ui.resources/values/strings_delete_account.commonMain.cvr", 139L));
            case 25:
                return new StringResource("string:about_website", "about_website", ResourceItems.of(1578L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 41L));
            case 26:
                return new StringResource("string:access_body_camera", "access_body_camera", ResourceItems.of(546L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 82L));
            case 27:
                // Only case 27, case 28 and the default read
                // strings_layout_devices.commonMain.cvr.
                return new StringResource("string:permissions_fix", "permissions_fix", ResourceItems.of(6173L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 27L));
            case 28:
                return new StringResource("string:permissions_on_this_phone", "permissions_on_this_phone", ResourceItems.of(7329L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 53L));
            // Serves both as index 29 and as the fallback for any index outside 0 to 28, so no
            // input throws. For example, index 30 returns the permissions_fix_on_mac resource, the
            // same as index 29.
            default:
                return new StringResource("string:permissions_fix_on_mac", "permissions_fix_on_mac", ResourceItems.of(6126L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 46L));
        }
    }
}
