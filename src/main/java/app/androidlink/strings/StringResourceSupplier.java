package app.androidlink.strings;

import function.Action;
import reader.ResourceReader;
import resource.StringResource;

/** Builds one string resource, chosen by the index given at construction. */
public final class StringResourceSupplier implements Action {
    /**
     * Set once at construction and the only state, so two suppliers with the same index always
     * pass the same key, path and numbers.
     */
    public final int index;

    public StringResourceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Index order follows neither key names nor source file. Indices 2, 9, 10, 13, 21 and 24
        // read strings_remote_pin, while their neighbours read strings_layout_devices or strings.
        // Renumbering a case changes the string built by every supplier constructed with that
        // number.
        switch (this.index) {
            case 0:
                // Each case pairs a "string:"-prefixed key with one ResourceReader.items call on a
                // single .cvr file. The two numbers are passed through unchanged and differ for
                // every key, so a copied case must not keep another key's numbers.
                return new StringResource("string:remote_stats", ResourceReader.items(10735, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44));
            case 1:
                return new StringResource("string:remote_stop", ResourceReader.items(11718, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 27));
            case 2:
                return new StringResource("string:remote_pin_again", ResourceReader.items(776, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 44));
            case 3:
                return new StringResource("string:remote_stopped_accessibility", ResourceReader.items(10780, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 96));
            case 4:
                return new StringResource("string:remote_stopped_busy", ResourceReader.items(10877, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 75));
            case 5:
                return new StringResource("string:remote_stopped_device_off", ResourceReader.items(10953, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 173));
            case 6:
                return new StringResource("string:remote_stopped_ended", ResourceReader.items(11127, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 76));
            case 7:
                return new StringResource("string:remote_stopped_failed", ResourceReader.items(11204, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 73));
            case 8:
                return new StringResource("string:remote_stopped_idle", ResourceReader.items(11278, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 79));
            case 9:
                return new StringResource("string:remote_lockout_ignore", ResourceReader.items(604, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 37));
            case 10:
                return new StringResource("string:remote_stopped_no_pin", ResourceReader.items(2915, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 149));
            case 11:
                return new StringResource("string:remote_stopped_off", ResourceReader.items(11358, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 146));
            case 12:
                return new StringResource("string:remote_stopped_screen_recording", ResourceReader.items(11505, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 103));
            case 13:
                return new StringResource("string:remote_pin_allow", ResourceReader.items(905, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 32));
            case 14:
                return new StringResource("string:remote_stopped_title", ResourceReader.items(11609, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 56));
            case 15:
                return new StringResource("string:remote_stopped_user", ResourceReader.items(11666, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 51));
            case 16:
                return new StringResource("string:remote_tab", ResourceReader.items(11818, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 50));
            case 17:
                return new StringResource("string:remote_tab_move", ResourceReader.items(11746, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 71));
            case 18:
                return new StringResource("string:settings_available_after_linking", ResourceReader.items(24823, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 72));
            case 19:
                return new StringResource("string:settings_connection", ResourceReader.items(24896, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43));
            case 20:
                return new StringResource("string:settings_delete_message_history", ResourceReader.items(25028, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63));
            case 21:
                return new StringResource("string:remote_lockout_title", ResourceReader.items(642, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 52));
            case 22:
                return new StringResource("string:settings_delete_message_history_confirm", ResourceReader.items(24940, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 87));
            case 23:
                return new StringResource("string:settings_keep_message_history", ResourceReader.items(25271, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 65));
            case 24:
                return new StringResource("string:remote_pin_allow_reason", ResourceReader.items(821, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 83));
            case 25:
                return new StringResource("string:settings_keep_message_history_body", ResourceReader.items(25092, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 178));
            case 26:
                return new StringResource("string:settings_keep_screen_on", ResourceReader.items(25498, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55));
            case 27:
                return new StringResource("string:settings_keep_screen_on_body", ResourceReader.items(25337, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 160));
            case 28:
                return new StringResource("string:settings_linked_macs", ResourceReader.items(25680, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44));
            // Every index other than 0 to 28 lands here, so 29, -1 and 500 all yield
            // settings_linked_macs_none instead of failing. A bad index is therefore never
            // reported, and a new key needs its own case rather than falling through to this one.
            default:
                return new StringResource("string:settings_linked_macs_none", ResourceReader.items(25554, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 125));
        }
    }
}
