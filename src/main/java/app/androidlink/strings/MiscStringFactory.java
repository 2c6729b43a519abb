/*
 * Builds one Compose string resource per call for tv_remote_*, stats_*, waiting_* and watch_*
 * keys, chosen by the index fixed at construction. It plugs into LazyKt.lazy as a Function0, and
 * StringResources6 wraps its cases 0 to 6 so each of those resources is created on first read.
 * Every call to invoke() creates a new StringResource from the key, the "string:"-prefixed id, and
 * a ResourceItems.of entry naming one .cvr file and two numbers. The index is the only state, set
 * once and never changed.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Raw Function0, so invoke() is typed Object, and StringResources6 holds the results in untyped
 * Lazy fields that need a cast on read.
 */
public final class MiscStringFactory implements Function0 {

    /* Selects which string resource invoke() builds. */
    public final int index;

    /**
     * No range check is made. Indexes 0 to 28 reach a named case and all others fall to the
     * default. For example, MiscStringFactory(6), as used by StringResources6, gives
     * stats_row_dropped, and MiscStringFactory(40) would give tv_remote_volume.
     */
    public MiscStringFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Holds the stats file path, which only case 6 reads through this variable. Case 5 spells
        // out the same text as a literal, so renaming that file means updating both places.
        String str = "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr";
        // Keys from four files are interleaved rather than grouped: tvremote at 0–4, 7, 9, 18, 21
        // and the default; stats at 5 and 6; strings.commonMain at 8 and 10–13; and cameras at
        // 14–17, 19, 20 and 22–28.
        switch (this.index) {
            case 0:
                // StringResources6 stores cases 0 to 4 as tvRemoteKeyLeft, tvRemoteKeyMute,
                // tvRemoteKeyPlayPause, tvRemoteKeyPower and tvRemoteKeyRight. These indexes must
                // keep their keys, or those fields silently change meaning.
                return new StringResource("string:tv_remote_key_left", "tv_remote_key_left", ResourceItems.of(1024L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 1:
                return new StringResource("string:tv_remote_key_mute", "tv_remote_key_mute", ResourceItems.of(1059L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 2:
                return new StringResource("string:tv_remote_key_play_pause", "tv_remote_key_play_pause", ResourceItems.of(1094L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 52L));
            case 3:
                return new StringResource("string:tv_remote_key_power", "tv_remote_key_power", ResourceItems.of(1147L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 35L));
            case 4:
                return new StringResource("string:tv_remote_key_right", "tv_remote_key_right", ResourceItems.of(1183L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 35L));
            case 5:
                return new StringResource("string:stats_picture", "stats_picture", ResourceItems.of(1988L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 33L));
            case 6:
                // Backs StringResources6.statsRowDropped. Both the id "string:stats_row_dropped"
                // and the key come from this one case.
                return new StringResource("string:stats_row_dropped", "stats_row_dropped", ResourceItems.of(2433L, str, 45L));
            case 7:
                return new StringResource("string:tv_remote_key_type", "tv_remote_key_type", ResourceItems.of(1219L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 34L));
            case 8:
                // Example: index 8 returns key "waiting_extend" from strings.commonMain.cvr, with
                // 28109 and 42 passed unchanged to ResourceItems.of.
                return new StringResource("string:waiting_extend", "waiting_extend", ResourceItems.of(28109L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 9:
                return new StringResource("string:tv_remote_key_up", "tv_remote_key_up", ResourceItems.of(1254L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 28L));
            case 10:
                return new StringResource("string:waiting_status_connected", "waiting_status_connected", ResourceItems.of(28152L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 11:
                return new StringResource("string:waiting_status_idle", "waiting_status_idle", ResourceItems.of(28197L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 12:
                return new StringResource("string:waiting_status_looking", "waiting_status_looking", ResourceItems.of(28245L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            case 13:
                return new StringResource("string:waiting_title", "waiting_title", ResourceItems.of(28296L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 14:
                return new StringResource("string:watch_access_allow", "watch_access_allow", ResourceItems.of(4807L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 34L));
            case 15:
                return new StringResource("string:watch_access_notice", "watch_access_notice", ResourceItems.of(5067L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 55L));
            case 16:
                return new StringResource("string:watch_access_notice_body", "watch_access_notice_body", ResourceItems.of(4842L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 224L));
            case 17:
                return new StringResource("string:watch_access_overlay", "watch_access_overlay", ResourceItems.of(5241L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 60L));
            case 18:
                return new StringResource("string:tv_remote_type", "tv_remote_type", ResourceItems.of(1660L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 42L));
            case 19:
                return new StringResource("string:watch_access_overlay_body", "watch_access_overlay_body", ResourceItems.of(5123L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 117L));
            case 20:
                return new StringResource("string:watch_access_title", "watch_access_title", ResourceItems.of(5302L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 46L));
            case 21:
                return new StringResource("string:tv_remote_key_volume_down", "tv_remote_key_volume_down", ResourceItems.of(1283L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 49L));
            case 22:
                return new StringResource("string:watch_capsule_camera_suffix", "watch_capsule_camera_suffix", ResourceItems.of(5349L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 71L));
            case 23:
                return new StringResource("string:watch_capsule_mic_suffix", "watch_capsule_mic_suffix", ResourceItems.of(5421L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 64L));
            case 24:
                return new StringResource("string:watch_capsule_suffix", "watch_capsule_suffix", ResourceItems.of(5486L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 76L));
            case 25:
                return new StringResource("string:watch_chime", "watch_chime", ResourceItems.of(5684L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 27L));
            case 26:
                return new StringResource("string:watch_chime_body", "watch_chime_body", ResourceItems.of(5563L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 120L));
            case 27:
                return new StringResource("string:watch_history", "watch_history", ResourceItems.of(5981L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 33L));
            case 28:
                return new StringResource("string:watch_history_listen", "watch_history_listen", ResourceItems.of(5712L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 40L));
            // Index 29 and every out-of-range value land here without an error, so the caller gets
            // tv_remote_volume. For example, -1 and 100 both return id "string:tv_remote_volume".
            default:
                return new StringResource("string:tv_remote_volume", "tv_remote_volume", ResourceItems.of(1703L, "composeResources/app.androidlink.ui.resources/values/strings_tvremote.commonMain.cvr", 28L));
        }
    }
}
