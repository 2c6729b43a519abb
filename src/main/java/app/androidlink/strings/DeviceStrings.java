package app.androidlink.strings;

import functions.Action;
import res.ResourceReader;
import resources.StringResource;

// String resources from strings_cameras, strings_layout_window and strings_onboarding_device
public final class DeviceStrings implements Action {
    /**
     * Selects the single resource that invoke() returns, and stays fixed for the instance's life.
     */
    public final int index;

    /**
     * Any int is accepted. A value past 28 or below 0 lands on the default branch.
     */
    public DeviceStrings(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Cases interleave three files (cameras at 0, 3, 12, 14, 24 and 25), so lookup is by
        // number, not by key or file. A caller holding an index sees a different string if cases
        // are renumbered. A fresh StringResource is returned on every call.
        switch (index) {
            case 0: return new StringResource("string:cameras_listening", ResourceReader.item(3321L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 49L));
            case 1: return new StringResource("string:device_clipboard_send", ResourceReader.item(1038L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 53L));
            case 2: return new StringResource("string:device_connect", ResourceReader.item(1129L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 34L));
            case 3: return new StringResource("string:cameras_photo", ResourceReader.item(3853L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 29L));
            case 4: return new StringResource("string:device_disconnect", ResourceReader.item(1164L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 41L));
            case 5: return new StringResource("string:device_display", ResourceReader.item(1206L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 34L));
            // In the file, device_forget_confirm comes before device_forget: 1241 + 65 + 1 = 1307.
            case 6: return new StringResource("string:device_forget", ResourceReader.item(1307L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 49L));
            case 7: return new StringResource("string:device_forget_confirm", ResourceReader.item(1241L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 65L));
            case 8: return new StringResource("string:device_messages", ResourceReader.item(1486L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 47L));
            case 9: return new StringResource("string:device_messages_none", ResourceReader.item(1357L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 128L));
            case 10: return new StringResource("string:device_notifications", ResourceReader.item(1968L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 11: return new StringResource("string:device_notifications_apps", ResourceReader.item(1656L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 65L));
            case 12: return new StringResource("string:cameras_live", ResourceReader.item(3402L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 36L));
            case 13: return new StringResource("string:device_notifications_apps_default", ResourceReader.item(1534L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 121L));
            // In strings_cameras, each first number is the previous entry's first number plus its
            // second plus one. For example, 3728 + 64 + 1 = 3793 for cameras_photo_saved, then
            // 3793 + 59 + 1 = 3853 for cameras_photo.
            case 14: return new StringResource("string:cameras_photo_failed", ResourceReader.item(3728L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 64L));
            case 15: return new StringResource("string:device_notifications_fewer", ResourceReader.item(1722L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 50L));
            case 16: return new StringResource("string:device_notifications_messaging_off", ResourceReader.item(1773L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 74L));
            case 17: return new StringResource("string:device_notifications_messaging_on", ResourceReader.item(1848L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 73L));
            case 18: return new StringResource("string:device_notifications_more", ResourceReader.item(1922L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 45L));
            // The strings_onboarding_device chain starts at 10: 10 + 158 + 1 = 169 for the next
            // entry, and so on up to 553 + 82 + 1 = 636.
            case 19: return new StringResource("string:device_onboarding_account_body", ResourceReader.item(10L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 158L));
            case 20: return new StringResource("string:device_onboarding_all_set_body", ResourceReader.item(169L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 98L));
            case 21: return new StringResource("string:device_onboarding_all_set_clipboard", ResourceReader.item(393L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 55L));
            case 22: return new StringResource("string:device_onboarding_all_set_clipboard_body", ResourceReader.item(268L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 124L));
            case 23: return new StringResource("string:device_onboarding_all_set_notifications", ResourceReader.item(636L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 67L));
            case 24: return new StringResource("string:cameras_look_listen", ResourceReader.item(3439L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 47L));
            case 25: return new StringResource("string:cameras_photo_saved", ResourceReader.item(3793L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 26: return new StringResource("string:device_onboarding_all_set_notifications_off", ResourceReader.item(449L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 103L));
            case 27: return new StringResource("string:device_onboarding_open_app_info", ResourceReader.item(1960L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 59L));
            case 28: return new StringResource("string:device_onboarding_all_set_notifications_on", ResourceReader.item(553L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 82L));
            // Catches index 29 and every unlisted value, so a bad index shows the reconnecting
            // tips instead of failing.
            default: return new StringResource("string:device_onboarding_reconnecting_tips", ResourceReader.item(2020L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 151L));
        }
    }
}
