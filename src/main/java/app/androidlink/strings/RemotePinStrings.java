/*
 * Supplies one of thirty Compose string resources, chosen by an integer index given at
 * construction, through a Function0 whose invoke switches on that index. Each branch builds a new
 * StringResource from an id string:<key>, the key, and a resource item that ResourceItems.of
 * returns for a file path and two numbers. Most entries come from strings_remote_pin; indices 19,
 * 20, 22 to 26, 28 and the default come from strings_layout_devices. Indices 0 to 28 each select
 * one entry, and every other value falls to the default, remote_sound_on.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// String resources from strings_remote_pin and strings_layout_devices
public final class RemotePinStrings implements Function0 {
    /**
     * Set once by the constructor and read by invoke on every call, so one instance always yields
     * the same entry.
     */
    public final int index;

    /**
     * There is no bounds check, so an index such as 30 or -5 is stored as given and later returns
     * remote_sound_on.
     */
    public RemotePinStrings(int index) {
        this.index = index;
    }

    /**
     * Every branch returns a StringResource, so a caller may cast the Object result. No result is
     * cached, and each call builds a new one.
     */
    @Override
    public final Object invoke() {
        // Case order is not alphabetical: 3, 10, 15 and 27 place remote_lockout and remote_page
        // entries among the remote_pin ones. A new entry should be added as a new case, because
        // shifting existing numbers would give callers built with older indices different text.
        switch (index) {
            // The number before the path and the number after it differ from entry to entry and go
            // to ResourceItems.of as they stand. For example, this entry passes 2073 and 34, and
            // index 1 passes 2108 and 31 for the same file.
            case 0: return new StringResource("string:remote_pin_new", "remote_pin_new", ResourceItems.of(2073L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 34L));
            case 1: return new StringResource("string:remote_pin_next", "remote_pin_next", ResourceItems.of(2108L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 31L));
            case 2: return new StringResource("string:remote_pin_no_devices", "remote_pin_no_devices", ResourceItems.of(2140L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 97L));
            case 3: return new StringResource("string:remote_lockout_allow", "remote_lockout_allow", ResourceItems.of(390L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 36L));
            case 4: return new StringResource("string:remote_pin_remember", "remote_pin_remember", ResourceItems.of(2238L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 55L));
            case 5: return new StringResource("string:remote_pin_save", "remote_pin_save", ResourceItems.of(2294L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 31L));
            case 6: return new StringResource("string:remote_pin_show", "remote_pin_show", ResourceItems.of(2326L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 31L));
            case 7: return new StringResource("string:remote_pin_skipping", "remote_pin_skipping", ResourceItems.of(2358L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 59L));
            case 8: return new StringResource("string:remote_pin_status_asks", "remote_pin_status_asks", ResourceItems.of(2418L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 46L));
            case 9: return new StringResource("string:remote_pin_status_locked", "remote_pin_status_locked", ResourceItems.of(2465L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 52L));
            case 10: return new StringResource("string:remote_page_subtitle", "remote_page_subtitle", ResourceItems.of(695L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 80L));
            case 11: return new StringResource("string:remote_pin_status_remembered", "remote_pin_status_remembered", ResourceItems.of(2518L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 56L));
            case 12: return new StringResource("string:remote_pin_step", "remote_pin_step", ResourceItems.of(2575L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 43L));
            case 13: return new StringResource("string:remote_pin_try_again", "remote_pin_try_again", ResourceItems.of(2619L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 44L));
            case 14: return new StringResource("string:remote_pin_unlock", "remote_pin_unlock", ResourceItems.of(2664L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 33L));
            case 15: return new StringResource("string:remote_lockout_block", "remote_lockout_block", ResourceItems.of(427L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 44L));
            case 16: return new StringResource("string:remote_pin_wait", "remote_pin_wait", ResourceItems.of(2807L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 47L));
            case 17: return new StringResource("string:remote_pin_wait_body", "remote_pin_wait_body", ResourceItems.of(2698L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 108L));
            case 18: return new StringResource("string:remote_pin_wrong", "remote_pin_wrong", ResourceItems.of(2855L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 36L));
            // From here most entries switch to strings_layout_devices. This affects only which
            // path is passed; the StringResource is built the same way.
            case 19: return new StringResource("string:remote_reconnect", "remote_reconnect", ResourceItems.of(10329L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36L));
            case 20: return new StringResource("string:remote_screen", "remote_screen", ResourceItems.of(10366L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
            // Index 21, the short remote_pin key, sits between two strings_layout_devices entries
            // but still reads strings_remote_pin, so the path has to be checked case by case.
            case 21: return new StringResource("string:remote_pin", "remote_pin", ResourceItems.of(2892L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 22L));
            case 22: return new StringResource("string:remote_session_mouse", "remote_session_mouse", ResourceItems.of(10408L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
            case 23: return new StringResource("string:remote_session_sound_off", "remote_session_sound_off", ResourceItems.of(10457L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 56L));
            case 24: return new StringResource("string:remote_session_sound_on", "remote_session_sound_on", ResourceItems.of(10514L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 25: return new StringResource("string:remote_session_trackpad", "remote_session_trackpad", ResourceItems.of(10570L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 26: return new StringResource("string:remote_settings", "remote_settings", ResourceItems.of(10626L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
            case 27: return new StringResource("string:remote_lockout_body", "remote_lockout_body", ResourceItems.of(472L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 131L));
            case 28: return new StringResource("string:remote_sound_off", "remote_sound_off", ResourceItems.of(10662L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 36L));
            // Covers index 29 and every out-of-range value, so a wrong index shows this text
            // rather than throwing.
            default: return new StringResource("string:remote_sound_on", "remote_sound_on", ResourceItems.of(10699L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 35L));
        }
    }
}
