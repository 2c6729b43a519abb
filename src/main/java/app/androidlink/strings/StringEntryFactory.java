/*
 * Builds Compose Multiplatform StringResource descriptors on demand. An instance is fixed to one
 * integer index, and each invoke call returns a new StringResource whose id is "string:" plus its
 * key. Its item set comes from ResourceItems.of over one of three compiled .cvr string files.
 * Because the class implements Kotlin's Function0, an instance can be handed to LazyKt.lazy, which
 * then provides the caching that invoke itself does not.
 */
package app.androidlink.strings;

import java.util.Set;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Raw Function0, so invoke returns Object and a caller casts it to StringResource.
 */
public final class StringEntryFactory implements Function0 {
    /**
     * Chosen once at construction and never changed; it alone decides which entry invoke builds.
     * Values 0 to 28 pick their own case, and any other value, negatives and 29 or more included,
     * falls to the default branch.
     */
    public final int caseIndex;

    /**
     * Accepts any int without checking; out-of-range values are handled by the default branch of
     * invoke, not rejected here.
     */
    public StringEntryFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Each call runs the switch again and allocates a new Set and a new StringResource, so two
     * calls on the same instance give distinct objects. Wrap the instance in a Lazy to reuse one.
     */
    @Override
    public final Object invoke() {
        // Set in exactly one branch before that branch returns. Every case returns, so no path
        // leaves invoke without a value.
        Set<ResourceItem> items;
        // Worked example: caseIndex 9 takes case 9 and passes 5282, the strings_disclosure path
        // and 71 to ResourceItems.of. It returns a StringResource with id
        // "string:disclosure_mac_finder_title" and key "disclosure_mac_finder_title".
        switch (this.caseIndex) {
            case 0:
                // Case 0 is the only one that reads strings.commonMain.cvr. In every case the key
                // equals the id with its "string:" prefix removed.
                items = ResourceItems.of(11746L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 79L);
                return new StringResource("string:display_resolution_body", "display_resolution_body", items);
            case 1:
                // Most cases, this one included, read strings_sound.commonMain.cvr. The two
                // numbers differ per key and are passed to ResourceItems.of unchanged.
                items = ResourceItems.of(786L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 32L);
                return new StringResource("string:dnd_access_allow", "dnd_access_allow", items);
            case 2:
                items = ResourceItems.of(319L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 390L);
                return new StringResource("string:disclosure_do_not_disturb_body", "disclosure_do_not_disturb_body", items);
            case 3:
                items = ResourceItems.of(819L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 111L);
                return new StringResource("string:dnd_access_note", "dnd_access_note", items);
            case 4:
                items = ResourceItems.of(1074L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 45L);
                return new StringResource("string:dnd_add_shortcuts", "dnd_add_shortcuts", items);
            case 5:
                items = ResourceItems.of(931L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 142L);
                return new StringResource("string:dnd_add_shortcuts_note", "dnd_add_shortcuts_note", items);
            case 6:
                items = ResourceItems.of(1245L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 31L);
                return new StringResource("string:dnd_allow_focus", "dnd_allow_focus", items);
            case 7:
                items = ResourceItems.of(1120L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 124L);
                return new StringResource("string:dnd_allow_focus_note", "dnd_allow_focus_note", items);
            case 8:
                items = ResourceItems.of(1277L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 33L);
                return new StringResource("string:dnd_both_ways", "dnd_both_ways", items);
            case 9:
                // One of three cases, with 20 and 26, that read strings_disclosure.commonMain.cvr;
                // the rest of cases 1 to 28 read the sound file.
                items = ResourceItems.of(5282L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 71L);
                return new StringResource("string:disclosure_mac_finder_title", "disclosure_mac_finder_title", items);
            case 10:
                items = ResourceItems.of(1371L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 58L);
                return new StringResource("string:dnd_change_mac", "dnd_change_mac", items);
            case 11:
                items = ResourceItems.of(1311L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 59L);
                return new StringResource("string:dnd_change_mac_body", "dnd_change_mac_body", items);
            case 12:
                items = ResourceItems.of(1524L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 64L);
                return new StringResource("string:dnd_change_phone", "dnd_change_phone", items);
            case 13:
                items = ResourceItems.of(1430L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 93L);
                return new StringResource("string:dnd_change_phone_body", "dnd_change_phone_body", items);
            case 14:
                // Case order does not follow key order: index 14 yields
                // disclosure_do_not_disturb_title, while disclosure_do_not_disturb_body is at
                // index 2.
                items = ResourceItems.of(710L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 75L);
                return new StringResource("string:disclosure_do_not_disturb_title", "disclosure_do_not_disturb_title", items);
            case 15:
                items = ResourceItems.of(1589L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 120L);
                return new StringResource("string:dnd_choices_note", "dnd_choices_note", items);
            case 16:
                items = ResourceItems.of(1710L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 157L);
                return new StringResource("string:dnd_focus_denied_note", "dnd_focus_denied_note", items);
            case 17:
                items = ResourceItems.of(1929L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 51L);
                return new StringResource("string:dnd_let_mac", "dnd_let_mac", items);
            case 18:
                items = ResourceItems.of(1868L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 60L);
                return new StringResource("string:dnd_let_mac_body", "dnd_let_mac_body", items);
            case 19:
                items = ResourceItems.of(2080L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 73L);
                return new StringResource("string:dnd_let_phone", "dnd_let_phone", items);
            case 20:
                items = ResourceItems.of(5354L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 460L);
                return new StringResource("string:disclosure_mac_screen_recording_body", "disclosure_mac_screen_recording_body", items);
            case 21:
                items = ResourceItems.of(1981L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 98L);
                return new StringResource("string:dnd_let_phone_body", "dnd_let_phone_body", items);
            case 22:
                items = ResourceItems.of(2154L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 44L);
                return new StringResource("string:dnd_mac_to_phone", "dnd_mac_to_phone", items);
            case 23:
                items = ResourceItems.of(2199L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 53L);
                return new StringResource("string:dnd_mac_to_this_phone", "dnd_mac_to_this_phone", items);
            case 24:
                items = ResourceItems.of(2253L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 38L);
                return new StringResource("string:dnd_not_synced", "dnd_not_synced", items);
            case 25:
                items = ResourceItems.of(2292L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 31L);
                return new StringResource("string:dnd_off_all", "dnd_off_all", items);
            case 26:
                items = ResourceItems.of(3138L, "composeResources/app.androidlink.ui.resources/values/strings_disclosure.commonMain.cvr", 575L);
                return new StringResource("string:disclosure_full_screen_body", "disclosure_full_screen_body", items);
            case 27:
                items = ResourceItems.of(2324L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 47L);
                return new StringResource("string:dnd_on_both", "dnd_on_both", items);
            case 28:
                items = ResourceItems.of(2372L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 46L);
                return new StringResource("string:dnd_on_mac", "dnd_on_mac", items);
            // Reached by index 29 and by every index outside 0 to 28. An out-of-range index
            // therefore never throws here but yields the dnd_on_phone entry.
            default:
                items = ResourceItems.of(2419L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 52L);
                return new StringResource("string:dnd_on_phone", "dnd_on_phone", items);
        }
    }
}
