/*
 * Maps a fixed integer index to one Compose Multiplatform StringResource, so a caller can hold a
 * small object and build the resource only when it invokes it. The constructor stores the index,
 * and invoke switches over it and constructs a StringResource. Each StringResource gets an id that
 * is its key prefixed with "string:", and its items come from ResourceItems.of with a .cvr file
 * path and two numbers. Indexes 0 to 28 each have their own entry, and every other value, negative
 * ones included, reaches the default branch, giving thirty distinct resources in all. Instances
 * share no state, so they may be created and invoked in any order.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

// Creates the camera and calls string resource selected by index; any index past 28 falls to the last entry.
public final class CameraStrings implements Function0 {
    /**
     * This is the only state. It is fixed at construction and never changed, so one instance
     * always yields the same entry. Nothing checks its range: a value such as -1 or 500 is
     * accepted here and resolves to the default branch in invoke.
     */
    public final int index;

    /**
     * Accepts any int without validation. The constructor only assigns the field, so choosing and
     * building the resource is deferred until invoke runs.
     */
    public CameraStrings(int index) {
        this.index = index;
    }

    /**
     * Returns a new StringResource each time and reads through ResourceItems.of on every call. The
     * instance keeps no result between calls.
     */
    @Override
    public final Object invoke() {
        // The case numbers are plain positions, not derived from the keys. Cases 1, 8, 12, 20 and
        // 23 are calls entries placed among camera entries, so renumbering or inserting a case
        // changes the text that every caller holding that index receives. For example, new
        // CameraStrings(12).invoke() yields the resource keyed calls_no_contacts, and new
        // CameraStrings(29).invoke() yields cameras_ended_battery_body.
        switch (this.index) {
            case 0:
                // Every branch has this shape: the first constructor argument is the second with
                // "string:" in front, and the path names the .cvr file given to ResourceItems.of
                // for that key. Cases 0 and 2 to 5 use the general strings file, the calls entries
                // use strings_layout_calls, and the rest use strings_cameras.
                return new StringResource("string:camera_webcam_installing", "camera_webcam_installing", ResourceItems.of(8095L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 52L));
            case 1:
                return new StringResource("string:calls_loading", "calls_loading", ResourceItems.of(1151L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 57L));
            case 2:
                return new StringResource("string:camera_webcam_missing", "camera_webcam_missing", ResourceItems.of(8198L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 53L));
            case 3:
                return new StringResource("string:camera_webcam_not_installed", "camera_webcam_not_installed", ResourceItems.of(8252L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 191L));
            case 4:
                return new StringResource("string:camera_webcam_retry", "camera_webcam_retry", ResourceItems.of(8444L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 39L));
            case 5:
                return new StringResource("string:camera_webcam_unsupported", "camera_webcam_unsupported", ResourceItems.of(8484L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 165L));
            case 6:
                // The two numbers passed to ResourceItems.of differ from entry to entry even
                // within one file, so a new case needs its own values rather than ones copied from
                // a neighbour.
                return new StringResource("string:cameras_add_camera", "cameras_add_camera", ResourceItems.of(849L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
            case 7:
                return new StringResource("string:cameras_asleep", "cameras_asleep", ResourceItems.of(960L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 30L));
            case 8:
                return new StringResource("string:calls_keypad_body", "calls_keypad_body", ResourceItems.of(768L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 101L));
            case 9:
                return new StringResource("string:cameras_asleep_body", "cameras_asleep_body", ResourceItems.of(892L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 67L));
            case 10:
                return new StringResource("string:cameras_back", "cameras_back", ResourceItems.of(991L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 40L));
            case 11:
                return new StringResource("string:cameras_blocked_both", "cameras_blocked_both", ResourceItems.of(1032L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 68L));
            case 12:
                return new StringResource("string:calls_no_contacts", "calls_no_contacts", ResourceItems.of(1209L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 69L));
            case 13:
                return new StringResource("string:cameras_blocked_camera", "cameras_blocked_camera", ResourceItems.of(1193L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 58L));
            case 14:
                return new StringResource("string:cameras_blocked_camera_body", "cameras_blocked_camera_body", ResourceItems.of(1101L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 91L));
            case 15:
                return new StringResource("string:cameras_blocked_mic", "cameras_blocked_mic", ResourceItems.of(1341L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 59L));
            case 16:
                return new StringResource("string:cameras_blocked_mic_body", "cameras_blocked_mic_body", ResourceItems.of(1252L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 88L));
            case 17:
                return new StringResource("string:cameras_blocked_permission", "cameras_blocked_permission", ResourceItems.of(1513L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 78L));
            case 18:
                return new StringResource("string:cameras_blocked_permission_body", "cameras_blocked_permission_body", ResourceItems.of(1401L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 111L));
            case 19:
                return new StringResource("string:cameras_busy", "cameras_busy", ResourceItems.of(1666L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 28L));
            case 20:
                return new StringResource("string:calls_keypad_title", "calls_keypad_title", ResourceItems.of(870L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 46L));
            case 21:
                return new StringResource("string:cameras_busy_body", "cameras_busy_body", ResourceItems.of(1592L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 73L));
            case 22:
                return new StringResource("string:cameras_camera_off", "cameras_camera_off", ResourceItems.of(1695L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L));
            case 23:
                return new StringResource("string:calls_no_match", "calls_no_match", ResourceItems.of(1279L, "composeResources/app.androidlink.ui.resources/values/strings_layout_calls.commonMain.cvr", 58L));
            case 24:
                return new StringResource("string:cameras_closed", "cameras_closed", ResourceItems.of(1838L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 38L));
            case 25:
                return new StringResource("string:cameras_closed_body", "cameras_closed_body", ResourceItems.of(1738L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 99L));
            case 26:
                return new StringResource("string:cameras_dismiss", "cameras_dismiss", ResourceItems.of(1877L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 27L));
            case 27:
                return new StringResource("string:cameras_empty", "cameras_empty", ResourceItems.of(1905L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 85L));
            case 28:
                // Because default also catches out-of-range indexes, an index one past this case
                // silently yields the battery body text instead of failing; no branch throws.
                return new StringResource("string:cameras_ended_battery", "cameras_ended_battery", ResourceItems.of(2118L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 53L));
            default:
                // Every branch, this one included, returns a StringResource, so a caller that
                // casts the Object result of invoke to StringResource never gets a
                // ClassCastException.
                return new StringResource("string:cameras_ended_battery_body", "cameras_ended_battery_body", ResourceItems.of(1991L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 126L));
        }
    }
}
