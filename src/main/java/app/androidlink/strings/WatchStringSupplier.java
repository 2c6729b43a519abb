/*
 * Resolves a construction-time int to one Compose StringResource per invoke call, covering the
 * watch_, tv_remote_ and waiting keys. Labels 0 through 28 each choose a separate key, and any
 * other int takes the watch_now_look default. Each branch passes its key, one of three .cvr files
 * under composeResources/app.androidlink.ui.resources/values, and two numbers together to
 * ResourceItems.of. classId is the only input and instances share nothing, so invoke may be called
 * repeatedly in any order.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Matches MainStringSupplier and InstallStringSupplier in shape, but the same number means a
 * different key in each class. For example, 0 is watch_history_look here, find_shortcut in
 * MainStringSupplier and find_screen_keys in InstallStringSupplier.
 */
public final class WatchStringSupplier implements Function0 {
    /**
     * Final and assigned only in the constructor, with no setter, so every call on one instance
     * returns the same key.
     */
    public final int classId;

    /**
     * Stores the value as given. Negative or large numbers are accepted and later map to the
     * default branch.
     */
    public WatchStringSupplier(int i) {
        this.classId = i;
    }

    /**
     * Each branch returns a freshly built StringResource, never null. The Object return type is
     * only what Function0 declares. Repeated calls create new objects rather than reusing one.
     */
    @Override // Function0
    public final Object invoke() {
        int i = this.classId;
        // The cases are out of numeric order, which does not affect dispatch; only the label
        // values pick the branch. Renumbering a label changes the key every caller with that
        // number receives.
        switch (i) {
            case 12:
                // Key, path and both numbers are passed as a set to ResourceItems.of.
                // Change them together; this code does not cross-check them.
                return new StringResource("string:watch_notice_ask_look", "watch_notice_ask_look", ResourceItems.of(6430L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 53L));
            case 4:
                return new StringResource("string:watch_history_row", "watch_history_row", ResourceItems.of(5939L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 41L));
            case 18:
                return new StringResource("string:watch_notice_camera", "watch_notice_camera", ResourceItems.of(6812L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 39L));
            case 22:
                return new StringResource("string:watch_notice_not_now", "watch_notice_not_now", ResourceItems.of(6939L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 40L));
            case 6:
                return new StringResource("string:watch_internet_body", "watch_internet_body", ResourceItems.of(6015L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 99L));
            case 0:
                return new StringResource("string:watch_history_look", "watch_history_look", ResourceItems.of(5793L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 54L));
            case 17:
                return new StringResource("string:watch_notice_body_mic", "watch_notice_body_mic", ResourceItems.of(6636L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 81L));
            case 8:
                return new StringResource("string:watch_nobody", "watch_nobody", ResourceItems.of(6223L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 28L));
            // Labels 3, 10, 15 and 27 read tv_remote_ keys from strings_tvremote.commonMain.cvr.
            // For example, classId 15 builds tv_remote_later with the numbers 1377 and 43.
            case 15:
                return new StringResource("string:tv_remote_later", "tv_remote_later", ResourceItems.of(1377L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 43L));
            case 13:
                return new StringResource("string:watch_notice_ask_title", "watch_notice_ask_title", ResourceItems.of(6484L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 70L));
            case 26:
                return new StringResource("string:watch_now", "watch_now", ResourceItems.of(7219L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 57L));
            case 28:
                return new StringResource("string:watch_now_listen", "watch_now_listen", ResourceItems.of(7127L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 48L));
            case 19:
                return new StringResource("string:watch_notice_keep", "watch_notice_keep", ResourceItems.of(6852L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 41L));
            case 10:
                return new StringResource("string:tv_remote_waking", "tv_remote_waking", ResourceItems.of(1732L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 44L));
            case 9:
                return new StringResource("string:watch_notice_ask_body", "watch_notice_ask_body", ResourceItems.of(6252L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 117L));
            // Label 21 is the only branch in this switch that reads strings.commonMain.cvr rather
            // than the cameras or tvremote files. Check edits to this entry against that file.
            case 21:
                return new StringResource("string:waiting_body", "waiting_body", ResourceItems.of(27984L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 84L));
            case 11:
                return new StringResource("string:watch_notice_ask_listen", "watch_notice_ask_listen", ResourceItems.of(6370L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 3:
                return new StringResource("string:tv_remote_key_volume_up", "tv_remote_key_volume_up", ResourceItems.of(1333L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 43L));
            case 23:
                return new StringResource("string:watch_notice_start", "watch_notice_start", ResourceItems.of(6980L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 34L));
            // The watch_notice keys take labels 9, 11 to 14, 16 to 20 and 22 to 24, all in
            // strings_cameras.commonMain.cvr. Label 25, watch_notification_title, is a different
            // key despite its similar name.
            case 14:
                return new StringResource("string:watch_notice_body", "watch_notice_body", ResourceItems.of(6718L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 93L));
            case 2:
                return new StringResource("string:watch_history_none", "watch_history_none", ResourceItems.of(5848L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 90L));
            case 7:
                return new StringResource("string:watch_my_devices", "watch_my_devices", ResourceItems.of(6170L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 52L));
            case 16:
                return new StringResource("string:watch_notice_body_camera", "watch_notice_body_camera", ResourceItems.of(6555L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 80L));
            case 5:
                return new StringResource("string:watch_internet", "watch_internet", ResourceItems.of(6115L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 54L));
            case 20:
                return new StringResource("string:watch_notice_mic", "watch_notice_mic", ResourceItems.of(6894L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 44L));
            case 25:
                return new StringResource("string:watch_notification_title", "watch_notification_title", ResourceItems.of(7074L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 52L));
            case 1:
                return new StringResource("string:watch_history_look_only", "watch_history_look_only", ResourceItems.of(5753L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 39L));
            case 27:
                return new StringResource("string:tv_remote_no_apps", "tv_remote_no_apps", ResourceItems.of(1421L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 73L));
            case 24:
                return new StringResource("string:watch_notice_title", "watch_notice_title", ResourceItems.of(7015L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 58L));
            // Any int other than 0 to 28, such as 29 or -1, arrives here and gets watch_now_look.
            // Unlike watch_now at 26 and watch_now_listen at 28, this key has no label of its own,
            // so only an unlisted number returns it.
            default:
                return new StringResource("string:watch_now_look", "watch_now_look", ResourceItems.of(7176L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
        }
    }
}
