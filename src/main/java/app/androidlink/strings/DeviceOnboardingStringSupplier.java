/*
 * Maps a fixed int index to one Compose Multiplatform StringResource for device onboarding, window
 * and page-control text. The index is set once in the constructor and never changes, so a given
 * instance yields a resource with the same id, key and file arguments on every call to invoke. As
 * a Kotlin Function0, the object can be passed wherever a no-argument producer is expected, such
 * as LazyKt.lazy, which would call invoke on first use. Indices 0 to 28 each have their own case,
 * and every other int, negatives included, falls to the default entry.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Keeps no state but the final index. Two instances built with the same index therefore produce
 * StringResources with equal ids, keys and ResourceItems.of arguments, and one instance can be
 * reused for repeated calls.
 */
public final class DeviceOnboardingStringSupplier implements Function0 {
    /**
     * Chooses the branch in invoke. It is public for reading but final, so it cannot be reassigned
     * after construction; values 0 to 28 pick a numbered case and anything else reaches default.
     */
    public final int index;

    /**
     * Stores the index without a range check. A value such as 42 or -1 is accepted here and
     * resolves to the device_onboarding_name_label entry only when invoke runs.
     */
    public DeviceOnboardingStringSupplier(int i) {
        this.index = i;
    }

    /**
     * Declared to return Object, as the erased Function0 signature requires, so callers cast the
     * result to StringResource. Nothing is cached: each call constructs a new StringResource and
     * repeats the ResourceItems.of call, so two calls return distinct objects even for the same
     * index.
     */
    @Override
    public final Object invoke() {
        // Cases are not in key order; for example, index 7 is looking_title, placed among
        // restricted entries. Callers depend on the numbers themselves, so renumbering a case
        // changes the text that every existing holder of that index gets.
        switch (this.index) {
            case 0:
                // Every case has this shape: the id is "string:" followed by the key, and the key
                // is repeated as the second argument. Changing one without the other leaves id and
                // key describing different strings.
                return new StringResource("string:device_onboarding_reconnecting_title", "device_onboarding_reconnecting_title",
                        ResourceItems.of(2172L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        76L));
            case 1:
                return new StringResource("string:device_onboarding_restricted_body", "device_onboarding_restricted_body",
                        ResourceItems.of(2249L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        145L));
            case 2:
                return new StringResource("string:device_onboarding_restricted_chip", "device_onboarding_restricted_chip",
                        ResourceItems.of(2395L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        65L));
            case 3:
                // The four restricted_step cases run from 3 to 6 in step order, so step n is index
                // n + 2. For example, step 1 is index 3 and step 4 is index 6.
                return new StringResource("string:device_onboarding_restricted_step_1", "device_onboarding_restricted_step_1",
                        ResourceItems.of(2461L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        75L));
            case 4:
                return new StringResource("string:device_onboarding_restricted_step_2", "device_onboarding_restricted_step_2",
                        ResourceItems.of(2537L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        75L));
            case 5:
                return new StringResource("string:device_onboarding_restricted_step_3", "device_onboarding_restricted_step_3",
                        ResourceItems.of(2613L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        83L));
            case 6:
                return new StringResource("string:device_onboarding_restricted_step_4", "device_onboarding_restricted_step_4",
                        ResourceItems.of(2697L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        83L));
            case 7:
                // The first number here, 1214, is smaller than that of case 6, 2697, though both
                // read the same file. The numbers do not rise with the index, so they cannot be
                // worked out from a neighbouring case.
                return new StringResource("string:device_onboarding_looking_title", "device_onboarding_looking_title",
                        ResourceItems.of(1214L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        67L));
            case 8:
                return new StringResource("string:device_onboarding_restricted_title", "device_onboarding_restricted_title",
                        ResourceItems.of(2781L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        94L));
            case 9:
                return new StringResource("string:device_onboarding_skip", "device_onboarding_skip",
                        ResourceItems.of(2876L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        46L));
            case 10:
                return new StringResource("string:device_onboarding_all_set_screen", "device_onboarding_all_set_screen",
                        ResourceItems.of(794L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        68L));
            case 11:
                return new StringResource("string:device_onboarding_swipe_hint", "device_onboarding_swipe_hint",
                        ResourceItems.of(2923L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        68L));
            case 12:
                return new StringResource("string:device_onboarding_turn_on", "device_onboarding_turn_on",
                        ResourceItems.of(2992L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        45L));
            case 13:
                // Only this case reads strings_layout_window, even though its key starts with
                // device_ like its neighbours, so the file cannot be told from the key prefix.
                return new StringResource("string:device_open_in_messages", "device_open_in_messages",
                        ResourceItems.of(2017L,
                        "composeResources/app.androidlink.ui.resources/values/strings_layout_window.commonMain.cvr",
                        55L));
            case 14:
                // Cases 14 to 17, 19 to 21 and 23 to 28 read strings_onboarding_mac, while cases
                // 18 and 22 between them read strings_onboarding_device. The path must be checked
                // case by case, not by index range.
                return new StringResource("string:device_page_control", "device_page_control",
                        ResourceItems.of(1144L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        71L));
            case 15:
                return new StringResource("string:device_page_control_above", "device_page_control_above",
                        ResourceItems.of(10L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        41L));
            case 16:
                return new StringResource("string:device_page_control_allow", "device_page_control_allow",
                        ResourceItems.of(52L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        45L));
            case 17:
                return new StringResource("string:device_page_control_below", "device_page_control_below",
                        ResourceItems.of(98L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        41L));
            case 18:
                return new StringResource("string:device_onboarding_name_body", "device_onboarding_name_body",
                        ResourceItems.of(1282L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        151L));
            case 19:
                return new StringResource("string:device_page_control_body", "device_page_control_body",
                        ResourceItems.of(140L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        140L));
            case 20:
                return new StringResource("string:device_page_control_extending", "device_page_control_extending",
                        ResourceItems.of(281L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        141L));
            case 21:
                return new StringResource("string:device_page_control_group", "device_page_control_group",
                        ResourceItems.of(423L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        57L));
            case 22:
                return new StringResource("string:device_onboarding_all_set_screen_body", "device_onboarding_all_set_screen_body",
                        ResourceItems.of(704L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        89L));
            case 23:
                return new StringResource("string:device_page_control_left", "device_page_control_left",
                        ResourceItems.of(481L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        40L));
            case 24:
                return new StringResource("string:device_page_control_needs_keyboard", "device_page_control_needs_keyboard",
                        ResourceItems.of(522L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        106L));
            case 25:
                return new StringResource("string:device_page_control_needs_mac", "device_page_control_needs_mac",
                        ResourceItems.of(629L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        161L));
            case 26:
                return new StringResource("string:device_page_control_needs_pointer", "device_page_control_needs_pointer",
                        ResourceItems.of(791L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        145L));
            case 27:
                return new StringResource("string:device_page_control_offline", "device_page_control_offline",
                        ResourceItems.of(937L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        103L));
            case 28:
                return new StringResource("string:device_page_control_position", "device_page_control_position",
                        ResourceItems.of(1041L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr",
                        60L));
            // Reached by every index outside 0 to 28, so an out-of-range value returns the name
            // label rather than throwing. A new entry needs its own numbered case; replacing this
            // branch would instead change the text for every unlisted index.
            default:
                return new StringResource("string:device_onboarding_name_label", "device_onboarding_name_label",
                        ResourceItems.of(1434L,
                        "composeResources/app.androidlink.ui.resources/values/strings_onboarding_device.commonMain.cvr",
                        44L));
        }
    }
}
