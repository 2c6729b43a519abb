package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

// Creates the string resource selected by index, reading it from the compiled resource file at the given offset and length.
public final class ShareSoundSetupStrings implements a_2 {
    /**
     * Fixed at construction, so an instance always yields the same entry. Callers pick strings by
     * these numbers, so renumbering a case changes what existing indices return.
     */
    public final int index;

    public ShareSoundSetupStrings(int index) {
        this.index = index;
    }

    /**
     * Builds a new object on every call. The result is typed Object, so callers must cast it.
     */
    @Override
    public final Object invoke() {
        // Cases read from four different files, and each offset counts from the start of the file
        // named on its line. That is why 720 here and 26485 below cannot be compared.
        switch (index) {
            case 0:
                // Entries in a file sit one after another: this one ends at 720 + 45 = 765 and
                // share_sent starts at 766. Changing one entry's length therefore moves every
                // later offset in the same file.
                return new e0_2("string:share_sending", j_2.w(720L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 45L));
            case 1:
                return new e0_2("string:setup_detail_camera", j_2.w(5915L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 75L));
            case 2:
                return new e0_2("string:share_sent", j_2.w(766L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 34L));
            case 3:
                return new e0_2("string:share_setting", j_2.w(921L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 49L));
            case 4:
                return new e0_2("string:share_setting_about", j_2.w(801L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 119L));
            case 5:
                return new e0_2("string:share_show_in_finder", j_2.w(971L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 48L));
            case 6:
                return new e0_2("string:share_unavailable_asleep", j_2.w(1020L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 52L));
            case 7:
                return new e0_2("string:settings_show_over_lock_screen_body", j_2.w(26485L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 187L));
            case 8:
                return new e0_2("string:share_unavailable_disconnected", j_2.w(1073L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 70L));
            case 9:
                return new e0_2("string:share_unavailable_quit", j_2.w(1144L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 66L));
            case 10:
                return new e0_2("string:share_unavailable_unreachable", j_2.w(1211L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 61L));
            case 11:
                return new e0_2("string:share_unavailable_update", j_2.w(1273L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 64L));
            case 12:
                return new e0_2("string:setup_detail_clipboard", j_2.w(5991L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 74L));
            case 13:
                return new e0_2("string:sound_alarm", j_2.w(4412L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 14:
                return new e0_2("string:sound_ask", j_2.w(4440L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 33L));
            case 15:
                return new e0_2("string:sound_back", j_2.w(4474L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 26L));
            case 16:
                return new e0_2("string:sound_bubble_from", j_2.w(4501L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 37L));
            case 17:
                return new e0_2("string:sound_call", j_2.w(4539L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 26L));
            case 18:
                return new e0_2("string:sound_media", j_2.w(4566L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 19:
                return new e0_2("string:settings_title", j_2.w(26748L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34L));
            case 20:
                // Case order does not follow file order. sound_muted ends at 4594 + 27 = 4621 and
                // sound_mute starts at 4622, after it, so check an offset against the file named
                // on its own line, not against the neighbouring cases.
                return new e0_2("string:sound_mute", j_2.w(4622L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 30L));
            case 21:
                return new e0_2("string:sound_muted", j_2.w(4594L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 22:
                return new e0_2("string:sound_needs_access", j_2.w(4653L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 90L));
            case 23:
                return new e0_2("string:setup_detail_extend", j_2.w(6066L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 79L));
            case 24:
                return new e0_2("string:sound_not_allowed", j_2.w(4744L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 69L));
            case 25:
                return new e0_2("string:sound_not_connected", j_2.w(4814L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 47L));
            case 26:
                return new e0_2("string:sound_notification", j_2.w(4862L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 46L));
            case 27:
                return new e0_2("string:sound_percent", j_2.w(4909L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 29L));
            case 28:
                return new e0_2("string:sound_pill_closed", j_2.w(4939L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 81L));
            // Index 29 and every other value not listed above, negatives included, land here, so a
            // wrong index returns sound_pill_open instead of failing.
            default:
                return new e0_2("string:sound_pill_open", j_2.w(5021L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 47L));
        }
    }
}
