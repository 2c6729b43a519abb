package app.androidlink.strings;

import function.Action;
import loader.ResourceItems;
import resource.TextResource;

// Builds one of the device list and disclosure string resources, picked by the index given at construction.
public final class DevicesDisclosureStrings implements Action {
    public final int index;

    public DevicesDisclosureStrings(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new TextResource("string:devices_ask_on", ResourceItems.create(1813L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 38L));
            case 1:
                return new TextResource("string:devices_asked", ResourceItems.create(1852L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 69L));
            case 2:
                return new TextResource("string:device_onboarding_notifications_access", ResourceItems.create(1610L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 74L));
            case 3:
                return new TextResource("string:devices_key", ResourceItems.create(1922L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 31L));
            case 4:
                return new TextResource("string:devices_linked_on", ResourceItems.create(1954L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 45L));
            case 5:
                return new TextResource("string:devices_name_this_mac", ResourceItems.create(2000L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 101L));
            case 6:
                return new TextResource("string:devices_none", ResourceItems.create(2236L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 40L));
            case 7:
                return new TextResource("string:devices_none_body", ResourceItems.create(2102L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 133L));
            case 8:
                return new TextResource("string:devices_on_account", ResourceItems.create(2277L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 58L));
            case 9:
                return new TextResource("string:devices_refresh", ResourceItems.create(2383L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 10:
                return new TextResource("string:device_onboarding_extend_link", ResourceItems.create(1036L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 69L));
            case 11:
                return new TextResource("string:devices_refreshing", ResourceItems.create(2336L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 46L));
            case 12:
                return new TextResource("string:devices_remove", ResourceItems.create(2644L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 54L));
            case 13:
                return new TextResource("string:device_onboarding_notifications_body", ResourceItems.create(1685L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 132L));
            case 14:
                return new TextResource("string:devices_remove_body", ResourceItems.create(2419L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 179L));
            case 15:
                return new TextResource("string:devices_remove_title", ResourceItems.create(2599L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44L));
            case 16:
                return new TextResource("string:devices_show_key", ResourceItems.create(2699L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36L));
            case 17:
                return new TextResource("string:devices_subtitle", ResourceItems.create(2736L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 120L));
            case 18:
                return new TextResource("string:devices_this_mac", ResourceItems.create(2955L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36L));
            case 19:
                return new TextResource("string:devices_this_mac_linked", ResourceItems.create(2857L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 39L));
            case 20:
                return new TextResource("string:devices_this_mac_standing", ResourceItems.create(2897L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 21:
                return new TextResource("string:devices_use_with_mac", ResourceItems.create(2992L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 52L));
            case 22:
                return new TextResource("string:device_onboarding_extend_title", ResourceItems.create(1106L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 66L));
            case 23:
                return new TextResource("string:disclosure_accessibility_body", ResourceItems.create(10L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 505L));
            case 24:
                return new TextResource("string:device_onboarding_notifications_off", ResourceItems.create(1818L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 47L));
            case 25:
                return new TextResource("string:disclosure_accessibility_title", ResourceItems.create(516L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 86L));
            case 26:
                return new TextResource("string:disclosure_all_files_body", ResourceItems.create(603L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 561L));
            case 27:
                return new TextResource("string:disclosure_all_files_title", ResourceItems.create(1165L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 74L));
            case 28:
                return new TextResource("string:disclosure_battery_body", ResourceItems.create(1240L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 423L));
            default:
                return new TextResource("string:disclosure_battery_title", ResourceItems.create(1664L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 80L));
        }
    }
}
