/*
 * Turns an integer fixed at construction into one Compose Multiplatform StringResource, mostly for
 * sound output, media playback and menu text, plus one legal and one offline label. Each invoke
 * call runs a switch on that integer and builds a fresh resource from its key, a
 * "string:"-prefixed id and ResourceItems.of applied to a number pair and a generated .cvr path.
 * Being a Function0, an instance can be handed wherever a no-argument factory is expected.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Instances carry only the index, so any number of them can be made for the same entry, and each
 * yields its own StringResource object.
 */
public final class SoundMediaStrings implements Function0 {

    /**
     * Read by invoke on every call. Because it is final, one instance always resolves to the same
     * key: 0 to 28 are explicit and all other values go to the default.
     */
    public final int index;

    /**
     * Any int is accepted here, including negatives. The effect of a bad index appears only later,
     * when invoke falls through to menu_get_app.
     */
    public SoundMediaStrings(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Entries from several .cvr files are interleaved. Cases 0 to 3, 6, 8 and 20 use
        // strings_sound; 7, 9 to 18 and 28 use strings_media; 4, 19, 23 to 27 and the default use
        // strings; 5 uses strings_legal; and 21 to 22 use strings_onboarding_mac.
        switch (this.index) {
            case 0:
                return new StringResource("string:mac_sound_mute_alerts", "mac_sound_mute_alerts", ResourceItems.of(3767L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 49L));
            case 1:
                return new StringResource("string:mac_sound_not_settable", "mac_sound_not_settable", ResourceItems.of(3856L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 90L));
            case 2:
                // Keys that differ by one letter sit in adjacent cases, mac_sound_output at 2 and
                // mac_sound_outputs at 3. A wrong index here picks a similar-looking but different
                // text.
                return new StringResource("string:mac_sound_output", "mac_sound_output", ResourceItems.of(3989L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 40L));
            case 3:
                return new StringResource("string:mac_sound_outputs", "mac_sound_outputs", ResourceItems.of(3947L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 41L));
            case 4:
                return new StringResource("string:label_offline", "label_offline", ResourceItems.of(16880L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 33L));
            case 5:
                return new StringResource("string:legal_terms", "legal_terms", ResourceItems.of(214L, "composeResources/app.androidlink.ui.resources/values/strings_legal.commonMain.cvr", 35L));
            case 6:
                return new StringResource("string:mac_sound_panel", "mac_sound_panel", ResourceItems.of(4030L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 43L));
            case 7:
                return new StringResource("string:media_open_audio_shortcut", "media_open_audio_shortcut", ResourceItems.of(1158L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 41L));
            case 8:
                return new StringResource("string:mac_sound_row", "mac_sound_row", ResourceItems.of(4074L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 53L));
            case 9:
                // media_pause at 9 and media_paused at 10 are separate keys with separate items
                // and are easy to swap when editing.
                return new StringResource("string:media_pause", "media_pause", ResourceItems.of(1274L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 27L));
            case 10:
                return new StringResource("string:media_paused", "media_paused", ResourceItems.of(1245L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 28L));
            case 11:
                return new StringResource("string:media_phone_plays_on", "media_phone_plays_on", ResourceItems.of(1302L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 48L));
            case 12:
                return new StringResource("string:media_phone_speaker", "media_phone_speaker", ResourceItems.of(1351L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 47L));
            case 13:
                return new StringResource("string:media_play", "media_play", ResourceItems.of(1399L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 26L));
            case 14:
                return new StringResource("string:media_position", "media_position", ResourceItems.of(1426L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 50L));
            case 15:
                return new StringResource("string:media_previous", "media_previous", ResourceItems.of(1477L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 34L));
            case 16:
                return new StringResource("string:media_subtitle", "media_subtitle", ResourceItems.of(1512L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 38L));
            case 17:
                // media_keys is index 17 while media_keys_body is index 28, so keys with a shared
                // prefix are not kept next to each other.
                return new StringResource("string:media_keys", "media_keys", ResourceItems.of(667L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 50L));
            case 18:
                return new StringResource("string:media_volume", "media_volume", ResourceItems.of(1551L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 36L));
            case 19:
                return new StringResource("string:menu_browse_files", "menu_browse_files", ResourceItems.of(18853L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 45L));
            case 20:
                return new StringResource("string:mac_sound_title", "mac_sound_title", ResourceItems.of(4128L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 35L));
            case 21:
                // menu_card_connecting and menu_card_paused come from
                // strings_onboarding_mac.commonMain.cvr. The other menu_ keys, at 19 and 23 to 27,
                // come from strings.commonMain.cvr.
                return new StringResource("string:menu_card_connecting", "menu_card_connecting", ResourceItems.of(1594L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 48L));
            case 22:
                return new StringResource("string:menu_card_paused", "menu_card_paused", ResourceItems.of(1643L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 32L));
            case 23:
                return new StringResource("string:menu_connect", "menu_connect", ResourceItems.of(18899L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 32L));
            case 24:
                return new StringResource("string:menu_failure_display", "menu_failure_display", ResourceItems.of(18932L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 92L));
            case 25:
                return new StringResource("string:menu_failure_ffmpeg_missing", "menu_failure_ffmpeg_missing", ResourceItems.of(19025L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 127L));
            case 26:
                return new StringResource("string:menu_failure_screen_recording", "menu_failure_screen_recording", ResourceItems.of(19153L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 181L));
            case 27:
                return new StringResource("string:menu_failure_unknown", "menu_failure_unknown", ResourceItems.of(19335L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 96L));
            case 28:
                return new StringResource("string:media_keys_body", "media_keys_body", ResourceItems.of(551L, "composeResources/app.androidlink.ui.resources/values/strings_media.commonMain.cvr", 115L));
            // Covers index 29 and every out-of-range value. For example, index -3 and index 31
            // both return the menu_get_app resource, so no input to invoke throws.
            default:
                return new StringResource("string:menu_get_app", "menu_get_app", ResourceItems.of(19432L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 56L));
        }
    }
}
