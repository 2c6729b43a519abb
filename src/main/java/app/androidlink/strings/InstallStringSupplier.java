/*
 * Maps an int, fixed when the object is built, to a new Compose StringResource on each invoke
 * call, so one Function0 class covers 30 string entries. The constructor stores the int in classId
 * and invoke switches on it. Labels 0 through 28 each pick their own key, and any other value
 * falls to the link_unreachable default. Each branch pairs its key with one of three .cvr files
 * under composeResources/app.androidlink.ui.resources/values and two numbers, which all go to
 * ResourceItems.of. Instances share no state, and invoke may be called any number of times in any
 * order.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Function0 is used without a type argument, so invoke is declared to return Object and any caller
 * that wants a StringResource has to cast the result.
 */
public final class InstallStringSupplier implements Function0 {
    /**
     * Read once per invoke call to choose the branch. It cannot change after construction, so one
     * instance always yields the same key.
     */
    public final int classId;

    /**
     * Accepts any int without a range check. A value outside 0 to 28 is not rejected here; it
     * selects the link_unreachable default later, when invoke runs.
     */
    public InstallStringSupplier(int i) {
        this.classId = i;
    }

    /**
     * Each call builds a new StringResource and this class keeps nothing between calls, so the
     * result depends only on classId.
     */
    @Override // Function0
    public final Object invoke() {
        int i = this.classId;
        // The case labels are out of numeric order, and that order has no effect on dispatch; only
        // the label values matter. Changing a label's number remaps the key for every caller that
        // passes it. For example, swapping 22 and 23 would return install_body_store where
        // install_body_apk was expected.
        switch (i) {
            case 15:
                // The key, file path and two numbers go to ResourceItems.of together
                // and are not validated against one another here. Keep them in step when editing.
                return new StringResource("string:input_keyboard", "input_keyboard", ResourceItems.of(3655L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 42L));
            // Trace for classId 22: the switch lands here and returns install_body_apk from
            // strings.commonMain.cvr with the numbers 16269 and 180. In every branch the first
            // argument is the key with a string: prefix.
            case 12:
                return new StringResource("string:find_screen_looking_device", "find_screen_looking_device", ResourceItems.of(654L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 78L));
            case 17:
                return new StringResource("string:input_keyboard_on", "input_keyboard_on", ResourceItems.of(3473L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 181L));
            case 18:
                return new StringResource("string:input_pointer", "input_pointer", ResourceItems.of(3885L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 33L));
            case 22:
                return new StringResource("string:install_body_apk", "install_body_apk", ResourceItems.of(16269L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 180L));
            case 25:
                return new StringResource("string:find_waiting_device", "find_waiting_device", ResourceItems.of(1171L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 55L));
            case 11:
                return new StringResource("string:input_card_title", "input_card_title", ResourceItems.of(3192L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 68L));
            case 0:
                return new StringResource("string:find_screen_keys", "find_screen_keys", ResourceItems.of(585L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 68L));
            case 26:
                return new StringResource("string:install_qr_description", "install_qr_description", ResourceItems.of(16561L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 54L));
            case 1:
                return new StringResource("string:home_share_with", "home_share_with", ResourceItems.of(15827L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 47L));
            case 19:
                return new StringResource("string:input_pointer_off", "input_pointer_off", ResourceItems.of(3698L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 105L));
            case 20:
                return new StringResource("string:input_pointer_on", "input_pointer_on", ResourceItems.of(3804L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 80L));
            case 5:
                return new StringResource("string:home_unlinked_detail", "home_unlinked_detail", ResourceItems.of(15935L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 96L));
            case 23:
                return new StringResource("string:install_body_store", "install_body_store", ResourceItems.of(16450L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 110L));
            // Entries from strings_onboarding_device.commonMain.cvr sit at labels 8 to 11, 13 and
            // 15 to 21, scattered through the switch. To find them all, search by path rather than
            // reading neighbouring cases.
            case 10:
                return new StringResource("string:input_bar_switch", "input_bar_switch", ResourceItems.of(3085L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 44L));
            case 2:
                return new StringResource("string:home_status_looking", "home_status_looking", ResourceItems.of(15875L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 59L));
            case 3:
                // Labels 0, 3, 12, 14, 24 and 25 read strings_find.commonMain.cvr. The other
                // labels use strings.commonMain.cvr or the onboarding file.
                return new StringResource("string:find_timer_torch", "find_timer_torch", ResourceItems.of(1048L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 64L));
            case 27:
                return new StringResource("string:link_connect_failed", "link_connect_failed", ResourceItems.of(17020L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 135L));
            case 13:
                return new StringResource("string:input_choose", "input_choose", ResourceItems.of(3261L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 28L));
            case 14:
                return new StringResource("string:find_unreached_device", "find_unreached_device", ResourceItems.of(1113L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 57L));
            case 6:
                return new StringResource("string:home_waiting", "home_waiting", ResourceItems.of(16216L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 52L));
            case 21:
                return new StringResource("string:input_turn_on", "input_turn_on", ResourceItems.of(3919L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 33L));
            case 9:
                return new StringResource("string:input_bar_from", "input_bar_from", ResourceItems.of(3038L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 46L));
            case 24:
                return new StringResource("string:find_screen_looking_phone", "find_screen_looking_phone", ResourceItems.of(733L, "composeResources/app.androidlink.ui.resources/values/strings_find.commonMain.cvr", 73L));
            case 4:
                return new StringResource("string:home_unlinked", "home_unlinked", ResourceItems.of(16032L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 49L));
            case 16:
                return new StringResource("string:input_keyboard_off", "input_keyboard_off", ResourceItems.of(3290L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 182L));
            case 28:
                // Label 28 is the highest label. Adding a case 29 would take that value away from
                // the default branch.
                return new StringResource("string:install_source_apk", "install_source_apk", ResourceItems.of(16616L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 42L));
            case 7:
                return new StringResource("string:home_waiting_body", "home_waiting_body", ResourceItems.of(16082L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 133L));
            case 8:
                return new StringResource("string:input_bar", "input_bar", ResourceItems.of(3130L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr", 61L));
            // Reached for every int other than 0 to 28, for example 29 or -1. It returns
            // link_unreachable instead of throwing, so a wrong classId shows this text rather than
            // raising an error.
            default:
                return new StringResource("string:link_unreachable", "link_unreachable", ResourceItems.of(17417L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 148L));
        }
    }
}
