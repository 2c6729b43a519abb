package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

// Creates the string resource selected by index, reading it from the compiled resource file at the given offset and length.
public final class SoundStatsStrings implements a_2 {
    /**
     * Set once. Renumbering a case changes which string an existing index returns.
     */
    public final int index;

    public SoundStatsStrings(int index) {
        this.index = index;
    }

    /**
     * Builds a new object on each call, typed Object, so callers must cast it.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return new e0_2("string:sound_rest_note", j_2.w(5069L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 207L));
            case 1:
                return new e0_2("string:settings_wallpaper_colors", j_2.w(26898L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 61L));
            case 2:
                return new e0_2("string:sound_ring", j_2.w(5497L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 26L));
            case 3:
                return new e0_2("string:sound_ring_mode", j_2.w(5354L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 35L));
            case 4:
                return new e0_2("string:setup_detail_files", j_2.w(6146L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 62L));
            case 5:
                // sound_ring_mode_body sits before sound_ring_mode in the file even though its
                // case number is higher. It ends at 5277 + 76 = 5353, and sound_ring_mode starts
                // at 5354, so case numbers are not file positions.
                return new e0_2("string:sound_ring_mode_body", j_2.w(5277L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 76L));
            case 6:
                return new e0_2("string:sound_ring_normal", j_2.w(5390L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 33L));
            case 7:
                return new e0_2("string:sound_ring_silent", j_2.w(5424L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 33L));
            case 8:
                return new e0_2("string:sound_ring_vibrate", j_2.w(5458L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 38L));
            case 9:
                return new e0_2("string:sound_settings", j_2.w(5524L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 66L));
            case 10:
                return new e0_2("string:sound_title", j_2.w(5591L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L));
            case 11:
                return new e0_2("string:sound_unmute", j_2.w(5619L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 36L));
            case 12:
                // Stats entries come from their own file, so 1087 bears no relation to the sound
                // offsets. Within that file, stats_bitrate_limit ends at 1043 + 43 = 1086 and this
                // entry starts at 1087.
                return new e0_2("string:stats_bitrate", j_2.w(1087L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 33L));
            case 13:
                return new e0_2("string:settings_wallpaper_colors_body", j_2.w(26783L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 114L));
            case 14:
                return new e0_2("string:stats_bitrate_limit", j_2.w(1043L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 43L));
            case 15:
                return new e0_2("string:setup_detail_input", j_2.w(6209L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 82L));
            case 16:
                return new e0_2("string:stats_candidate_host", j_2.w(1121L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 48L));
            case 17:
                return new e0_2("string:stats_candidate_prflx", j_2.w(1170L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 77L));
            case 18:
                return new e0_2("string:stats_candidate_relay", j_2.w(1248L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 37L));
            case 19:
                return new e0_2("string:stats_candidate_srflx", j_2.w(1286L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 57L));
            case 20:
                return new e0_2("string:stats_connection", j_2.w(1344L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 21:
                return new e0_2("string:stats_copy", j_2.w(1385L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 34L));
            case 22:
                return new e0_2("string:stats_dropped_value", j_2.w(1420L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 59L));
            case 23:
                return new e0_2("string:stats_encryption_value", j_2.w(1480L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 46L));
            case 24:
                return new e0_2("string:stats_frame_rate", j_2.w(1579L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 25:
                return new e0_2("string:setup_choose_body", j_2.w(5596L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 129L));
            case 26:
                return new e0_2("string:setup_detail_media", j_2.w(6292L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 90L));
            case 27:
                return new e0_2("string:stats_frame_rate_target", j_2.w(1527L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 51L));
            case 28:
                return new e0_2("string:stats_row_encryption", j_2.w(2479L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            // Index 29 and any other unlisted value, negatives included, land here. This entry
            // starts at 1620, right after stats_frame_rate ends at 1579 + 40 = 1619.
            default:
                return new e0_2("string:stats_group_connection", j_2.w(1620L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 46L));
        }
    }
}
