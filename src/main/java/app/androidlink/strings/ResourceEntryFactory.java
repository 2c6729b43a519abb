/*
 * Builds one Compose resource descriptor per call, chosen by the int index fixed at construction.
 * Indices 0 to 16 give PluralStringResource entries and 17 to 28 give StringResource entries.
 * Every other index, negative or above 28, lands on the default branch and yields
 * access_failed_declined. Each descriptor pairs a prefixed key with its bare name and with a
 * ResourceItems.of result built from a .cvr path and two numbers. The class is a Kotlin Function0,
 * so any caller that wants a no-argument supplier, LazyKt.lazy among them, can take it.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.PluralStringResource;
import org.jetbrains.compose.resources.StringResource;

/**
 * The index is the only state. Two instances built with the same index produce descriptors from
 * the same arguments, but invoke keeps nothing between calls.
 */
public final class ResourceEntryFactory implements Function0 {
    /**
     * The index picks the case and is not range-checked. The constructor accepts any int, and a
     * value outside 0 to 28 resolves to the default entry instead of failing, so a mistyped index
     * gives a wrong but valid resource.
     */
    public final int index;

    public ResourceEntryFactory(int i) {
        this.index = i;
    }

    /**
     * The switch runs on every call and a new descriptor is allocated each time. A caller that
     * needs one shared instance must hold on to the result itself.
     */
    @Override // Function0
    public final Object invoke() {
        // The key argument is always the type prefix followed by the name given as the second
        // argument. For example, case 4 passes plurals:files_results and files_results, so the two
        // must be renamed together.
        switch (this.index) {
            case 0:
                // The path and both numbers are passed unchanged to ResourceItems.of. Treat
                // each case's key, path and numbers as one unit when moving, adding or renumbering
                // cases.
                return new PluralStringResource("plurals:account_phone_linked", "account_phone_linked", ResourceItems.of(132L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 128L));
            case 1:
                return new PluralStringResource("plurals:account_status_linked", "account_status_linked", ResourceItems.of(261L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 101L));
            // Several entries share one path and differ only in their numbers. Cases 2, 3 and 4
            // all use strings.commonMain.cvr, with first numbers 10, 150 and 279, so the path
            // alone does not identify an entry.
            case 2:
                return new PluralStringResource("plurals:files_copying_to_device", "files_copying_to_device", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 139L));
            case 3:
                return new PluralStringResource("plurals:files_copying_to_mac", "files_copying_to_mac", ResourceItems.of(150L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 128L));
            case 4:
                return new PluralStringResource("plurals:files_results", "files_results", ResourceItems.of(279L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 89L));
            case 5:
                return new PluralStringResource("plurals:home_notifications_body", "home_notifications_body", ResourceItems.of(369L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 159L));
            // The first number alone is not unique either. Cases 2, 6, 11, 16 and 20 all pass 10
            // but each names a different .cvr file, so an entry is fixed only by the path and both
            // numbers together.
            case 6:
                return new PluralStringResource("plurals:menu_v1_connected", "menu_v1_connected", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_layout_menu.commonMain.cvr", 97L));
            case 7:
                return new PluralStringResource("plurals:notification_summary", "notification_summary", ResourceItems.of(609L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 140L));
            case 8:
                return new PluralStringResource("plurals:notification_summary_others", "notification_summary_others", ResourceItems.of(529L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 79L));
            case 9:
                return new PluralStringResource("plurals:permissions_open_count", "permissions_open_count", ResourceItems.of(363L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 122L));
            case 10:
                return new PluralStringResource("plurals:permissions_ready_count", "permissions_ready_count", ResourceItems.of(486L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 107L));
            case 11:
                return new PluralStringResource("plurals:remote_pin_skips", "remote_pin_skips", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 108L));
            case 12:
                return new PluralStringResource("plurals:remote_pin_tries_left", "remote_pin_tries_left", ResourceItems.of(119L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 181L));
            case 13:
                return new PluralStringResource("plurals:remote_pin_typed", "remote_pin_typed", ResourceItems.of(301L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 88L));
            case 14:
                return new PluralStringResource("plurals:settings_conversation_count", "settings_conversation_count", ResourceItems.of(750L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 95L));
            case 15:
                return new PluralStringResource("plurals:settings_message_count", "settings_message_count", ResourceItems.of(846L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 78L));
            case 16:
                return new PluralStringResource("plurals:texts_to_finish_count", "texts_to_finish_count", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 137L));
            // From here on the entries are plain strings: the key prefix changes from plurals: to
            // string: and the type built changes to StringResource. invoke returns Object so that
            // it covers both types.
            case 17:
                return new StringResource("string:about_author", "about_author", ResourceItems.of(925L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 36L));
            // Case order is not alphabetical by name: 18 is access_body_disabled, 19 is about_body
            // and 28 is access_ask. The index, not the name, identifies an entry, so inserting or
            // sorting cases changes what every later index returns.
            case 18:
                return new StringResource("string:access_body_disabled", "access_body_disabled", ResourceItems.of(629L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 92L));
            case 19:
                return new StringResource("string:about_body", "about_body", ResourceItems.of(962L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 274L));
            case 20:
                return new StringResource("string:access_body_do_not_disturb", "access_body_do_not_disturb", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 130L));
            case 21:
                return new StringResource("string:access_body_notification_access", "access_body_notification_access", ResourceItems.of(722L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 99L));
            case 22:
                return new StringResource("string:access_body_phone", "access_body_phone", ResourceItems.of(822L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 113L));
            case 23:
                return new StringResource("string:access_body_screen_capture", "access_body_screen_capture", ResourceItems.of(936L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 114L));
            case 24:
                return new StringResource("string:access_body_unsupported", "access_body_unsupported", ResourceItems.of(1051L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 71L));
            case 25:
                return new StringResource("string:access_cancel", "access_cancel", ResourceItems.of(1123L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 29L));
            case 26:
                return new StringResource("string:access_codes_hidden", "access_codes_hidden", ResourceItems.of(1768L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 143L));
            case 27:
                return new StringResource("string:access_dismiss", "access_dismiss", ResourceItems.of(1153L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 34L));
            case 28:
                return new StringResource("string:access_ask", "access_ask", ResourceItems.of(47L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 34L));
            // Catches index 29 and every value that no case matches, so this entry is also what
            // any out-of-range index returns.
            default:
                return new StringResource("string:access_failed_declined", "access_failed_declined", ResourceItems.of(1188L, "composeResources/app.androidlink.ui.resources/values/strings_access.commonMain.cvr", 58L));
        }
    }
}
