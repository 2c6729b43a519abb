package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

/**
 * Builds one string entry per index. Callers choose a string by case number, so inserting,
 * removing or renumbering a case changes which text every later caller receives.
 */
public final class GeneralStringFactory implements a_2 {

    /* Selects which string resource invoke() builds. */
    public final int index;

    /**
     * The index is fixed for the life of the object; invoke() alone decides what it maps to.
     */
    public GeneralStringFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Cases mix four resource paths without grouping them. For example, cases 0, 8, 12, 19 and
        // 24 use strings_find, and cases 1 and 21 use strings, so the path must be read per case.
        switch (this.index) {
            case 0:
                // The key, path and both numbers of a case belong together. Within one path, no
                // two cases here share a first number, so moving a key to another case without its
                // numbers mismatches them.
                return new e0_2("string:find_off_link_device", j_2.w(117L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 180L));
            case 1:
                return new e0_2("string:general_check_updates", j_2.w(14312L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 53L));
            case 2:
                return new e0_2("string:general_control", j_2.w(3752L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 51L));
            case 3:
                return new e0_2("string:general_control_allowed", j_2.w(3216L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 87L));
            case 4:
                return new e0_2("string:general_control_body", j_2.w(3304L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 204L));
            case 5:
                return new e0_2("string:general_control_needs_allow", j_2.w(3509L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 115L));
            case 6:
                return new e0_2("string:general_control_none", j_2.w(3625L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 88L));
            case 7:
                return new e0_2("string:general_control_ready", j_2.w(3714L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 37L));
            case 8:
                return new e0_2("string:find_screen_title", j_2.w(860L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 37L));
            case 9:
                return new e0_2("string:general_displays", j_2.w(3962L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 36L));
            case 10:
                return new e0_2("string:general_displays_body", j_2.w(3804L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 157L));
            case 11:
                return new e0_2("string:general_messages_shortcut", j_2.w(4078L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 69L));
            case 12:
                return new e0_2("string:find_off_link_phone", j_2.w(298L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 179L));
            case 13:
                return new e0_2("string:general_messages_shortcut_body", j_2.w(3999L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 78L));
            case 14:
                return new e0_2("string:general_open_at_login_body", j_2.w(4148L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 118L));
            case 15:
                return new e0_2("string:general_shortcut_none", j_2.w(4267L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 37L));
            case 16:
                return new e0_2("string:general_shortcut_recording", j_2.w(4305L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 58L));
            case 17:
                return new e0_2("string:general_shortcut_reset", j_2.w(4364L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 38L));
            case 18:
                return new e0_2("string:general_show_in_menu_bar", j_2.w(4509L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 60L));
            case 19:
                return new e0_2("string:find_screen_torch", j_2.w(898L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 37L));
            case 20:
                return new e0_2("string:general_show_in_menu_bar_body", j_2.w(4403L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 105L));
            case 21:
                return new e0_2("string:general_show_log", j_2.w(14366L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            case 22:
                return new e0_2("string:general_stats", j_2.w(997L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 45L));
            case 23:
                return new e0_2("string:general_stats_device", j_2.w(437L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 36L));
            case 24:
                return new e0_2("string:find_ring", j_2.w(559L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 25L));
            case 25:
                return new e0_2("string:general_stats_device_auto", j_2.w(265L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 85L));
            case 26:
                return new e0_2("string:general_stats_device_body", j_2.w(351L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 85L));
            case 27:
                return new e0_2("string:general_stats_in_menu_bar", j_2.w(605L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 69L));
            case 28:
                return new e0_2("string:general_stats_in_menu_bar_body", j_2.w(474L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 130L));
            // Any index outside 0 to 28, negative or too large, falls through to
            // general_stats_number. A wrong index gives that text rather than an exception.
            default:
                return new e0_2("string:general_stats_number", j_2.w(745L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 60L));
        }
    }
}
