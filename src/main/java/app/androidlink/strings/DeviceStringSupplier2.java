package app.androidlink.strings;

/**
 * Builds one of thirty string entries, chosen by index. Each case pairs a "string:" key with a
 * call to k.j_2.w that names the file holding the text. A key and its file must stay together,
 * because moving a key to another case or file changes which text is loaded under it.
 */
public final class DeviceStringSupplier2 implements gg.a_2 {
    /**
     * Set once at construction. Values 0 to 28 each select their own case, and any other value,
     * negative ones included, falls to the default entry.
     */
    public final int index;

    public DeviceStringSupplier2(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Every call builds a new ph.e0_2 and nothing is cached here, so repeated calls return
        // distinct objects built from equal arguments.
        switch (this.index) {
            // Case numbers do not follow key order. Cases 0, 6, 11, 18 and 22 read
            // strings_cameras, 1 to 5, 7, 8 and 17 read strings, and the rest read
            // strings_layout_window.
            case 0:
                return new ph.e0_2("string:cameras_offline", k.j_2.w(3648L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 35L));
            case 1:
                return new ph.e0_2("string:connection_reset", k.j_2.w(10755L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 2:
                return new ph.e0_2("string:connection_reset_action", k.j_2.w(10388L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
            case 3:
                return new ph.e0_2("string:connection_reset_body", k.j_2.w(10448L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 229L));
            case 4:
                return new ph.e0_2("string:connection_reset_confirm", k.j_2.w(10678L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 76L));
            case 5:
                return new ph.e0_2("string:connection_state_connected", k.j_2.w(10796L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 6:
                return new ph.e0_2("string:cameras_leave_full", k.j_2.w(3270L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 50L));
            case 7:
                return new ph.e0_2("string:connection_state_no_display", k.j_2.w(10843L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
            case 8:
                return new ph.e0_2("string:connection_state_ready", k.j_2.w(10895L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 38L));
            case 9:
                return new ph.e0_2("string:device_action_camera", k.j_2.w(131L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 10:
                return new ph.e0_2("string:device_action_extend", k.j_2.w(180L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 11:
                return new ph.e0_2("string:cameras_offline_body", k.j_2.w(3591L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 56L));
            case 12:
                return new ph.e0_2("string:device_action_finder", k.j_2.w(217L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 13:
                return new ph.e0_2("string:device_action_mirror", k.j_2.w(266L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 14:
                return new ph.e0_2("string:device_action_send_file", k.j_2.w(303L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 47L));
            case 15:
                return new ph.e0_2("string:device_action_stop_extending", k.j_2.w(351L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 56L));
            case 16:
                return new ph.e0_2("string:device_action_stop_mirroring", k.j_2.w(408L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 56L));
            case 17:
                return new ph.e0_2("string:device_app_name", k.j_2.w(10934L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 31L));
            case 18:
                return new ph.e0_2("string:cameras_listen", k.j_2.w(3371L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 30L));
            case 19:
                return new ph.e0_2("string:device_arrange", k.j_2.w(621L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 58L));
            case 20:
                return new ph.e0_2("string:device_arrange_body", k.j_2.w(465L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 155L));
            case 21:
                return new ph.e0_2("string:device_brightness", k.j_2.w(828L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 41L));
            case 22:
                return new ph.e0_2("string:cameras_opening", k.j_2.w(3684L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 43L));
            case 23:
                return new ph.e0_2("string:device_brightness_body", k.j_2.w(680L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 66L));
            case 24:
                return new ph.e0_2("string:device_brightness_full", k.j_2.w(747L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 38L));
            case 25:
                return new ph.e0_2("string:device_brightness_own", k.j_2.w(786L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 41L));
            case 26:
                return new ph.e0_2("string:device_clipboard", k.j_2.w(1092L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 27:
                return new ph.e0_2("string:device_clipboard_copy", k.j_2.w(870L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 37L));
            case 28:
                return new ph.e0_2("string:device_clipboard_latest", k.j_2.w(908L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 63L));
            // Covers index 29 and everything outside 0 to 28, so 30 and -1 both return
            // device_clipboard_none.
            default:
                return new ph.e0_2("string:device_clipboard_none", k.j_2.w(972L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 65L));
        }
    }
}
