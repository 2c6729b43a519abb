/*
 * Builds Compose StringResource objects on demand from a fixed table of keys. The class implements
 * Kotlin's Function0, so an instance can be handed to LazyKt.lazy or called directly, and invoke
 * picks the resource by the index set in the constructor. Each call constructs a new
 * StringResource, which leaves any caching to the caller, for example a Lazy holder. The keys are
 * spread over three .cvr files: strings_layout_devices, strings_remote_pin and strings.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/** Builds one string resource, chosen by the index given at construction. */
public final class StringResourceSupplier implements Function0 {
    /**
     * Public, final and fixed at construction. It is read on every invoke, so a given instance
     * always yields the same key. Nothing checks its range.
     */
    public final int index;

    /**
     * Accepts any int, including negatives. An index outside 0 to 28 fails neither here nor in
     * invoke; it selects the default case.
     */
    public StringResourceSupplier(int i) {
        this.index = i;
    }

    /**
     * Returns Object because Function0 is used raw, so callers must cast the result to
     * StringResource.
     */
    @Override
    public final Object invoke() {
        // Indices 0 to 28 each have an explicit case, and every other value falls to default. For
        // example, index 13 yields remote_pin_allow from strings_remote_pin and index 28 yields
        // settings_linked_macs, while 29, 40 and -1 all yield settings_linked_macs_none. Adding an
        // explicit case 29 would therefore change what index 29 returns. The cases follow neither
        // key order nor file order, so the index is the only stable way to name a resource.
        switch (this.index) {
            case 0:
                // Each case pairs a "string:"-prefixed key with one ResourceItems.of call on a
                // single .cvr file. The two numbers are passed through unchanged and differ for
                // every key, so a copied case must not keep another key's numbers.
                return new StringResource("string:remote_stats", "remote_stats", ResourceItems.of(10735, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 44));
            case 1:
                return new StringResource("string:remote_stop", "remote_stop", ResourceItems.of(11718, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 27));
            case 2:
                // Cases 2, 9, 10, 13, 21 and 24 read strings_remote_pin rather than
                // strings_layout_devices. If a string moves between files, its key and its file
                // path must be changed together.
                return new StringResource("string:remote_pin_again", "remote_pin_again", ResourceItems.of(776, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 44));
            case 3:
                return new StringResource("string:remote_stopped_accessibility", "remote_stopped_accessibility", ResourceItems.of(10780, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 96));
            case 4:
                return new StringResource("string:remote_stopped_busy", "remote_stopped_busy", ResourceItems.of(10877, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 75));
            case 5:
                return new StringResource("string:remote_stopped_device_off", "remote_stopped_device_off", ResourceItems.of(10953, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 173));
            case 6:
                return new StringResource("string:remote_stopped_ended", "remote_stopped_ended", ResourceItems.of(11127, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 76));
            case 7:
                return new StringResource("string:remote_stopped_failed", "remote_stopped_failed", ResourceItems.of(11204, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 73));
            case 8:
                return new StringResource("string:remote_stopped_idle", "remote_stopped_idle", ResourceItems.of(11278, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 79));
            case 9:
                return new StringResource("string:remote_lockout_ignore", "remote_lockout_ignore", ResourceItems.of(604, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 37));
            case 10:
                return new StringResource("string:remote_stopped_no_pin", "remote_stopped_no_pin", ResourceItems.of(2915, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 149));
            case 11:
                return new StringResource("string:remote_stopped_off", "remote_stopped_off", ResourceItems.of(11358, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 146));
            case 12:
                return new StringResource("string:remote_stopped_screen_recording", "remote_stopped_screen_recording", ResourceItems.of(11505, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 103));
            case 13:
                return new StringResource("string:remote_pin_allow", "remote_pin_allow", ResourceItems.of(905, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 32));
            case 14:
                return new StringResource("string:remote_stopped_title", "remote_stopped_title", ResourceItems.of(11609, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 56));
            case 15:
                return new StringResource("string:remote_stopped_user", "remote_stopped_user", ResourceItems.of(11666, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 51));
            case 16:
                return new StringResource("string:remote_tab", "remote_tab", ResourceItems.of(11818, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 50));
            case 17:
                return new StringResource("string:remote_tab_move", "remote_tab_move", ResourceItems.of(11746, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 71));
            case 18:
                // Cases 18 to 20, 22, 23 and 25 to 28, together with the default, read the shared
                // strings.commonMain.cvr file instead of either of the other two files.
                return new StringResource("string:settings_available_after_linking", "settings_available_after_linking", ResourceItems.of(24823, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 72));
            case 19:
                return new StringResource("string:settings_connection", "settings_connection", ResourceItems.of(24896, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 43));
            case 20:
                return new StringResource("string:settings_delete_message_history", "settings_delete_message_history", ResourceItems.of(25028, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63));
            case 21:
                return new StringResource("string:remote_lockout_title", "remote_lockout_title", ResourceItems.of(642, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 52));
            case 22:
                return new StringResource("string:settings_delete_message_history_confirm", "settings_delete_message_history_confirm", ResourceItems.of(24940, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 87));
            case 23:
                return new StringResource("string:settings_keep_message_history", "settings_keep_message_history", ResourceItems.of(25271, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 65));
            case 24:
                return new StringResource("string:remote_pin_allow_reason", "remote_pin_allow_reason", ResourceItems.of(821, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 83));
            case 25:
                return new StringResource("string:settings_keep_message_history_body", "settings_keep_message_history_body", ResourceItems.of(25092, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 178));
            case 26:
                return new StringResource("string:settings_keep_screen_on", "settings_keep_screen_on", ResourceItems.of(25498, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55));
            case 27:
                return new StringResource("string:settings_keep_screen_on_body", "settings_keep_screen_on_body", ResourceItems.of(25337, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 160));
            case 28:
                return new StringResource("string:settings_linked_macs", "settings_linked_macs", ResourceItems.of(25680, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44));
            // Handles index 29 and every value that has no case. An unmatched index therefore
            // returns settings_linked_macs_none instead of throwing.
            default:
                return new StringResource("string:settings_linked_macs_none", "settings_linked_macs_none", ResourceItems.of(25554, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 125));
        }
    }
}
