/*
 * Maps an integer index to one of thirty Compose string resource descriptors, mostly sound_ and
 * stats_ keys plus setup_detail_ and settings_wallpaper_ text. invoke switches on the index fixed
 * at construction and returns a new StringResource each time. Indices 0 to 28 have their own
 * cases, and all others get stats_group_connection. Fourteen entries use the stats file, ten the
 * sound file, four the access file and two the general strings file.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Creates the string resource selected by index, reading it from the compiled resource file at the given offset and length.
public final class SoundStatsStrings implements Function0 {
    /**
     * Holds whatever int was passed in, since nothing here rejects values outside 0 to 28.
     */
    public final int index;

    public SoundStatsStrings(int index) {
        this.index = index;
    }

    /**
     * Returns Object under the raw Function0 type, so callers cast the result to StringResource.
     * Every call builds a separate instance.
     */
    @Override
    public final Object invoke() {
        // Callers depend on each case number keeping its string. The order does not track file
        // position: case 2 passes 5497 while case 3 passes the lower 5354.
        switch (index) {
            // The first argument is always "string:" joined to the key that follows it, so a
            // change to one needs the same change to the other.
            case 0:
                // Sound entries continue from ShareSoundSetupStrings, whose sound_pill_open gives
                // 5021 + 47 = 5068, just below this 5069. They run end to end through case 11:
                // 5069 + 207 = 5276 comes before the 5277 of case 5.
                return new StringResource("string:sound_rest_note", "sound_rest_note", ResourceItems.of(5069L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 207L));
            case 1:
                // General strings entries continue from settings_title in ShareSoundSetupStrings:
                // 26748 + 34 = 26782 comes before the 26783 of case 13, and 26783 + 114 = 26897
                // comes before this 26898.
                return new StringResource("string:settings_wallpaper_colors", "settings_wallpaper_colors", ResourceItems.of(26898L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 61L));
            case 2:
                return new StringResource("string:sound_ring", "sound_ring", ResourceItems.of(5497L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 26L));
            case 3:
                return new StringResource("string:sound_ring_mode", "sound_ring_mode", ResourceItems.of(5354L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 35L));
            case 4:
                // Access entries continue from setup_detail_extend in ShareSoundSetupStrings: 6066
                // + 79 = 6145 comes before this 6146. The run then reaches 6208 before the 6209 of
                // case 15, and 6291 before the 6292 of case 26.
                return new StringResource("string:setup_detail_files", "setup_detail_files", ResourceItems.of(6146L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 62L));
            case 5:
                return new StringResource("string:sound_ring_mode_body", "sound_ring_mode_body", ResourceItems.of(5277L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 76L));
            case 6:
                return new StringResource("string:sound_ring_normal", "sound_ring_normal", ResourceItems.of(5390L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 33L));
            case 7:
                return new StringResource("string:sound_ring_silent", "sound_ring_silent", ResourceItems.of(5424L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 33L));
            case 8:
                return new StringResource("string:sound_ring_vibrate", "sound_ring_vibrate", ResourceItems.of(5458L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 38L));
            case 9:
                return new StringResource("string:sound_settings", "sound_settings", ResourceItems.of(5524L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 66L));
            case 10:
                return new StringResource("string:sound_title", "sound_title", ResourceItems.of(5591L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 11:
                return new StringResource("string:sound_unmute", "sound_unmute", ResourceItems.of(5619L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 36L));
            case 12:
                // Stats entries run without gaps from the 1043 of case 14 to the 1620 of the
                // default; for example, 1043 + 43 = 1086 comes before this 1087. The 2479 of case
                // 28 stands apart from that run.
                return new StringResource("string:stats_bitrate", "stats_bitrate", ResourceItems.of(1087L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 33L));
            case 13:
                return new StringResource("string:settings_wallpaper_colors_body", "settings_wallpaper_colors_body", ResourceItems.of(26783L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 114L));
            case 14:
                return new StringResource("string:stats_bitrate_limit", "stats_bitrate_limit", ResourceItems.of(1043L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 43L));
            case 15:
                return new StringResource("string:setup_detail_input", "setup_detail_input", ResourceItems.of(6209L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 82L));
            case 16:
                return new StringResource("string:stats_candidate_host", "stats_candidate_host", ResourceItems.of(1121L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 48L));
            case 17:
                return new StringResource("string:stats_candidate_prflx", "stats_candidate_prflx", ResourceItems.of(1170L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 77L));
            case 18:
                return new StringResource("string:stats_candidate_relay", "stats_candidate_relay", ResourceItems.of(1248L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 37L));
            case 19:
                return new StringResource("string:stats_candidate_srflx", "stats_candidate_srflx", ResourceItems.of(1286L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 57L));
            case 20:
                return new StringResource("string:stats_connection", "stats_connection", ResourceItems.of(1344L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 21:
                return new StringResource("string:stats_copy", "stats_copy", ResourceItems.of(1385L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 34L));
            case 22:
                return new StringResource("string:stats_dropped_value", "stats_dropped_value", ResourceItems.of(1420L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 59L));
            case 23:
                return new StringResource("string:stats_encryption_value", "stats_encryption_value", ResourceItems.of(1480L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 46L));
            case 24:
                return new StringResource("string:stats_frame_rate", "stats_frame_rate", ResourceItems.of(1579L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 25:
                // setup_choose_body ends its run at 5596 + 129 = 5725, which does not reach the
                // 5915 of setup_detail_camera, so it is not next to the setup_detail_ entries.
                return new StringResource("string:setup_choose_body", "setup_choose_body", ResourceItems.of(5596L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 129L));
            case 26:
                return new StringResource("string:setup_detail_media", "setup_detail_media", ResourceItems.of(6292L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 90L));
            case 27:
                return new StringResource("string:stats_frame_rate_target", "stats_frame_rate_target", ResourceItems.of(1527L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 51L));
            case 28:
                return new StringResource("string:stats_row_encryption", "stats_row_encryption", ResourceItems.of(2479L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            // Every unmatched index, negative or above 28, returns stats_group_connection, so an
            // index outside the range never throws.
            default:
                return new StringResource("string:stats_group_connection", "stats_group_connection", ResourceItems.of(1620L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 46L));
        }
    }
}
