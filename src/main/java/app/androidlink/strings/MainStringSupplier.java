/*
 * Turns an int chosen at construction into one Compose StringResource each time invoke runs.
 * Labels 0 through 28 each select their own key, and every other value lands on the
 * home_send_clipboard default. Each branch names its key, one of four .cvr files under
 * composeResources/app.androidlink.ui.resources/values, and two numbers, all passed together to
 * ResourceItems.of. classId is the only input and instances share no state, so calls need no
 * particular order.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Same shape as InstallStringSupplier and WatchStringSupplier: one final int field, a constructor
 * that stores it, and a switch in invoke. Only the table of keys differs.
 */
public final class MainStringSupplier implements Function0 {
    /**
     * Set once by the constructor and never changed, so the key an instance returns is fixed for
     * its lifetime. Being public, it can be read from outside to see which entry the instance will
     * produce.
     */
    public final int classId;

    /**
     * No range check here. Any int is accepted, and a value outside 0 to 28 shows up only when
     * invoke falls through to the default.
     */
    public MainStringSupplier(int i) {
        this.classId = i;
    }

    /**
     * The declared type is Object to fit Function0, but every branch returns a new StringResource and
     * none returns null, so callers may cast. Nothing is cached, so each call builds a separate
     * object with the same key.
     */
    @Override // Function0
    public final Object invoke() {
        int i = this.classId;
        // Only the label numbers decide which branch runs, not the order of the cases. A label's
        // number is what callers rely on, so renumbering a case changes the text for every caller
        // that passes that number.
        switch (i) {
            case 10:
                // The key, the file path and the two numbers are handed together to
                // ResourceItems.of and are not checked against each other here. Edit
                // them as one unit.
                return new StringResource("string:home_clipboard_none", "home_clipboard_none", ResourceItems.of(14670L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 107L));
            case 20:
                // Labels 19, 20 and 21 are the only entries read from
                // strings_layout_window.commonMain.cvr. The other home_ keys in this switch point
                // at strings.commonMain.cvr.
                return new StringResource("string:home_first_step_open", "home_first_step_open", ResourceItems.of(4674L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 116L));
            case 23:
                return new StringResource("string:home_last_copied_sent", "home_last_copied_sent", ResourceItems.of(15240L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 69L));
            case 27:
                return new StringResource("string:home_screen_body", "home_screen_body", ResourceItems.of(15646L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 104L));
            case 3:
                // Labels 1, 2 and 3 read strings_stats.commonMain.cvr. Moving the general_stats
                // keys to another file means updating the path in all three branches.
                return new StringResource("string:general_stats_warn_body", "general_stats_warn_body", ResourceItems.of(806L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 115L));
            case 13:
                return new StringResource("string:home_connected_many", "home_connected_many", ResourceItems.of(14981L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
            case 19:
                return new StringResource("string:home_first_step_get", "home_first_step_get", ResourceItems.of(4570L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 103L));
            case 6:
                // The find_ keys at labels 0, 6, 11, 18 and 22 use strings_find.commonMain.cvr,
                // the same file InstallStringSupplier uses for its find_ keys.
                return new StringResource("string:find_ring_device", "find_ring_device", ResourceItems.of(478L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 36L));
            case 15:
                return new StringResource("string:home_devices", "home_devices", ResourceItems.of(15092L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 7:
                return new StringResource("string:general_update_up_to_date", "general_update_up_to_date", ResourceItems.of(14536L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 69L));
            case 5:
                return new StringResource("string:general_update_checking", "general_update_checking", ResourceItems.of(14472L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
            case 16:
                return new StringResource("string:home_extending_many", "home_extending_many", ResourceItems.of(15125L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
            case 26:
                return new StringResource("string:home_screen", "home_screen", ResourceItems.of(15751L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 27L));
            case 0:
                return new StringResource("string:find_shortcut", "find_shortcut", ResourceItems.of(936L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 29L));
            case 18:
                return new StringResource("string:find_ringing_device", "find_ringing_device", ResourceItems.of(515L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 43L));
            case 2:
                return new StringResource("string:general_stats_warn", "general_stats_warn", ResourceItems.of(922L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 74L));
            // Trace for classId 4: the switch jumps here and builds general_update_available from
            // strings.commonMain.cvr with the numbers 14403 and 68. The neighbouring
            // general_update keys at labels 5 and 7 use the same file.
            case 4:
                return new StringResource("string:general_update_available", "general_update_available", ResourceItems.of(14403L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 68L));
            case 28:
                return new StringResource("string:home_screen_body_off", "home_screen_body_off", ResourceItems.of(15569L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 76L));
            case 24:
                return new StringResource("string:home_no_devices", "home_no_devices", ResourceItems.of(15310L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 195L));
            case 22:
                return new StringResource("string:find_timer_no_torch", "find_timer_no_torch", ResourceItems.of(992L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 55L));
            case 1:
                return new StringResource("string:general_stats_number_body", "general_stats_number_body", ResourceItems.of(675L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 69L));
            case 17:
                return new StringResource("string:home_extending_one", "home_extending_one", ResourceItems.of(15189L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            case 9:
                return new StringResource("string:home_clipboard_body", "home_clipboard_body", ResourceItems.of(14606L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
            // Labels 8, 9 and 10 hold the home_clipboard keys. The default's home_send_clipboard
            // key has no label of its own and is reached only through an unlisted number.
            case 8:
                return new StringResource("string:home_clipboard", "home_clipboard", ResourceItems.of(14778L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 11:
                return new StringResource("string:find_stop", "find_stop", ResourceItems.of(966L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 25L));
            case 12:
                return new StringResource("string:home_connected_body", "home_connected_body", ResourceItems.of(14825L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 155L));
            case 14:
                return new StringResource("string:home_connected_one", "home_connected_one", ResourceItems.of(15041L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            case 21:
                return new StringResource("string:home_first_title", "home_first_title", ResourceItems.of(4791L, "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr", 56L));
            case 25:
                return new StringResource("string:home_notifications", "home_notifications", ResourceItems.of(15506L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 62L));
            // Taken for any int outside 0 to 28, for example 29 or -5, and returns
            // home_send_clipboard. A number missing from the table is not reported; it just shows
            // this text.
            default:
                return new StringResource("string:home_send_clipboard", "home_send_clipboard", ResourceItems.of(15779L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
        }
    }
}
