package app.androidlink.strings;

import gg.a_2;
import k.j_2;
import ph.e0_2;

/**
 * Each instance holds one index and, when invoked, builds the string resource entry for that
 * index. One class covers thirty entries (indices 0 to 29).
 */
public final class StatsStreamingTextStrings implements a_2 {
    
    /**
     * Set once in the constructor and never reassigned, so an instance always yields the same
     * entry.
     */
    public final int index;
    
    public StatsStreamingTextStrings(int i) {
        this.index = i;
    }

@Override
    public final Object invoke() {
        // The case labels alone decide which key an index yields. Key order does not, since
        // stats_round_trip at case 8 breaks the otherwise alphabetical run. Moving or renumbering
        // a case changes what callers holding that index receive.
        switch (index) {
            // Within one .cvr path, the numbers chain: first number plus second plus one gives the
            // next entry's first number. For example, 2524 + 40 + 1 = 2565 for case 1.
            case 0: return new e0_2("string:stats_row_family", j_2.w(2524L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 1: return new e0_2("string:stats_row_frame_rate", j_2.w(2565L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 2: return new e0_2("string:stats_row_resolution", j_2.w(2610L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 3: return new e0_2("string:stats_row_room", j_2.w(2655L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 38L));
            case 4: return new e0_2("string:stats_row_round_trip", j_2.w(2694L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 44L));
            case 5: return new e0_2("string:stats_row_sent_received", j_2.w(2739L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 55L));
            case 6: return new e0_2("string:stats_settings", j_2.w(2795L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 46L));
            case 7: return new e0_2("string:stats_shortcut_settings", j_2.w(2842L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 39L));
            case 8: return new e0_2("string:stats_round_trip", j_2.w(2100L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 9: return new e0_2("string:stats_smooth", j_2.w(2882L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 28L));
            case 10: return new e0_2("string:stats_struggling", j_2.w(2911L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 40L));
            case 11: return new e0_2("string:stats_group_extend", j_2.w(1667L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 42L));
            case 12: return new e0_2("string:stats_title", j_2.w(2952L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 43L));
            case 13: return new e0_2("string:stats_waiting", j_2.w(2996L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 65L));
            case 14: return new e0_2("string:streaming_disconnect", j_2.w(26960L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 15: return new e0_2("string:streaming_fps", j_2.w(27005L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 16: return new e0_2("string:streaming_latency", j_2.w(27039L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 37L));
            case 17: return new e0_2("string:streaming_lock_touch", j_2.w(27077L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 44L));
            case 18: return new e0_2("string:streaming_title", j_2.w(27186L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 51L));
            // Same chain across cases: 2022 + 77 + 1 = 2100, the first number of case 8.
            case 19: return new e0_2("string:stats_round_trip_body", j_2.w(2022L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 77L));
            case 20: return new e0_2("string:streaming_title_unnamed", j_2.w(27122L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 63L));
            case 21: return new e0_2("string:streaming_unlock_touch", j_2.w(27238L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 46L));
            case 22: return new e0_2("string:telemetry_switch", j_2.w(27530L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 64L));
            case 23: return new e0_2("string:stats_group_mirror", j_2.w(1710L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 42L));
            case 24: return new e0_2("string:telemetry_switch_description", j_2.w(27285L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 244L));
            case 25: return new e0_2("string:texts_discard", j_2.w(2808L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 33L));
            case 26: return new e0_2("string:texts_drafts", j_2.w(2944L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 28L));
            case 27: return new e0_2("string:texts_drafts_none", j_2.w(2842L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 101L));
            case 28: return new e0_2("string:texts_info_body", j_2.w(2973L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 95L));
            // Index 29 lands here, and so does any value outside 0 to 28, negatives included. An
            // out-of-range index never throws; it always yields texts_info_title.
            default: return new e0_2("string:texts_info_title", j_2.w(3069L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 56L));
        }
    }
}
