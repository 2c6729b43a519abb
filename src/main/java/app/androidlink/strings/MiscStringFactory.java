package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

/**
 * Builds one string entry per index. The case numbers are a contract: StringResources6 passes 0 to
 * 6 and names its fields after the key each case returns, so renumbering or reordering cases
 * changes what those fields hold.
 */
public final class MiscStringFactory implements a_2 {

    /* Selects which string resource invoke() builds. */
    public final int index;

    /**
     * Any int is accepted and stored unchanged. Range handling happens only in invoke(), through
     * the default branch.
     */
    public MiscStringFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // This holds the same path as the literal in case 5, and only case 6 reads it.
        String str = "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr";
        // Cases are not grouped by key or path. For example, case 5 is stats_picture, placed
        // between tv remote keys, and case 7 is a tv remote key again.
        switch (this.index) {
            case 0:
                // Keep each key together with its own path and both numbers. Within one path, no
                // two cases here share a first number, so copying numbers from a neighbouring case
                // pairs a key with another entry's values.
                return new e0_2("string:tv_remote_key_left", j_2.w(1024L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 1:
                return new e0_2("string:tv_remote_key_mute", j_2.w(1059L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 2:
                return new e0_2("string:tv_remote_key_play_pause", j_2.w(1094L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 52L));
            case 3:
                return new e0_2("string:tv_remote_key_power", j_2.w(1147L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 35L));
            case 4:
                return new e0_2("string:tv_remote_key_right", j_2.w(1183L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 35L));
            case 5:
                return new e0_2("string:stats_picture", j_2.w(1988L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 33L));
            case 6:
                return new e0_2("string:stats_row_dropped", j_2.w(2433L, str, 45L));
            case 7:
                return new e0_2("string:tv_remote_key_type", j_2.w(1219L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 8:
                return new e0_2("string:waiting_extend", j_2.w(28109L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 9:
                return new e0_2("string:tv_remote_key_up", j_2.w(1254L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 28L));
            case 10:
                return new e0_2("string:waiting_status_connected", j_2.w(28152L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 11:
                return new e0_2("string:waiting_status_idle", j_2.w(28197L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 12:
                return new e0_2("string:waiting_status_looking", j_2.w(28245L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            case 13:
                return new e0_2("string:waiting_title", j_2.w(28296L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 14:
                return new e0_2("string:watch_access_allow", j_2.w(4807L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 34L));
            case 15:
                return new e0_2("string:watch_access_notice", j_2.w(5067L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 55L));
            case 16:
                return new e0_2("string:watch_access_notice_body", j_2.w(4842L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 224L));
            case 17:
                return new e0_2("string:watch_access_overlay", j_2.w(5241L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 60L));
            case 18:
                return new e0_2("string:tv_remote_type", j_2.w(1660L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 42L));
            case 19:
                return new e0_2("string:watch_access_overlay_body", j_2.w(5123L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 117L));
            case 20:
                return new e0_2("string:watch_access_title", j_2.w(5302L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 46L));
            case 21:
                return new e0_2("string:tv_remote_key_volume_down", j_2.w(1283L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 49L));
            case 22:
                return new e0_2("string:watch_capsule_camera_suffix", j_2.w(5349L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 71L));
            case 23:
                return new e0_2("string:watch_capsule_mic_suffix", j_2.w(5421L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 64L));
            case 24:
                return new e0_2("string:watch_capsule_suffix", j_2.w(5486L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 76L));
            case 25:
                return new e0_2("string:watch_chime", j_2.w(5684L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 27L));
            case 26:
                return new e0_2("string:watch_chime_body", j_2.w(5563L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 120L));
            case 27:
                return new e0_2("string:watch_history", j_2.w(5981L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 33L));
            case 28:
                return new e0_2("string:watch_history_listen", j_2.w(5712L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 40L));
            // Every index outside 0 to 28, including negative ones, lands here. An unexpected
            // index therefore yields the tv_remote_volume entry rather than an exception.
            default:
                return new e0_2("string:tv_remote_volume", j_2.w(1703L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 28L));
        }
    }
}
