/*
 * Turns an index fixed at construction into one StringResource descriptor when invoke is called
 * through Kotlin's Function0 interface. Indices 0 to 28 each have an explicit case, and any other
 * value reaches the default. The entries come from three .cvr files: strings_stats for most of the
 * first block, the general strings file for the streaming and telemetry entries, and strings_texts
 * for the last five indices.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Because it implements the raw Function0 type, invoke returns Object. Callers cast the result to
 * StringResource before use.
 */
public final class StatsStreamingTextStrings implements Function0 {
    
    /**
     * Is read only by invoke. Being final, it pins one instance to one entry for the instance's
     * lifetime.
     */
    public final int index;
    
    /**
     * Stores the index as given, with no range check. A bad index is only noticed, if at all, by
     * getting the default resource back.
     */
    public StatsStreamingTextStrings(int i) {
        this.index = i;
    }

/**
 * Allocates a new StringResource on each call instead of caching one. Repeated calls on an
 * instance return separate objects built from identical arguments.
 */
@Override
    public final Object invoke() {
        // Each id is "string:" followed by the key passed next. Index 9, for example, gives id
        // "string:stats_smooth" and key "stats_smooth", with ResourceItems.of(2882L, the
        // strings_stats path, 28L).
        switch (index) {
            case 0: return new StringResource("string:stats_row_family", "stats_row_family", ResourceItems.of(2524L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 1: return new StringResource("string:stats_row_frame_rate", "stats_row_frame_rate", ResourceItems.of(2565L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 2: return new StringResource("string:stats_row_resolution", "stats_row_resolution", ResourceItems.of(2610L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 3: return new StringResource("string:stats_row_room", "stats_row_room", ResourceItems.of(2655L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 38L));
            case 4: return new StringResource("string:stats_row_round_trip", "stats_row_round_trip", ResourceItems.of(2694L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 5: return new StringResource("string:stats_row_sent_received", "stats_row_sent_received", ResourceItems.of(2739L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 55L));
            case 6: return new StringResource("string:stats_settings", "stats_settings", ResourceItems.of(2795L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 46L));
            case 7: return new StringResource("string:stats_shortcut_settings", "stats_shortcut_settings", ResourceItems.of(2842L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 39L));
            // Indices are not in key or numeric order. Index 8 passes 2100 between entries passing
            // 2842 and 2882, and the stats group entries sit at indices 11 and 23, so callers must
            // use this exact table.
            case 8: return new StringResource("string:stats_round_trip", "stats_round_trip", ResourceItems.of(2100L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 9: return new StringResource("string:stats_smooth", "stats_smooth", ResourceItems.of(2882L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 28L));
            case 10: return new StringResource("string:stats_struggling", "stats_struggling", ResourceItems.of(2911L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 11: return new StringResource("string:stats_group_extend", "stats_group_extend", ResourceItems.of(1667L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 42L));
            case 12: return new StringResource("string:stats_title", "stats_title", ResourceItems.of(2952L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 43L));
            case 13: return new StringResource("string:stats_waiting", "stats_waiting", ResourceItems.of(2996L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 65L));
            // Indices 14 to 24 mostly draw on the general strings.commonMain.cvr file rather than
            // strings_stats. Indices 19 and 23 still come from strings_stats.
            case 14: return new StringResource("string:streaming_disconnect", "streaming_disconnect", ResourceItems.of(26960L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 15: return new StringResource("string:streaming_fps", "streaming_fps", ResourceItems.of(27005L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 16: return new StringResource("string:streaming_latency", "streaming_latency", ResourceItems.of(27039L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37L));
            case 17: return new StringResource("string:streaming_lock_touch", "streaming_lock_touch", ResourceItems.of(27077L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 18: return new StringResource("string:streaming_title", "streaming_title", ResourceItems.of(27186L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
            case 19: return new StringResource("string:stats_round_trip_body", "stats_round_trip_body", ResourceItems.of(2022L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 77L));
            case 20: return new StringResource("string:streaming_title_unnamed", "streaming_title_unnamed", ResourceItems.of(27122L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
            case 21: return new StringResource("string:streaming_unlock_touch", "streaming_unlock_touch", ResourceItems.of(27238L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 22: return new StringResource("string:telemetry_switch", "telemetry_switch", ResourceItems.of(27530L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 64L));
            case 23: return new StringResource("string:stats_group_mirror", "stats_group_mirror", ResourceItems.of(1710L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 42L));
            case 24: return new StringResource("string:telemetry_switch_description", "telemetry_switch_description", ResourceItems.of(27285L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 244L));
            // Index 25 begins the strings_texts entries, which run through the default branch.
            case 25: return new StringResource("string:texts_discard", "texts_discard", ResourceItems.of(2808L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 33L));
            case 26: return new StringResource("string:texts_drafts", "texts_drafts", ResourceItems.of(2944L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 28L));
            case 27: return new StringResource("string:texts_drafts_none", "texts_drafts_none", ResourceItems.of(2842L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 101L));
            case 28: return new StringResource("string:texts_info_body", "texts_info_body", ResourceItems.of(2973L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 95L));
            // Covers index 29 and also any out-of-range value, negatives included. new
            // StatsStreamingTextStrings(29).invoke() and new
            // StatsStreamingTextStrings(100).invoke() both produce texts_info_title, with no error
            // raised.
            default: return new StringResource("string:texts_info_title", "texts_info_title", ResourceItems.of(3069L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 56L));
        }
    }
}
