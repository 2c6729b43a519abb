package app.androidlink.strings;

import function.Action;
import loader.ResourceItems;
import resource.TextResource;

// Builds one of the device string resources, picked by the index given at construction.
public final class DeviceStrings2 implements Action {
    public final int index;

    public DeviceStrings2(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new TextResource("string:device_page_control_right", ResourceItems.create(1102L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 41L));
            case 1:
                return new TextResource("string:device_page_orientation", ResourceItems.create(1216L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 47L));
            case 2:
                return new TextResource("string:device_page_touch", ResourceItems.create(1415L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 57L));
            case 3:
                return new TextResource("string:device_page_touch_body", ResourceItems.create(1264L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 150L));
            case 4:
                return new TextResource("string:device_onboarding_all_set_title", ResourceItems.create(863L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 59L));
            case 5:
                return new TextResource("string:device_position_mac", ResourceItems.create(1473L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 31L));
            case 6:
                return new TextResource("string:device_rename", ResourceItems.create(2073L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 33L));
            case 7:
                return new TextResource("string:device_same_wifi_only", ResourceItems.create(2107L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 61L));
            case 8:
                return new TextResource("string:device_start", ResourceItems.create(2776L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 9:
                return new TextResource("string:device_start_clipboard", ResourceItems.create(2249L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 54L));
            case 10:
                return new TextResource("string:device_onboarding_name_title_device", ResourceItems.create(1479L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 67L));
            case 11:
                return new TextResource("string:device_start_clipboard_body", ResourceItems.create(2169L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 79L));
            case 12:
                return new TextResource("string:device_start_connect", ResourceItems.create(2362L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 40L));
            case 13:
                return new TextResource("string:device_start_connect_body", ResourceItems.create(2304L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 57L));
            case 14:
                return new TextResource("string:device_start_extend", ResourceItems.create(2460L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 35L));
            case 15:
                return new TextResource("string:device_start_extend_body", ResourceItems.create(2403L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 56L));
            case 16:
                return new TextResource("string:device_onboarding_continue", ResourceItems.create(923L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 46L));
            case 17:
                return new TextResource("string:device_start_mirror", ResourceItems.create(2577L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 35L));
            case 18:
                return new TextResource("string:device_start_mirror_body", ResourceItems.create(2496L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 80L));
            case 19:
                return new TextResource("string:device_start_notifications", ResourceItems.create(2705L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 70L));
            case 20:
                return new TextResource("string:device_start_notifications_body", ResourceItems.create(2613L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 91L));
            case 21:
                return new TextResource("string:device_onboarding_name_title_phone", ResourceItems.create(1547L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 62L));
            case 22:
                return new TextResource("string:device_stats_number", ResourceItems.create(10L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 47L));
            case 23:
                return new TextResource("string:device_stats_open", ResourceItems.create(58L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 49L));
            case 24:
                return new TextResource("string:device_stats_show", ResourceItems.create(219L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 45L));
            case 25:
                return new TextResource("string:device_stats_show_body", ResourceItems.create(108L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 110L));
            case 26:
                return new TextResource("string:device_status_extending", ResourceItems.create(2825L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 43L));
            case 27:
                return new TextResource("string:device_status_mirroring", ResourceItems.create(2869L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 43L));
            case 28:
                return new TextResource("string:device_onboarding_extend_body", ResourceItems.create(970L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 65L));
            default:
                return new TextResource("string:device_touch", ResourceItems.create(1784L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 28L));
        }
    }
}
