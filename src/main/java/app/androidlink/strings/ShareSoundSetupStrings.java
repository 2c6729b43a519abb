/*
 * Maps an integer index to one of thirty Compose string resource descriptors for share_, sound_
 * and setup_detail_ keys, with two settings_ labels mixed in. The index is fixed at construction,
 * and invoke switches on it and builds a fresh StringResource per call. Indices 0 to 28 select a
 * named case, and every other value, negative ones too, returns sound_pill_open from the default.
 * Fifteen entries come from the sound file, ten from the share file, three from the access file
 * and two from the general strings file.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Creates the string resource selected by index, reading it from the compiled resource file at the given offset and length.
public final class ShareSoundSetupStrings implements Function0 {
    /**
     * Final and never range-checked, so the constructor accepts any int and the switch alone
     * decides the result.
     */
    public final int index;

    public ShareSoundSetupStrings(int index) {
        this.index = index;
    }

    /**
     * The raw Function0 return type is Object, so callers cast the result to StringResource. Each
     * call allocates a new object, so results are not shared between calls.
     */
    @Override
    public final Object invoke() {
        // Case numbers are the contract with callers and do not follow file position: case 20
        // passes 4622 while case 21 passes the lower 4594. Sorting or renumbering the cases would
        // change which string an index gives.
        switch (index) {
            // Every case passes "string:" plus the key as its first argument and the bare key
            // second, so keep the two matching when editing.
            case 0:
                // Share entries sit end to end by their numbers: 720 + 45 = 765, one below the 766
                // of share_sent. The run continues to case 11, where 1273 + 64 = 1337.
                return new StringResource("string:share_sending", "share_sending", ResourceItems.of(720L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 45L));
            case 1:
                // Access entries interleave with the share and sound cases: 5915 + 75 = 5990 comes
                // before the 5991 of case 12, and 5991 + 74 = 6065 comes before the 6066 of case
                // 23.
                return new StringResource("string:setup_detail_camera", "setup_detail_camera", ResourceItems.of(5915L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 75L));
            case 2:
                return new StringResource("string:share_sent", "share_sent", ResourceItems.of(766L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 34L));
            case 3:
                return new StringResource("string:share_setting", "share_setting", ResourceItems.of(921L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 49L));
            case 4:
                return new StringResource("string:share_setting_about", "share_setting_about", ResourceItems.of(801L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 119L));
            case 5:
                return new StringResource("string:share_show_in_finder", "share_show_in_finder", ResourceItems.of(971L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 48L));
            case 6:
                return new StringResource("string:share_unavailable_asleep", "share_unavailable_asleep", ResourceItems.of(1020L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 52L));
            case 7:
                // Cases 7 and 19 come from the general strings file, and 26485 + 187 = 26672 does
                // not reach the 26748 of case 19, so the two are not neighbours there.
                return new StringResource("string:settings_show_over_lock_screen_body", "settings_show_over_lock_screen_body", ResourceItems.of(26485L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 187L));
            case 8:
                return new StringResource("string:share_unavailable_disconnected", "share_unavailable_disconnected", ResourceItems.of(1073L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 70L));
            case 9:
                return new StringResource("string:share_unavailable_quit", "share_unavailable_quit", ResourceItems.of(1144L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 66L));
            case 10:
                return new StringResource("string:share_unavailable_unreachable", "share_unavailable_unreachable", ResourceItems.of(1211L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 61L));
            case 11:
                return new StringResource("string:share_unavailable_update", "share_unavailable_update", ResourceItems.of(1273L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 64L));
            case 12:
                return new StringResource("string:setup_detail_clipboard", "setup_detail_clipboard", ResourceItems.of(5991L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 74L));
            case 13:
                // Sound entries form one gap-free run from 4412 here to the default; for example,
                // 4412 + 27 = 4439 comes before the 4440 of sound_ask.
                return new StringResource("string:sound_alarm", "sound_alarm", ResourceItems.of(4412L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 14:
                return new StringResource("string:sound_ask", "sound_ask", ResourceItems.of(4440L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 33L));
            case 15:
                return new StringResource("string:sound_back", "sound_back", ResourceItems.of(4474L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 26L));
            case 16:
                return new StringResource("string:sound_bubble_from", "sound_bubble_from", ResourceItems.of(4501L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 37L));
            case 17:
                return new StringResource("string:sound_call", "sound_call", ResourceItems.of(4539L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 26L));
            case 18:
                return new StringResource("string:sound_media", "sound_media", ResourceItems.of(4566L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 19:
                return new StringResource("string:settings_title", "settings_title", ResourceItems.of(26748L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 34L));
            case 20:
                return new StringResource("string:sound_mute", "sound_mute", ResourceItems.of(4622L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 30L));
            case 21:
                return new StringResource("string:sound_muted", "sound_muted", ResourceItems.of(4594L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 22:
                return new StringResource("string:sound_needs_access", "sound_needs_access", ResourceItems.of(4653L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 90L));
            case 23:
                return new StringResource("string:setup_detail_extend", "setup_detail_extend", ResourceItems.of(6066L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 79L));
            case 24:
                return new StringResource("string:sound_not_allowed", "sound_not_allowed", ResourceItems.of(4744L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 69L));
            case 25:
                return new StringResource("string:sound_not_connected", "sound_not_connected", ResourceItems.of(4814L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 47L));
            case 26:
                return new StringResource("string:sound_notification", "sound_notification", ResourceItems.of(4862L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 46L));
            case 27:
                return new StringResource("string:sound_percent", "sound_percent", ResourceItems.of(4909L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 29L));
            case 28:
                return new StringResource("string:sound_pill_closed", "sound_pill_closed", ResourceItems.of(4939L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 81L));
            // Any index other than 0 to 28 reaches here. 5021 + 47 = 5068 sits one below the 5069
            // that SoundStatsStrings passes for sound_rest_note in the same sound file.
            default:
                return new StringResource("string:sound_pill_open", "sound_pill_open", ResourceItems.of(5021L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 47L));
        }
    }
}
