/*
 * Maps an integer chosen at construction to a Compose Multiplatform StringResource descriptor,
 * building it anew each time invoke runs. The switch in invoke holds all of the behaviour: each
 * index pairs a resource key with one of two .cvr files under
 * composeResources/app.androidlink.ui.resources/values and two numbers passed to ResourceItems.of.
 * No state is shared between instances and nothing is cached, so as a kotlin Function0 it can be
 * handed to LazyKt.lazy to build a descriptor once and reuse it.
 */
package app.androidlink.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * The supplier that StringResourcesPrimary (0 to 25) and StringResources2 (26 to 29) wrap: an index
 * fixed at construction selects one StringResource; 29 is the default. The watching-now bar's texts
 * (StringResourcesPrimary's Camera* members) are its unnamed indices and 6, in strings_app; the
 * others carry the key of the holder field that wraps them.
 */
public final class PermissionStringProvider implements Function0 {
    /**
     * Selects the case in invoke; being final, it is fixed for the life of the instance, and two
     * providers with the same index describe the same entry.
     */
    public final int index;

    /**
     * No range check is made here; an index outside 0 to 28, negative ones included, is accepted
     * and later handled by the default branch.
     */
    public PermissionStringProvider(int index) {
        this.index = index;
    }

    @Override // Function0
    public final Object invoke() {
        // Each call builds a new StringResource rather than reusing one, so repeated invoke calls
        // on the same provider return separate objects made from the same arguments; callers
        // wanting a single instance wrap the provider in a Lazy.
        switch (this.index) {
            // Every case follows one pattern: the first argument is the key prefixed with
            // "string:", the second is the bare key, and the third names one .cvr file with two
            // numbers; for index 0 this gives id "string:camera_keep_audio" and key
            // "camera_keep_audio" in strings_app.commonMain.cvr.
            case 0:
                return new StringResource("string:camera_keep_audio", "camera_keep_audio", ResourceItems.of(5392L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 49L));
            case 1:
                return new StringResource("string:camera_live_view_and_talk_via_direct", "camera_live_view_and_talk_via_direct", ResourceItems.of(5442L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 100L));
            case 2:
                // The two files are split by key: account_ and permission_string_ keys, such as
                // index 2 here, read strings.commonMain.cvr, while camera_ keys read
                // strings_app.commonMain.cvr, so the file path must be kept in step with the key
                // when an entry changes.
                return new StringResource("string:account_claim_title", "account_claim_title", ResourceItems.of(28346L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 3:
                return new StringResource("string:camera_mics_auto_muted", "camera_mics_auto_muted", ResourceItems.of(5543L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 62L));
            case 4:
                return new StringResource("string:camera_stop_talking", "camera_stop_talking", ResourceItems.of(5606L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L));
            case 5:
                return new StringResource("string:camera_talk_with_via_direct", "camera_talk_with_via_direct", ResourceItems.of(5662L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 71L));
            case 6:
                return new StringResource("string:camera_talking_only_via_direct", "camera_talking_only_via_direct", ResourceItems.of(5734L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 86L));
            case 7:
                return new StringResource("string:camera_talking_start_action", "camera_talking_start_action", ResourceItems.of(5821L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 71L));
            case 8:
                // The permission_string_ keys carry their own case number, as with 8 here; a new
                // case needs an index not yet listed, since a duplicate case label will not
                // compile.
                return new StringResource("string:permission_string_8", "permission_string_8", ResourceItems.of(28402L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 55L));
            case 9:
                return new StringResource("string:account_scan_qr_desc", "account_scan_qr_desc", ResourceItems.of(28458L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 64L));
            case 10:
                return new StringResource("string:permission_string_10", "permission_string_10", ResourceItems.of(28523L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 56L));
            case 11:
                return new StringResource("string:permission_string_11", "permission_string_11", ResourceItems.of(28580L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 56L));
            case 12:
                return new StringResource("string:camera_talking_stop_action", "camera_talking_stop_action", ResourceItems.of(5893L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 70L));
            case 13:
                return new StringResource("string:account_claim_body", "account_claim_body", ResourceItems.of(28637L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            case 14:
                return new StringResource("string:camera_tap_to_enable_audio", "camera_tap_to_enable_audio", ResourceItems.of(5964L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 70L));
            case 15:
                return new StringResource("string:camera_their", "camera_their", ResourceItems.of(6035L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 44L));
            case 16:
                return new StringResource("string:camera_view_with_via_direct", "camera_view_with_via_direct", ResourceItems.of(6080L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 71L));
            case 17:
                return new StringResource("string:camera_viewing_all_via_direct", "camera_viewing_all_via_direct", ResourceItems.of(6152L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 77L));
            case 18:
                // Only the pairing of index to key and file matters to callers; the order of cases
                // has no effect, so they can be rearranged as long as each index keeps the same
                // entry.
                return new StringResource("string:camera_viewing_all_via_direct_with_viewer", "camera_viewing_all_via_direct_with_viewer", ResourceItems.of(6230L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 113L));
            case 19:
                return new StringResource("string:camera_you", "camera_you", ResourceItems.of(6344L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 38L));
            case 20:
                return new StringResource("string:account_choose_device_title", "account_choose_device_title", ResourceItems.of(28688L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 71L));
            case 21:
                return new StringResource("string:account_choose_device_description", "account_choose_device_description", ResourceItems.of(28760L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 85L));
            case 22:
                return new StringResource("string:camera_your", "camera_your", ResourceItems.of(6383L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L));
            case 23:
                return new StringResource("string:account_claim_description", "account_claim_description", ResourceItems.of(28846L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 69L));
            case 24:
                return new StringResource("string:account_claim_unavailable_title", "account_claim_unavailable_title", ResourceItems.of(28916L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 83L));
            case 25:
                return new StringResource("string:account_claim_unavailable_body", "account_claim_unavailable_body", ResourceItems.of(29000L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 78L));
            case 26:
                // From here on every explicit case and the default use permission_string_ keys in
                // strings.commonMain.cvr, so a caller passing 26, 27 or 28 gets the key with that
                // same number.
                return new StringResource("string:permission_string_26", "permission_string_26", ResourceItems.of(29079L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 56L));
            case 27:
                return new StringResource("string:permission_string_27", "permission_string_27", ResourceItems.of(29136L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 56L));
            case 28:
                return new StringResource("string:permission_string_28", "permission_string_28", ResourceItems.of(29193L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 56L));
            // Reached for 29 and for every index with no case of its own, such as 30 or -1, so an
            // out-of-range index yields permission_string_29 instead of throwing.
            default:
                return new StringResource("string:permission_string_29", "permission_string_29", ResourceItems.of(29250L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 56L));
        }
    }
}
