/*
 * Selects one StringResource by integer index through a single switch, so one Function0 class can
 * supply thirty distinct text entries. A caller fixes the index in the constructor and later calls
 * invoke(), which takes no arguments and, through the raw Function0 type, returns an Object the
 * caller must cast. The entries draw on three resource files under
 * composeResources/app.androidlink.ui.resources/values: strings_cameras with five cases, strings
 * with eight and strings_layout_window with seventeen, the default included.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds one of thirty string entries, chosen by index. Each case pairs a "string:" key with a
 * call to ResourceItems.of that names the file holding the text. A key and its file must stay together,
 * because moving a key to another case or file changes which text is loaded under it.
 */
public final class DeviceStringSupplier2 implements Function0 {
    /**
     * Set once in the constructor and read on every invoke(); since it is final, a given supplier
     * always yields the same entry. No range is enforced, so any value outside 0 to 28 selects the
     * default case.
     */
    public final int index;

    /**
     * Stores the index without checking it, so a wrong index is never reported here and shows up
     * only as the default entry when invoke() runs.
     */
    public DeviceStringSupplier2(int i) {
        this.index = i;
    }

    /**
     * Overrides the raw Function0 method, so the compiler checks nothing about the result; each
     * branch still returns a StringResource, so a caller's cast to that type succeeds for any
     * index.
     */
    @Override
    public final Object invoke() {
        // Every call builds a new StringResource and nothing is cached here, so repeated calls return
        // distinct objects built from equal arguments.
        switch (this.index) {
            // Cases are not grouped by file: 0, 6, 11, 18 and 22 read strings_cameras, while the
            // cases around them read strings or strings_layout_window.
            case 0:
                // In every case the second argument is the first with its "string:" prefix
                // removed, as with "string:cameras_offline" and "cameras_offline" here, so an edit
                // to one of them breaks that pairing unless the other changes with it.
                return new StringResource("string:cameras_offline", "cameras_offline", ResourceItems.of(3648L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 35L));
            case 1:
                // Cases 1 to 5, 7, 8 and 17 share strings.commonMain.cvr and differ only in the
                // key and in the two numbers passed beside the path.
                return new StringResource("string:connection_reset", "connection_reset", ResourceItems.of(10755L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 40L));
            case 2:
                return new StringResource("string:connection_reset_action", "connection_reset_action", ResourceItems.of(10388L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
            case 3:
                return new StringResource("string:connection_reset_body", "connection_reset_body", ResourceItems.of(10448L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 229L));
            case 4:
                return new StringResource("string:connection_reset_confirm", "connection_reset_confirm", ResourceItems.of(10678L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 76L));
            // Cases 5, 7 and 8 are the three connection_state entries, yet case 6 between them
            // reads strings_cameras, so case numbers do not follow key order.
            case 5:
                return new StringResource("string:connection_state_connected", "connection_state_connected", ResourceItems.of(10796L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 6:
                return new StringResource("string:cameras_leave_full", "cameras_leave_full", ResourceItems.of(3270L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 50L));
            case 7:
                return new StringResource("string:connection_state_no_display", "connection_state_no_display", ResourceItems.of(10843L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
            case 8:
                return new StringResource("string:connection_state_ready", "connection_state_ready", ResourceItems.of(10895L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 38L));
            case 9:
                // Cases 9, 10, 12 to 16, 19 to 21, 23 to 28 and the default all read
                // strings_layout_window.commonMain.cvr.
                return new StringResource("string:device_action_camera", "device_action_camera", ResourceItems.of(131L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 10:
                return new StringResource("string:device_action_extend", "device_action_extend", ResourceItems.of(180L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 11:
                return new StringResource("string:cameras_offline_body", "cameras_offline_body", ResourceItems.of(3591L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 56L));
            case 12:
                return new StringResource("string:device_action_finder", "device_action_finder", ResourceItems.of(217L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 48L));
            case 13:
                return new StringResource("string:device_action_mirror", "device_action_mirror", ResourceItems.of(266L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 14:
                return new StringResource("string:device_action_send_file", "device_action_send_file", ResourceItems.of(303L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 47L));
            case 15:
                return new StringResource("string:device_action_stop_extending", "device_action_stop_extending", ResourceItems.of(351L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 56L));
            case 16:
                return new StringResource("string:device_action_stop_mirroring", "device_action_stop_mirroring", ResourceItems.of(408L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 56L));
            case 17:
                // The key prefix does not decide the file: device_app_name reads
                // strings.commonMain.cvr, while the device_ keys around it read
                // strings_layout_window.commonMain.cvr.
                return new StringResource("string:device_app_name", "device_app_name", ResourceItems.of(10934L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 31L));
            case 18:
                return new StringResource("string:cameras_listen", "cameras_listen", ResourceItems.of(3371L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 30L));
            case 19:
                return new StringResource("string:device_arrange", "device_arrange", ResourceItems.of(621L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 58L));
            case 20:
                return new StringResource("string:device_arrange_body", "device_arrange_body", ResourceItems.of(465L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 155L));
            case 21:
                return new StringResource("string:device_brightness", "device_brightness", ResourceItems.of(828L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 41L));
            case 22:
                return new StringResource("string:cameras_opening", "cameras_opening", ResourceItems.of(3684L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 43L));
            case 23:
                return new StringResource("string:device_brightness_body", "device_brightness_body", ResourceItems.of(680L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 66L));
            case 24:
                return new StringResource("string:device_brightness_full", "device_brightness_full", ResourceItems.of(747L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 38L));
            case 25:
                return new StringResource("string:device_brightness_own", "device_brightness_own", ResourceItems.of(786L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 41L));
            case 26:
                return new StringResource("string:device_clipboard", "device_clipboard", ResourceItems.of(1092L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 27:
                return new StringResource("string:device_clipboard_copy", "device_clipboard_copy", ResourceItems.of(870L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 37L));
            case 28:
                return new StringResource("string:device_clipboard_latest", "device_clipboard_latest", ResourceItems.of(908L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 63L));
            // Taken by 29 and by every other index not matched above, so 30, -1 or
            // Integer.MAX_VALUE also return device_clipboard_none rather than throwing.
            default:
                return new StringResource("string:device_clipboard_none", "device_clipboard_none", ResourceItems.of(972L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 65L));
        }
    }
}
