/*
 * Maps a fixed int kind to one Compose Multiplatform StringResource, with keys in the files_,
 * finder_, disclosure_, find_ and general_ groups, each pointing into one of four .cvr tables. The
 * object is a Kotlin Function0, so a caller can hand it to LazyKt.lazy, as StringResources5 does,
 * and the resource is then built only when that Lazy is first read. Every invoke call runs the
 * switch again and returns a new StringResource. Because kind never changes after construction,
 * one instance always produces the same key.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds no state but kind, so two instances with the same kind act as the same factory; nothing
 * here compares or caches them.
 */
public final class FilesStrings implements Function0 {
    /**
     * Selects the switch branch: values 0 to 28 each name one entry, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;

    /**
     * Accepts any int without a check; an out-of-range kind does not fail here or in invoke, it
     * yields the default resource.
     */
    public FilesStrings(int kind) {
        this.kind = kind;
    }

    // Each kind builds one string resource from its offset and length in a .cvr file.
    @Override
    public final Object invoke() {
        // Case numbers follow neither key order nor table order. Kinds 2, 4, 14 and 15 read
        // strings_disclosure, kinds 16, 18 and 27 read strings_find, kinds 25, 26, 28 and the
        // default read strings_layout_window, and the rest read strings.commonMain. Each branch
        // passes the key twice, once as the id with a string: prefix and once bare, so a renamed
        // key must change in both places on that branch.
        switch (kind) {
            case 0:
                // files_search_empty_title covers 68 units from 12722; unlike most entries here,
                // no other span in this switch starts right after it.
                return new StringResource("string:files_search_empty_title", "files_search_empty_title",
                        ResourceItems.of(12722L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        68L));
            case 1:
                // In one table, each offset + length + 1 gives the next entry's offset: 12893 + 50
                // + 1 = 12944 (case 6), and case 3 gives 12836 + 56 + 1 = 12893, this entry. The
                // numbers therefore have to change together with the .cvr file they point into.
                return new StringResource("string:files_selected", "files_selected",
                        ResourceItems.of(12893L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        50L));
            case 2:
                // The disclosure entries chain the same way: 4325 + 106 + 1 = 4432 is case 14, and
                // case 4 gives 6532 + 92 + 1 = 6625, which is case 15.
                return new StringResource("string:disclosure_mac_accessibility_title", "disclosure_mac_accessibility_title",
                        ResourceItems.of(4325L,
                        "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 106L));
            case 3:
                return new StringResource("string:files_selected_count", "files_selected_count",
                        ResourceItems.of(12836L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        56L));
            case 4:
                return new StringResource("string:disclosure_notification_access_title", "disclosure_notification_access_title",
                        ResourceItems.of(6532L,
                        "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 92L));
            case 5:
                return new StringResource("string:files_settings_browse", "files_settings_browse",
                        ResourceItems.of(13027L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        65L));
            case 6:
                return new StringResource("string:files_settings_browse_body", "files_settings_browse_body",
                        ResourceItems.of(12944L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        82L));
            case 7:
                return new StringResource("string:files_settings_finder", "files_settings_finder",
                        ResourceItems.of(13268L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        65L));
            case 8:
                // 13093 + 174 + 1 = 13268, the offset of files_settings_finder in case 7, so in
                // the table the body comes before its title.
                return new StringResource("string:files_settings_finder_body", "files_settings_finder_body",
                        ResourceItems.of(13093L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        174L));
            case 9:
                return new StringResource("string:files_settings_hidden", "files_settings_hidden",
                        ResourceItems.of(13334L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        53L));
            case 10:
                return new StringResource("string:files_show_hidden", "files_show_hidden",
                        ResourceItems.of(13388L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        49L));
            case 11:
                return new StringResource("string:files_storage", "files_storage",
                        ResourceItems.of(13438L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        33L));
            case 12:
                return new StringResource("string:files_up", "files_up",
                        ResourceItems.of(13501L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        40L));
            case 13:
                return new StringResource("string:files_upload", "files_upload",
                        ResourceItems.of(13472L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        28L));
            case 14:
                return new StringResource("string:disclosure_mac_camera_extension_body", "disclosure_mac_camera_extension_body",
                        ResourceItems.of(4432L,
                        "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 356L));
            case 15:
                return new StringResource("string:disclosure_open_settings", "disclosure_open_settings",
                        ResourceItems.of(6625L,
                        "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 60L));
            case 16:
                // strings_find starts its first entry here at offset 10, not 0, and 10 + 49 + 1 =
                // 60 is where find_look_device in case 18 begins.
                return new StringResource("string:find_found_device", "find_found_device",
                        ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr",
                        49L));
            case 17:
                // finder_body has the largest length in this switch, 379; 13542 + 379 + 1 = 13922,
                // the start of case 19, which leads on to 14082, 14135, 14170, 14227 and 14267.
                return new StringResource("string:finder_body", "finder_body",
                        ResourceItems.of(13542L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        379L));
            case 18:
                return new StringResource("string:find_look_device", "find_look_device",
                        ResourceItems.of(60L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr",
                        56L));
            case 19:
                return new StringResource("string:finder_enabled_body", "finder_enabled_body",
                        ResourceItems.of(13922L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        159L));
            case 20:
                return new StringResource("string:finder_enabled_title", "finder_enabled_title",
                        ResourceItems.of(14082L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        52L));
            case 21:
                return new StringResource("string:finder_not_now", "finder_not_now",
                        ResourceItems.of(14135L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        34L));
            case 22:
                return new StringResource("string:finder_open_settings", "finder_open_settings",
                        ResourceItems.of(14170L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        56L));
            case 23:
                return new StringResource("string:finder_show", "finder_show",
                        ResourceItems.of(14227L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        39L));
            case 24:
                return new StringResource("string:finder_title", "finder_title",
                        ResourceItems.of(14267L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr",
                        44L));
            case 25:
                // The strings_layout_window entries chain as 2913 (case 25), 2937 (case 26), 2989
                // (default) and 3171 (case 28); for example 2989 + 181 + 1 = 3171.
                return new StringResource("string:general_app", "general_app",
                        ResourceItems.of(2913L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr",
                        23L));
            case 26:
                return new StringResource("string:general_arrange", "general_arrange",
                        ResourceItems.of(2937L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr",
                        51L));
            case 27:
                return new StringResource("string:find_screen_loud", "find_screen_loud",
                        ResourceItems.of(807L,
                        "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 52L));
            case 28:
                return new StringResource("string:general_auto_connect", "general_auto_connect",
                        ResourceItems.of(3171L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr",
                        44L));
            // Kind 29 and every value outside 0 to 28 land here, so new FilesStrings(-1).invoke()
            // and new FilesStrings(30).invoke() both return general_auto_connect_body rather than
            // throwing.
            default:
                return new StringResource("string:general_auto_connect_body", "general_auto_connect_body",
                        ResourceItems.of(2989L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr",
                        181L));
        }
    }
}
