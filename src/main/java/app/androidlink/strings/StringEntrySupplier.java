/*
 * Turns a fixed int index into a Compose Multiplatform StringResource for settings, remote and
 * setup text, drawn from four .cvr files: strings, strings_layout_devices, strings_remote_pin and
 * strings_access. StringResources4 stores several of these wrapped in Lazy fields, for example
 * settingsMacLinked with index 0. For those fields, invoke runs on the field's first getValue and
 * the Lazy keeps the result. Any index outside 0 to 28 lands on the default entry.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds one StringResource picked by index; StringResources4 wraps instances in LazyKt.lazy.
 * Each case carries its own key, file path and two numbers, and not every case reads the same
 * file. When a case is edited, its key, path and numbers have to move together.
 */
public final class StringEntrySupplier implements Function0 {
    /**
     * Chosen by the caller and final. StringResources4 uses 0 to 2, 4 and 6 to 14 for its settings
     * fields, and any int outside 0 to 28 selects the default.
     */
    public final int index;

    /**
     * No range check: a value such as 30 or -5 is accepted and resolves to
     * setup_perm_file_provider when invoke runs.
     */
    public StringEntrySupplier(int i) {
        this.index = i;
    }

    /**
     * The Lazy in StringResources4 calls this once and caches the value. A direct call builds a
     * new StringResource and a new ResourceItems.of result each time, so comparing two results
     * with == gives false even for the same index.
     */
    @Override
    public final Object invoke() {
        // Index order is not key order: remote_ and setup_ keys are interleaved among settings_
        // keys, so the key for an index must be read from its case. For example, 3 is
        // remote_mac_allowed, placed between settings_media_body and settings_message_app_off.
        switch (this.index) {
            case 0:
                // Backs StringResources4.settingsMacLinked. The strings.commonMain path is a
                // literal repeated in every case that reads that file, so renaming the file means
                // editing each such case.
                return new StringResource("string:settings_mac_linked", "settings_mac_linked",
                        ResourceItems.of(25725L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        43L));
            case 1:
                return new StringResource("string:settings_media", "settings_media",
                        ResourceItems.of(25861L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        46L));
            case 2:
                return new StringResource("string:settings_media_body", "settings_media_body",
                        ResourceItems.of(25769L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        91L));
            case 3:
                // First case to read strings_layout_devices; cases 11, 12 and 15 read it too.
                return new StringResource("string:remote_mac_allowed", "remote_mac_allowed",
                        ResourceItems.of(10181L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        70L));
            case 4:
                return new StringResource("string:settings_message_app_off", "settings_message_app_off",
                        ResourceItems.of(25908L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        48L));
            case 5:
                // strings_remote_pin is read only here and in case 16.
                return new StringResource("string:remote_pin_back", "remote_pin_back",
                        ResourceItems.of(938L,
                        "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 31L));
            case 6:
                return new StringResource("string:settings_message_apps_more", "settings_message_apps_more",
                        ResourceItems.of(25957L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        42L));
            case 7:
                return new StringResource("string:settings_message_history", "settings_message_history",
                        ResourceItems.of(26000L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        52L));
            case 8:
                // Cases 8 and 9 have first numbers 26108 and 26053, which fall as the index rises.
                // These values cannot be worked out from neighbouring cases and must be copied
                // exactly along with the key.
                return new StringResource("string:settings_message_stored", "settings_message_stored",
                        ResourceItems.of(26108L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        59L));
            case 9:
                return new StringResource("string:settings_message_stored_counts", "settings_message_stored_counts",
                        ResourceItems.of(26053L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        54L));
            case 10:
                return new StringResource("string:settings_notifications_body", "settings_notifications_body",
                        ResourceItems.of(26168L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        75L));
            case 11:
                // Backs settingsRemoteKeyboard, and case 12 backs settingsRemoteKeyboardBody. Both
                // read strings_layout_devices, unlike the settings_ entries on either side, which
                // read strings.
                return new StringResource("string:settings_remote_keyboard", "settings_remote_keyboard",
                        ResourceItems.of(12027L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        68L));
            case 12:
                return new StringResource("string:settings_remote_keyboard_body", "settings_remote_keyboard_body",
                        ResourceItems.of(11869L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        157L));
            case 13:
                // Index 13 backs settingsSectionAppearance and 14 backs settingsSectionClipboard;
                // indices 17 and 19 hold further settings_section_ keys in this switch.
                return new StringResource("string:settings_section_appearance", "settings_section_appearance",
                        ResourceItems.of(26244L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        51L));
            case 14:
                return new StringResource("string:settings_section_clipboard", "settings_section_clipboard",
                        ResourceItems.of(26296L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        46L));
            case 15:
                return new StringResource("string:remote_mac_allowed_body", "remote_mac_allowed_body",
                        ResourceItems.of(10025L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr",
                        155L));
            case 16:
                return new StringResource("string:remote_pin_body", "remote_pin_body",
                        ResourceItems.of(970L,
                        "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 83L));
            case 17:
                return new StringResource("string:settings_section_display", "settings_section_display",
                        ResourceItems.of(26343L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        44L));
            case 18:
                // From this case on, most entries read strings_access. Case 19,
                // settings_section_link, is the one exception, reading strings between two
                // strings_access cases.
                return new StringResource("string:setup_detail_mirror", "setup_detail_mirror",
                        ResourceItems.of(6383L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 71L));
            case 19:
                return new StringResource("string:settings_section_link", "settings_section_link",
                        ResourceItems.of(26388L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        37L));
            case 20:
                return new StringResource("string:setup_detail_notifications", "setup_detail_notifications",
                        ResourceItems.of(6455L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 78L));
            case 21:
                return new StringResource("string:setup_done", "setup_done",
                        ResourceItems.of(6534L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 26L));
            case 22:
                return new StringResource("string:setup_kind_device", "setup_kind_device",
                        ResourceItems.of(6561L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 33L));
            case 23:
                return new StringResource("string:setup_kind_mac", "setup_kind_mac",
                        ResourceItems.of(6595L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 26L));
            case 24:
                return new StringResource("string:setup_open_at_login_body", "setup_open_at_login_body",
                        ResourceItems.of(6622L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 120L));
            case 25:
                return new StringResource("string:setup_perm_accessibility", "setup_perm_accessibility",
                        ResourceItems.of(6743L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 52L));
            case 26:
                return new StringResource("string:setup_perm_all_files", "setup_perm_all_files",
                        ResourceItems.of(6796L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 52L));
            case 27:
                return new StringResource("string:setup_perm_camera", "setup_perm_camera",
                        ResourceItems.of(6849L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 33L));
            case 28:
                return new StringResource("string:setup_choose_title", "setup_choose_title",
                        ResourceItems.of(5726L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 50L));
            // Handles index 29 and every other value outside 0 to 28, negatives included. A new
            // entry needs its own numbered case, since changing this branch would change the text
            // for every unlisted index.
            default:
                return new StringResource("string:setup_perm_file_provider", "setup_perm_file_provider",
                        ResourceItems.of(6883L,
                        "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 40L));
        }
    }
}
