/*
 * Maps an integer index fixed at construction to one Compose resource descriptor, all of them in a
 * single shared values file. A caller builds an instance with an index and passes it wherever a
 * no-argument function is expected. Each invoke builds and returns a new resource object for that
 * index. Nothing is cached or shared between instances. Indexes 0 to 124 each have their own
 * entry. Any other int, negative or past 124, falls to the default toggle_title entry.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.PluralStringResource;
import org.jetbrains.compose.resources.StringResource;

/**
 * The entries that the screens read from the holders by name (CardStrings, KeyboardStrings, the
 * added members of StringResources*, ...), in strings_app.commonMain.cvr. Returns one resource
 * chosen by the index fixed at construction; the last index is the default.
 */
public final class AppStringSupplier implements Function0 {
    /**
     * Read only by invoke's switch. It is public and final, so callers can see which entry a
     * supplier stands for, but it never changes after construction.
     */
    public final int index;

    /**
     * No range check is made here. An out-of-range index shows up only in invoke, as the default
     * entry rather than an exception. For example, new AppStringSupplier(3) later yields
     * type_text, and new AppStringSupplier(500) yields toggle_title.
     */
    public AppStringSupplier(int index) {
        this.index = index;
    }

    /**
     * Implements the raw Function0, so Kotlin sees it as () -> Any? and callers cast the result.
     * Every case returns a StringResource except case 19, which returns a PluralStringResource.
     */
    @Override // Function0
    public final Object invoke() {
        // A new resource object is allocated on each call, so two calls on one supplier return
        // distinct instances built from the same arguments.
        switch (this.index) {
            // In every case the first argument is the second one prefixed by its kind ("string:"
            // everywhere but case 19). The third argument names the same cvr path in all 126
            // returns, so moving that file means changing each of them.
            case 0:
                return new StringResource("string:card_message", "card_message", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
            // move_app_forward at 1 pairs with move_app_back at 29. The two are not adjacent, so
            // neither can be reached from the other by adding one.
            case 1:
                return new StringResource("string:move_app_forward", "move_app_forward", ResourceItems.of(47L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 52L));
            case 2:
                return new StringResource("string:not_connected", "not_connected", ResourceItems.of(100L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            // Worked example: new AppStringSupplier(3).invoke() returns the resource whose id is
            // string:type_text and whose name is type_text.
            case 3:
                return new StringResource("string:type_text", "type_text", ResourceItems.of(142L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L));
            case 4:
                return new StringResource("string:waking", "waking", ResourceItems.of(172L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 22L));
            case 5:
                return new StringResource("string:section_title", "section_title", ResourceItems.of(195L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            case 6:
                return new StringResource("string:choose_layout", "choose_layout", ResourceItems.of(237L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            case 7:
                return new StringResource("string:collapse_format", "collapse_format", ResourceItems.of(279L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            case 8:
                return new StringResource("string:expand_format", "expand_format", ResourceItems.of(323L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 37L));
            // mac_name at 9 and pc_name at 10 are adjacent, so from 9, adding one gives the other
            // device name.
            case 9:
                return new StringResource("string:mac_name", "mac_name", ResourceItems.of(361L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 28L));
            case 10:
                return new StringResource("string:pc_name", "pc_name", ResourceItems.of(390L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L));
            // Indexes 11 to 17 run in alphabetical key order (bluetooth through usb). off_network
            // at 18 follows them out of that order.
            case 11:
                return new StringResource("string:bluetooth", "bluetooth", ResourceItems.of(418L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L));
            case 12:
                return new StringResource("string:file", "file", ResourceItems.of(448L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 20L));
            case 13:
                return new StringResource("string:generic", "generic", ResourceItems.of(469L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L));
            case 14:
                return new StringResource("string:image", "image", ResourceItems.of(497L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 21L));
            case 15:
                return new StringResource("string:network", "network", ResourceItems.of(519L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L));
            case 16:
                return new StringResource("string:preview", "preview", ResourceItems.of(547L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L));
            case 17:
                return new StringResource("string:usb", "usb", ResourceItems.of(575L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 15L));
            case 18:
                return new StringResource("string:off_network", "off_network", ResourceItems.of(591L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 35L));
            // This is the only plural entry. Its id prefix is "plurals:" and it returns a
            // PluralStringResource, so it must be read as a plural with a quantity, not as a plain
            // string. The zero-count text count_none is a separate plain entry at 93.
            case 19:
                return new PluralStringResource("plurals:count_plural", "count_plural", ResourceItems.of(8200L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 104L));
            // Indexes 20 to 37 run in alphabetical key order from action_label to volume_up. A new
            // key cannot be slotted in alphabetically without renumbering every later index, and
            // every caller holding one.
            case 20:
                return new StringResource("string:action_label", "action_label", ResourceItems.of(708L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 44L));
            case 21:
                return new StringResource("string:back", "back", ResourceItems.of(753L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 20L));
            case 22:
                return new StringResource("string:cant_wake", "cant_wake", ResourceItems.of(774L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L));
            case 23:
                return new StringResource("string:connect", "connect", ResourceItems.of(804L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L));
            case 24:
                return new StringResource("string:connecting", "connecting", ResourceItems.of(832L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 34L));
            case 25:
                return new StringResource("string:down", "down", ResourceItems.of(867L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 20L));
            // The four directions are not together: down is 25, left 27, right 34 and up 35.
            case 26:
                return new StringResource("string:home", "home", ResourceItems.of(888L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 20L));
            case 27:
                return new StringResource("string:left", "left", ResourceItems.of(909L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 20L));
            case 28:
                return new StringResource("string:menu", "menu", ResourceItems.of(930L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 20L));
            case 29:
                return new StringResource("string:move_app_back", "move_app_back", ResourceItems.of(951L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 45L));
            case 30:
                return new StringResource("string:mute", "mute", ResourceItems.of(997L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 20L));
            case 31:
                return new StringResource("string:old_android", "old_android", ResourceItems.of(1018L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 35L));
            case 32:
                return new StringResource("string:pointer_off", "pointer_off", ResourceItems.of(1054L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 35L));
            case 33:
                return new StringResource("string:power", "power", ResourceItems.of(1090L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 21L));
            case 34:
                return new StringResource("string:right", "right", ResourceItems.of(1112L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 21L));
            case 35:
                return new StringResource("string:up", "up", ResourceItems.of(1134L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 14L));
            case 36:
                return new StringResource("string:volume_down", "volume_down", ResourceItems.of(1149L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 35L));
            // volume_down at 36 and volume_up at 37 are adjacent, so 36 plus one gives the
            // opposite step.
            case 37:
                return new StringResource("string:volume_up", "volume_up", ResourceItems.of(1185L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L));
            // Indexes 38 to 41 are the unnumbered permission entries. permission_title at 41 has
            // no suffix and is distinct from the numbered permission_title_0 to _7 at 53 to 60.
            case 38:
                return new StringResource("string:permission_allow_blocked", "permission_allow_blocked", ResourceItems.of(1215L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 64L));
            case 39:
                return new StringResource("string:permission_body", "permission_body", ResourceItems.of(1280L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            case 40:
                return new StringResource("string:permission_note", "permission_note", ResourceItems.of(1324L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            case 41:
                return new StringResource("string:permission_title", "permission_title", ResourceItems.of(1368L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 48L));
            case 42:
                return new StringResource("string:remote_stopped_schedule", "remote_stopped_schedule", ResourceItems.of(1417L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 63L));
            // Keys 43 to 45 share the remote_strings_2_settings prefix in both id and name. 44 and
            // 45 differ only by the _none suffix on the second.
            case 43:
                return new StringResource("string:remote_strings_2_settings_keep_screen_on_body", "remote_strings_2_settings_keep_screen_on_body", ResourceItems.of(1481L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 113L));
            case 44:
                return new StringResource("string:remote_strings_2_settings_linked_macs", "remote_strings_2_settings_linked_macs", ResourceItems.of(1595L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 97L));
            case 45:
                return new StringResource("string:remote_strings_2_settings_linked_macs_none", "remote_strings_2_settings_linked_macs_none", ResourceItems.of(1693L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 106L));
            case 46:
                return new StringResource("string:row_title", "row_title", ResourceItems.of(1800L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L));
            // From 47 to 75 the keys again run alphabetically, fifth_section_title through
            // volume_title, with the eight numbered permission titles inside the run.
            case 47:
                return new StringResource("string:fifth_section_title", "fifth_section_title", ResourceItems.of(1830L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 48:
                return new StringResource("string:first_mode_label", "first_mode_label", ResourceItems.of(1886L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 48L));
            // The eight section titles are scattered across the table: first is 49, second 106,
            // third 74, fourth 112, fifth 47, sixth 67, seventh 107, eighth 114. A title cannot be
            // found by adding its ordinal to a base.
            case 49:
                return new StringResource("string:first_section_title", "first_section_title", ResourceItems.of(1935L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 50:
                return new StringResource("string:grant_action_label", "grant_action_label", ResourceItems.of(1991L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 51:
                return new StringResource("string:heading", "heading", ResourceItems.of(2042L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L));
            case 52:
                return new StringResource("string:level_hint", "level_hint", ResourceItems.of(2070L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 34L));
            // Indexes 53 to 60 hold permission_title_0 to permission_title_7, so index 53 + n
            // gives permission_title_n; for example, 56 gives permission_title_3. A computed index
            // must keep n within 0 to 7, since 61 is second_mode_label and 52 is level_hint.
            case 53:
                return new StringResource("string:permission_title_0", "permission_title_0", ResourceItems.of(2105L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 54:
                return new StringResource("string:permission_title_1", "permission_title_1", ResourceItems.of(2156L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 55:
                return new StringResource("string:permission_title_2", "permission_title_2", ResourceItems.of(2207L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 56:
                return new StringResource("string:permission_title_3", "permission_title_3", ResourceItems.of(2258L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 57:
                return new StringResource("string:permission_title_4", "permission_title_4", ResourceItems.of(2309L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 58:
                return new StringResource("string:permission_title_5", "permission_title_5", ResourceItems.of(2360L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 59:
                return new StringResource("string:permission_title_6", "permission_title_6", ResourceItems.of(2411L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 60:
                return new StringResource("string:permission_title_7", "permission_title_7", ResourceItems.of(2462L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            // second_mode_label at 61 pairs with first_mode_label at 48. They are not adjacent.
            case 61:
                return new StringResource("string:second_mode_label", "second_mode_label", ResourceItems.of(2513L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 49L));
            case 62:
                return new StringResource("string:secondary_action_label", "secondary_action_label", ResourceItems.of(2563L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 62L));
            case 63:
                return new StringResource("string:settings_action_label", "settings_action_label", ResourceItems.of(2626L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 57L));
            case 64:
                return new StringResource("string:setup_action", "setup_action", ResourceItems.of(2684L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
            case 65:
                return new StringResource("string:setup_message", "setup_message", ResourceItems.of(2721L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            case 66:
                return new StringResource("string:setup_title", "setup_title", ResourceItems.of(2763L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 35L));
            case 67:
                return new StringResource("string:sixth_section_title", "sixth_section_title", ResourceItems.of(2799L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 68:
                return new StringResource("string:status_blocked_label", "status_blocked_label", ResourceItems.of(2855L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L));
            // The status labels are spread out: status_blocked_label 68, status_ready_label 69,
            // status_reconnecting 104, status_disabled 116.
            case 69:
                return new StringResource("string:status_ready_label", "status_ready_label", ResourceItems.of(2912L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 70:
                return new StringResource("string:summary_action", "summary_action", ResourceItems.of(2963L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 42L));
            // The summary entries sit together: summary_action 70, summary_message 71,
            // summary_message_detail 72, summary_title 73.
            case 71:
                return new StringResource("string:summary_message", "summary_message", ResourceItems.of(3006L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 63L));
            case 72:
                return new StringResource("string:summary_message_detail", "summary_message_detail", ResourceItems.of(3070L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 62L));
            case 73:
                return new StringResource("string:summary_title", "summary_title", ResourceItems.of(3133L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            // From 76 to 92 the keys run alphabetically again, entries_header through
            // sync_title_for_device.
            case 74:
                return new StringResource("string:third_section_title", "third_section_title", ResourceItems.of(3175L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 75:
                return new StringResource("string:volume_title", "volume_title", ResourceItems.of(3231L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
            case 76:
                return new StringResource("string:entries_header", "entries_header", ResourceItems.of(3268L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 42L));
            // failed_other at 77 and failed_unreachable at 78 are adjacent failure texts.
            case 77:
                return new StringResource("string:failed_other", "failed_other", ResourceItems.of(3311L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
            case 78:
                return new StringResource("string:failed_unreachable", "failed_unreachable", ResourceItems.of(3348L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            case 79:
                return new StringResource("string:first_entry", "first_entry", ResourceItems.of(3399L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 35L));
            case 80:
                return new StringResource("string:note_text", "note_text", ResourceItems.of(3435L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L));
            case 81:
                return new StringResource("string:other_side_subtitle", "other_side_subtitle", ResourceItems.of(3465L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 82:
                return new StringResource("string:other_side_subtitle_connected", "other_side_subtitle_connected", ResourceItems.of(3521L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 77L));
            // From 81 to 88, each plain key is followed by its _connected variant. An odd index n
            // here gives the plain text and n + 1 the connected one; for example, 83 is
            // other_side_title and 84 is other_side_title_connected.
            case 83:
                return new StringResource("string:other_side_title", "other_side_title", ResourceItems.of(3599L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 48L));
            case 84:
                return new StringResource("string:other_side_title_connected", "other_side_title_connected", ResourceItems.of(3648L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 70L));
            case 85:
                return new StringResource("string:own_side_subtitle", "own_side_subtitle", ResourceItems.of(3719L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 49L));
            case 86:
                return new StringResource("string:own_side_subtitle_connected", "own_side_subtitle_connected", ResourceItems.of(3769L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 71L));
            case 87:
                return new StringResource("string:own_side_title", "own_side_title", ResourceItems.of(3841L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 42L));
            case 88:
                return new StringResource("string:own_side_title_connected", "own_side_title_connected", ResourceItems.of(3884L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 64L));
            case 89:
                return new StringResource("string:sync_modes_note", "sync_modes_note", ResourceItems.of(3949L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            case 90:
                return new StringResource("string:sync_subtitle", "sync_subtitle", ResourceItems.of(3993L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            // sync_title at 91 is followed at 92 by sync_title_for_device.
            case 91:
                return new StringResource("string:sync_title", "sync_title", ResourceItems.of(4035L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 34L));
            case 92:
                return new StringResource("string:sync_title_for_device", "sync_title_for_device", ResourceItems.of(4070L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 65L));
            // Indexes 93 to 98 run alphabetically, count_none through time_label.
            case 93:
                return new StringResource("string:count_none", "count_none", ResourceItems.of(4136L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 34L));
            case 94:
                return new StringResource("string:detail_label", "detail_label", ResourceItems.of(4171L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
            case 95:
                return new StringResource("string:quiet_label", "quiet_label", ResourceItems.of(4208L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 35L));
            case 96:
                return new StringResource("string:second_entry", "second_entry", ResourceItems.of(4244L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
            case 97:
                return new StringResource("string:time_format", "time_format", ResourceItems.of(4281L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            case 98:
                return new StringResource("string:time_label", "time_label", ResourceItems.of(4325L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 34L));
            // keyboard_description at 99 and keyboard_options_description at 100 are adjacent. The
            // run to 104 is alphabetical.
            case 99:
                return new StringResource("string:keyboard_description", "keyboard_description", ResourceItems.of(4360L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L));
            case 100:
                return new StringResource("string:keyboard_options_description", "keyboard_options_description", ResourceItems.of(4417L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 76L));
            case 101:
                return new StringResource("string:mac_display_description", "mac_display_description", ResourceItems.of(4494L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 75L));
            case 102:
                return new StringResource("string:not_actionable_label", "not_actionable_label", ResourceItems.of(4570L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L));
            case 103:
                return new StringResource("string:sms_mms_query_label", "sms_mms_query_label", ResourceItems.of(4627L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 104:
                return new StringResource("string:status_reconnecting", "status_reconnecting", ResourceItems.of(4683L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            // menu_button_description at 105 falls after status_reconnecting, out of the
            // alphabetical run before it.
            case 105:
                return new StringResource("string:menu_button_description", "menu_button_description", ResourceItems.of(4739L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 63L));
            // second_section_title at 106 and seventh_section_title at 107 are adjacent only by
            // index, not by ordinal.
            case 106:
                return new StringResource("string:second_section_title", "second_section_title", ResourceItems.of(4803L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L));
            case 107:
                return new StringResource("string:seventh_section_title", "seventh_section_title", ResourceItems.of(4860L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 57L));
            case 108:
                return new StringResource("string:tab_description", "tab_description", ResourceItems.of(4918L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 51L));
            case 109:
                return new StringResource("string:tab_hint", "tab_hint", ResourceItems.of(4970L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 28L));
            case 110:
                return new StringResource("string:unavailable_summary", "unavailable_summary", ResourceItems.of(4999L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 111:
                return new StringResource("string:cancel", "cancel", ResourceItems.of(5055L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 22L));
            case 112:
                return new StringResource("string:fourth_section_title", "fourth_section_title", ResourceItems.of(5078L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L));
            case 113:
                return new StringResource("string:gamepad_label", "gamepad_label", ResourceItems.of(5135L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            case 114:
                return new StringResource("string:eighth_section_title", "eighth_section_title", ResourceItems.of(5177L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L));
            case 115:
                return new StringResource("string:mac_action", "mac_action", ResourceItems.of(5234L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 34L));
            case 116:
                return new StringResource("string:status_disabled", "status_disabled", ResourceItems.of(5269L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            case 117:
                return new StringResource("string:danger_label", "danger_label", ResourceItems.of(5313L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
            case 118:
                return new StringResource("string:primary_label", "primary_label", ResourceItems.of(5350L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L));
            // title_action_label at 119 begins the last group, which runs through the default
            // entry.
            case 119:
                return new StringResource("string:title_action_label", "title_action_label", ResourceItems.of(6427L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L));
            // active_mode_subtitle at 120 and inactive_mode_subtitle at 121 are adjacent, so a
            // boolean state picks one of these two indexes.
            case 120:
                return new StringResource("string:active_mode_subtitle", "active_mode_subtitle", ResourceItems.of(6478L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L));
            case 121:
                return new StringResource("string:inactive_mode_subtitle", "inactive_mode_subtitle", ResourceItems.of(6535L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 62L));
            case 122:
                return new StringResource("string:mode_title", "mode_title", ResourceItems.of(6598L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 34L));
            case 123:
                return new StringResource("string:title", "title", ResourceItems.of(6633L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 21L));
            // toggle_subtitle is the last numbered case. Its companion toggle_title is the default
            // below, with no case number of its own.
            case 124:
                return new StringResource("string:toggle_subtitle", "toggle_subtitle", ResourceItems.of(6655L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            // Catches every index other than 0 to 124. Here 125, any larger value and any negative
            // value all give toggle_title, so an index outside the table still returns a resource
            // instead of throwing.
            default:
                return new StringResource("string:toggle_title", "toggle_title", ResourceItems.of(6699L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L));
        }
    }
}
