/*
 * Maps an integer index to one Compose Multiplatform string resource, so that a Kotlin lazy
 * initializer can call invoke() with no arguments and get the resource for the index fixed at
 * construction. Each call builds a new StringResource. Its id is the key prefixed with "string:",
 * and its items come from ResourceItems.of given a .cvr file path and two numbers. Nothing is
 * cached here, so a caller that wants one shared instance must wrap the factory in LazyKt.lazy, as
 * StringResources6 does with MiscStringFactory. The index is the only state and never changes
 * after construction.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the raw Function0 interface, so invoke() is typed Object and callers must cast its
 * result to StringResource.
 */
public final class GeneralStringFactory implements Function0 {

    /* Selects which string resource invoke() builds. */
    public final int index;

    /**
     * Accepts any int without checking. Values 0 to 28 pick a named case, and every other value,
     * whether negative or 29 and above, yields the default entry without an error. Because the
     * field is final, one instance always produces the same key, and a different key needs a new
     * instance.
     */
    public GeneralStringFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // The dispatch order is not alphabetical: find_* keys sit at 0, 8, 12, 19 and 24, between
        // the general_* keys. An index must therefore be matched against its case here rather than
        // inferred from sorted key names. Example: index 8 returns id "string:find_screen_title"
        // and key "find_screen_title", read from strings_find.commonMain.cvr.
        switch (this.index) {
            case 0:
                // Every case passes the key twice, once bare and once behind the "string:" prefix
                // as the id, so editing one without the other makes the pair disagree.
                return new StringResource("string:find_off_link_device", "find_off_link_device", ResourceItems.of(117L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 180L));
            case 1:
                // The path chooses which .cvr file the text is read from. This case and case 21
                // use strings.commonMain.cvr, while every other case uses the find, layout_window
                // or stats file.
                return new StringResource("string:general_check_updates", "general_check_updates", ResourceItems.of(14312L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 53L));
            case 2:
                // Cases that share a file differ only in their key and in the two numbers handed
                // to ResourceItems.of. Those numbers are not derived from the index, so they must
                // move with their key whenever cases are reordered or renumbered.
                return new StringResource("string:general_control", "general_control", ResourceItems.of(3752L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 51L));
            case 3:
                return new StringResource("string:general_control_allowed", "general_control_allowed", ResourceItems.of(3216L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 87L));
            case 4:
                return new StringResource("string:general_control_body", "general_control_body", ResourceItems.of(3304L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 204L));
            case 5:
                return new StringResource("string:general_control_needs_allow", "general_control_needs_allow", ResourceItems.of(3509L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 115L));
            case 6:
                return new StringResource("string:general_control_none", "general_control_none", ResourceItems.of(3625L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 88L));
            case 7:
                return new StringResource("string:general_control_ready", "general_control_ready", ResourceItems.of(3714L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 37L));
            case 8:
                return new StringResource("string:find_screen_title", "find_screen_title", ResourceItems.of(860L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 37L));
            case 9:
                return new StringResource("string:general_displays", "general_displays", ResourceItems.of(3962L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 10:
                return new StringResource("string:general_displays_body", "general_displays_body", ResourceItems.of(3804L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 157L));
            case 11:
                return new StringResource("string:general_messages_shortcut", "general_messages_shortcut", ResourceItems.of(4078L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 69L));
            case 12:
                return new StringResource("string:find_off_link_phone", "find_off_link_phone", ResourceItems.of(298L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 179L));
            case 13:
                return new StringResource("string:general_messages_shortcut_body", "general_messages_shortcut_body", ResourceItems.of(3999L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 78L));
            case 14:
                return new StringResource("string:general_open_at_login_body", "general_open_at_login_body", ResourceItems.of(4148L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 118L));
            case 15:
                return new StringResource("string:general_shortcut_none", "general_shortcut_none", ResourceItems.of(4267L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 37L));
            case 16:
                return new StringResource("string:general_shortcut_recording", "general_shortcut_recording", ResourceItems.of(4305L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 58L));
            case 17:
                return new StringResource("string:general_shortcut_reset", "general_shortcut_reset", ResourceItems.of(4364L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 38L));
            case 18:
                return new StringResource("string:general_show_in_menu_bar", "general_show_in_menu_bar", ResourceItems.of(4509L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 60L));
            case 19:
                return new StringResource("string:find_screen_torch", "find_screen_torch", ResourceItems.of(898L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 37L));
            case 20:
                return new StringResource("string:general_show_in_menu_bar_body", "general_show_in_menu_bar_body", ResourceItems.of(4403L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 105L));
            case 21:
                return new StringResource("string:general_show_log", "general_show_log", ResourceItems.of(14366L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            case 22:
                return new StringResource("string:general_stats", "general_stats", ResourceItems.of(997L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 45L));
            case 23:
                return new StringResource("string:general_stats_device", "general_stats_device", ResourceItems.of(437L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 36L));
            case 24:
                return new StringResource("string:find_ring", "find_ring", ResourceItems.of(559L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 25L));
            case 25:
                return new StringResource("string:general_stats_device_auto", "general_stats_device_auto", ResourceItems.of(265L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 85L));
            case 26:
                return new StringResource("string:general_stats_device_body", "general_stats_device_body", ResourceItems.of(351L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 85L));
            case 27:
                return new StringResource("string:general_stats_in_menu_bar", "general_stats_in_menu_bar", ResourceItems.of(605L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 69L));
            case 28:
                return new StringResource("string:general_stats_in_menu_bar_body", "general_stats_in_menu_bar_body", ResourceItems.of(474L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 130L));
            // Catches index 29 and every out-of-range value, so a bad index never throws here.
            // Example: new GeneralStringFactory(-1).invoke() and new
            // GeneralStringFactory(29).invoke() both return key "general_stats_number" from
            // strings_stats.commonMain.cvr.
            default:
                return new StringResource("string:general_stats_number", "general_stats_number", ResourceItems.of(745L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 60L));
        }
    }
}
