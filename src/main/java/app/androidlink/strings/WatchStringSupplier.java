package app.androidlink.strings;

import gg.Action;
import k.ResourceReader;
import ph.StringResource;

/**
 * Same pattern as the other suppliers: an id fixed at construction selects one StringResource. The
 * class name does not limit the keys. Besides watch_ keys it returns tv_remote_ keys and
 * waiting_body.
 */
public final class WatchStringSupplier implements Action {
    /**
     * Set once in the constructor. The returned key depends on nothing else, so equal ids always
     * give the same key.
     */
    public final int classId;

    /**
     * No range check. Only 0 to 28 have cases. For example, an id of 30 or -5 yields
     * string:watch_now_look, the default, with no error.
     */
    public WatchStringSupplier(int i) {
        this.classId = i;
    }

    /**
     * Each branch returns a freshly built StringResource, never null. The Object return type is
     * only what Action declares. Repeated calls create new objects rather than reusing one.
     */
    @Override // gg.Action
    public final Object invoke() {
        int i = this.classId;
        // The listed order is irrelevant because every case returns. When adding a string, use an
        // id not yet taken, 29 here. A duplicate case label fails to compile, but a missing one
        // just falls to the default.
        switch (i) {
            case 12:
                // Key, path and both numbers are passed as a set to ResourceReader.resourceItems.
                // Change them together; this code does not cross-check them.
                return new StringResource("string:watch_notice_ask_look", ResourceReader.resourceItems(6430L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 53L));
            case 4:
                return new StringResource("string:watch_history_row", ResourceReader.resourceItems(5939L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 41L));
            case 18:
                return new StringResource("string:watch_notice_camera", ResourceReader.resourceItems(6812L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 39L));
            case 22:
                return new StringResource("string:watch_notice_not_now", ResourceReader.resourceItems(6939L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 40L));
            case 6:
                return new StringResource("string:watch_internet_body", ResourceReader.resourceItems(6015L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 99L));
            case 0:
                return new StringResource("string:watch_history_look", ResourceReader.resourceItems(5793L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 54L));
            case 17:
                return new StringResource("string:watch_notice_body_mic", ResourceReader.resourceItems(6636L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 81L));
            case 8:
                return new StringResource("string:watch_nobody", ResourceReader.resourceItems(6223L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 28L));
            case 15:
                // This key reads strings_tvremote, not strings_cameras. The file is chosen per
                // case, not per class.
                return new StringResource("string:tv_remote_later", ResourceReader.resourceItems(1377L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 43L));
            case 13:
                return new StringResource("string:watch_notice_ask_title", ResourceReader.resourceItems(6484L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 70L));
            case 26:
                return new StringResource("string:watch_now", ResourceReader.resourceItems(7219L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 57L));
            case 28:
                return new StringResource("string:watch_now_listen", ResourceReader.resourceItems(7127L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 48L));
            case 19:
                return new StringResource("string:watch_notice_keep", ResourceReader.resourceItems(6852L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 41L));
            case 10:
                return new StringResource("string:tv_remote_waking", ResourceReader.resourceItems(1732L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 44L));
            case 9:
                return new StringResource("string:watch_notice_ask_body", ResourceReader.resourceItems(6252L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 117L));
            case 21:
                // This case draws on strings.commonMain.cvr, the only one in this class that does.
                return new StringResource("string:waiting_body", ResourceReader.resourceItems(27984L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 84L));
            case 11:
                return new StringResource("string:watch_notice_ask_listen", ResourceReader.resourceItems(6370L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 3:
                return new StringResource("string:tv_remote_key_volume_up", ResourceReader.resourceItems(1333L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 43L));
            case 23:
                return new StringResource("string:watch_notice_start", ResourceReader.resourceItems(6980L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 34L));
            case 14:
                return new StringResource("string:watch_notice_body", ResourceReader.resourceItems(6718L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 93L));
            case 2:
                return new StringResource("string:watch_history_none", ResourceReader.resourceItems(5848L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 90L));
            case 7:
                return new StringResource("string:watch_my_devices", ResourceReader.resourceItems(6170L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 52L));
            case 16:
                return new StringResource("string:watch_notice_body_camera", ResourceReader.resourceItems(6555L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 80L));
            case 5:
                return new StringResource("string:watch_internet", ResourceReader.resourceItems(6115L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 54L));
            case 20:
                return new StringResource("string:watch_notice_mic", ResourceReader.resourceItems(6894L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 44L));
            case 25:
                return new StringResource("string:watch_notification_title", ResourceReader.resourceItems(7074L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 52L));
            case 1:
                return new StringResource("string:watch_history_look_only", ResourceReader.resourceItems(5753L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 39L));
            case 27:
                return new StringResource("string:tv_remote_no_apps", ResourceReader.resourceItems(1421L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 73L));
            case 24:
                return new StringResource("string:watch_notice_title", ResourceReader.resourceItems(7015L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 58L));
            // Reached for every id outside 0 to 28. A caller that passes a wrong id gets this
            // text, not an exception.
            default:
                return new StringResource("string:watch_now_look", ResourceReader.resourceItems(7176L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
        }
    }
}
