/*
 * Maps every string, plural and drawable key the screens use to where its data sits in the packed
 * compose resource files. A screen reads Res.string.key; that extension getter returns the
 * same-named property of a private holder object, whose lazy delegate builds the resource on first
 * read and returns that one instance after. Strings and plurals name a slice of a .cvr file by
 * offset and size, while each drawable names a whole XML file. A key, its holder property and its
 * getter must agree by name.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.androidlink.strings.ResourceItems
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource

/**
 * The compose resources that the screens read as `Res.<kind>.<key>`: each accessor points at one
 * entry (path, byte offset and size) under assets/composeResources.
 */
object Res {
    /**
     * Carries no members itself: each string key is an extension property declared further down,
     * so adding a key takes a holder entry and a getter, nothing here.
     */
    object string
    /**
     * Target of the three plural getters, which return PluralStringResource instead of
     * StringResource, so a call site cannot pass a plural where a plain string resource is
     * expected.
     */
    object plurals
    /**
     * Target of the twenty drawable getters, whose entries point at whole files rather than slices
     * of a shared one.
     */
    object drawable
}

/**
 * Holds all 178 string entries and is private, so screens reach them only through the Res.string
 * getters. Keys run in ASCII order, capitals before the underscore, and the offsets into
 * strings.commonMain.cvr climb in that same order; ten keys of strings_sound, strings_share and
 * strings_stats sit at their sorted places but point into those files.
 */
private object CommonMainString0 {
    /**
     * The first read runs the lazy block once under the delegate's default lock, so two threads
     * reading at once still share one StringResource; the entry spans bytes 302 to 337, as 302 +
     * 36 - 1 = 337.
     */
    val access_allow: StringResource by lazy { StringResource("string:access_allow", "access_allow", ResourceItems.of(302L, "composeResources/resources/values/strings.commonMain.cvr", 36L)) }
    /**
     * Starts at 339, one byte past access_allow's last byte 337; every entry of
     * strings.commonMain.cvr from offset 10 up to unmute starts one byte after the previous one
     * ends.
     */
    val access_allow_once: StringResource by lazy { StringResource("string:access_allow_once", "access_allow_once", ResourceItems.of(339L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    /**
     * The eight reasons 0 to 7 are 63 bytes each and so sit 64 apart: 389, 453, 517 and on to 837.
     */
    val access_blocked_reason_0: StringResource by lazy { StringResource("string:access_blocked_reason_0", "access_blocked_reason_0", ResourceItems.of(389L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    /**
     * Reason 1 starts at 453 = 389 + 63 + 1, the 64-byte stride of the run.
     */
    val access_blocked_reason_1: StringResource by lazy { StringResource("string:access_blocked_reason_1", "access_blocked_reason_1", ResourceItems.of(453L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val access_blocked_reason_2: StringResource by lazy { StringResource("string:access_blocked_reason_2", "access_blocked_reason_2", ResourceItems.of(517L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    /**
     * Reason 3 at 581, two strides past reason 1: 453 + 2 × 64.
     */
    val access_blocked_reason_3: StringResource by lazy { StringResource("string:access_blocked_reason_3", "access_blocked_reason_3", ResourceItems.of(581L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val access_blocked_reason_4: StringResource by lazy { StringResource("string:access_blocked_reason_4", "access_blocked_reason_4", ResourceItems.of(645L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    /**
     * Reason n of the run starts at 389 + 64 × n, here 389 + 320 = 709.
     */
    val access_blocked_reason_5: StringResource by lazy { StringResource("string:access_blocked_reason_5", "access_blocked_reason_5", ResourceItems.of(709L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val access_blocked_reason_6: StringResource by lazy { StringResource("string:access_blocked_reason_6", "access_blocked_reason_6", ResourceItems.of(773L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    /**
     * Last of the reasons: 837 + 63 - 1 = 899 is its final byte, so access_enable begins at 901.
     */
    val access_blocked_reason_7: StringResource by lazy { StringResource("string:access_blocked_reason_7", "access_blocked_reason_7", ResourceItems.of(837L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val access_enable: StringResource by lazy { StringResource("string:access_enable", "access_enable", ResourceItems.of(901L, "composeResources/resources/values/strings.commonMain.cvr", 41L)) }
    /**
     * Bytes 943 to 984; the offset is access_enable's 901 + 41 + 1.
     */
    val access_not_now: StringResource by lazy { StringResource("string:access_not_now", "access_not_now", ResourceItems.of(943L, "composeResources/resources/values/strings.commonMain.cvr", 42L)) }
    /**
     * access_status_disabled precedes access_status_ready, d before r; 62 bytes at 986.
     */
    val access_status_disabled: StringResource by lazy { StringResource("string:access_status_disabled", "access_status_disabled", ResourceItems.of(986L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    /**
     * 1049 is 986 + 62 + 1, right after access_status_disabled.
     */
    val access_status_ready: StringResource by lazy { StringResource("string:access_status_ready", "access_status_ready", ResourceItems.of(1049L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    /**
     * Opens the run of feature titles; ten of the eleven are 62 bytes, feature_10 alone is 63.
     */
    val access_title_feature_0: StringResource by lazy { StringResource("string:access_title_feature_0", "access_title_feature_0", ResourceItems.of(1105L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    val access_title_feature_1: StringResource by lazy { StringResource("string:access_title_feature_1", "access_title_feature_1", ResourceItems.of(1168L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    /**
     * Sorted as text, feature_10 falls between feature_1 and feature_2, and its offset 1231 (1168
     * + 62 + 1) shows the file keeps that text order as well.
     */
    val access_title_feature_10: StringResource by lazy { StringResource("string:access_title_feature_10", "access_title_feature_10", ResourceItems.of(1231L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    /**
     * The 64-byte step from 1231 to 1295 is one more than the 63-byte steps between the other
     * feature titles, because feature_10 is 63 bytes long.
     */
    val access_title_feature_2: StringResource by lazy { StringResource("string:access_title_feature_2", "access_title_feature_2", ResourceItems.of(1295L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    val access_title_feature_3: StringResource by lazy { StringResource("string:access_title_feature_3", "access_title_feature_3", ResourceItems.of(1358L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    /**
     * From feature_2 on the titles step by 63 bytes: 1295, 1358, 1421 and on to 1736.
     */
    val access_title_feature_4: StringResource by lazy { StringResource("string:access_title_feature_4", "access_title_feature_4", ResourceItems.of(1421L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    val access_title_feature_5: StringResource by lazy { StringResource("string:access_title_feature_5", "access_title_feature_5", ResourceItems.of(1484L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    val access_title_feature_6: StringResource by lazy { StringResource("string:access_title_feature_6", "access_title_feature_6", ResourceItems.of(1547L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    val access_title_feature_7: StringResource by lazy { StringResource("string:access_title_feature_7", "access_title_feature_7", ResourceItems.of(1610L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    val access_title_feature_8: StringResource by lazy { StringResource("string:access_title_feature_8", "access_title_feature_8", ResourceItems.of(1673L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    /**
     * Last feature title, bytes 1736 to 1797.
     */
    val access_title_feature_9: StringResource by lazy { StringResource("string:access_title_feature_9", "access_title_feature_9", ResourceItems.of(1736L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    /**
     * All access_ keys precede it since e sorts before o at the fourth letter; it starts at 1799 =
     * 1736 + 62 + 1.
     */
    val accountErrorStatus: StringResource by lazy { StringResource("string:accountErrorStatus", "accountErrorStatus", ResourceItems.of(1799L, "composeResources/resources/values/strings.commonMain.cvr", 54L)) }
    val accountOfflineStatus: StringResource by lazy { StringResource("string:accountOfflineStatus", "accountOfflineStatus", ResourceItems.of(1854L, "composeResources/resources/values/strings.commonMain.cvr", 60L)) }
    /**
     * accountTitle sorts before account_options because capital T (code 84) comes before the
     * underscore (code 95); their offsets 1915 and 1956 follow that order.
     */
    val accountTitle: StringResource by lazy { StringResource("string:accountTitle", "accountTitle", ResourceItems.of(1915L, "composeResources/resources/values/strings.commonMain.cvr", 40L)) }
    /**
     * account_options spans 1956 to 1998; the acct_ keys start right after the gap byte, at 2000.
     */
    val account_options: StringResource by lazy { StringResource("string:account_options", "account_options", ResourceItems.of(1956L, "composeResources/resources/values/strings.commonMain.cvr", 43L)) }
    /**
     * The acct_ keys follow all account keys, as o sorts before t at the fourth letter; this one
     * spans 2000 to 2049.
     */
    val acct_devices_title: StringResource by lazy { StringResource("string:acct_devices_title", "acct_devices_title", ResourceItems.of(2000L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    val acct_remove_device_message: StringResource by lazy { StringResource("string:acct_remove_device_message", "acct_remove_device_message", ResourceItems.of(2051L, "composeResources/resources/values/strings.commonMain.cvr", 70L)) }
    /**
     * acct_remove_device_title at 2122 follows its message (2051 + 70 + 1), m sorting before t.
     */
    val acct_remove_device_title: StringResource by lazy { StringResource("string:acct_remove_device_title", "acct_remove_device_title", ResourceItems.of(2122L, "composeResources/resources/values/strings.commonMain.cvr", 72L)) }
    val acct_revoke_all: StringResource by lazy { StringResource("string:acct_revoke_all", "acct_revoke_all", ResourceItems.of(2195L, "composeResources/resources/values/strings.commonMain.cvr", 43L)) }
    /**
     * At 2239 with 56 bytes, it sits between acct_revoke_all (2195, 43 bytes) and its message at
     * 2296.
     */
    val acct_revoke_all_busy: StringResource by lazy { StringResource("string:acct_revoke_all_busy", "acct_revoke_all_busy", ResourceItems.of(2239L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    val acct_revoke_all_message: StringResource by lazy { StringResource("string:acct_revoke_all_message", "acct_revoke_all_message", ResourceItems.of(2296L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    /**
     * acct_revoke_all_title at 2360 is the last acct_ key, ending at 2416, just before the allSet
     * run at 2418.
     */
    val acct_revoke_all_title: StringResource by lazy { StringResource("string:acct_revoke_all_title", "acct_revoke_all_title", ResourceItems.of(2360L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    /**
     * The allSet keys mix camel case into the sorted run: allSetAction, the points 1 to 4,
     * Subtitle, then Title, each capital compared by its code.
     */
    val allSetAction: StringResource by lazy { StringResource("string:allSetAction", "allSetAction", ResourceItems.of(2418L, "composeResources/resources/values/strings.commonMain.cvr", 40L)) }
    /**
     * The four points are 40 bytes each, so they sit 41 apart: 2459, 2500, 2541, 2582.
     */
    val allSetPoint1: StringResource by lazy { StringResource("string:allSetPoint1", "allSetPoint1", ResourceItems.of(2459L, "composeResources/resources/values/strings.commonMain.cvr", 40L)) }
    val allSetPoint2: StringResource by lazy { StringResource("string:allSetPoint2", "allSetPoint2", ResourceItems.of(2500L, "composeResources/resources/values/strings.commonMain.cvr", 40L)) }
    val allSetPoint3: StringResource by lazy { StringResource("string:allSetPoint3", "allSetPoint3", ResourceItems.of(2541L, "composeResources/resources/values/strings.commonMain.cvr", 40L)) }
    val allSetPoint4: StringResource by lazy { StringResource("string:allSetPoint4", "allSetPoint4", ResourceItems.of(2582L, "composeResources/resources/values/strings.commonMain.cvr", 40L)) }
    val allSetSubtitle: StringResource by lazy { StringResource("string:allSetSubtitle", "allSetSubtitle", ResourceItems.of(2623L, "composeResources/resources/values/strings.commonMain.cvr", 46L)) }
    /**
     * allSetTitle at 2670 = 2623 + 46 + 1, after allSetSubtitle since S sorts before T.
     */
    val allSetTitle: StringResource by lazy { StringResource("string:allSetTitle", "allSetTitle", ResourceItems.of(2670L, "composeResources/resources/values/strings.commonMain.cvr", 39L)) }
    /**
     * back is 20 bytes at 2710, right after allSetTitle ends at 2708 and its one gap byte.
     */
    val back: StringResource by lazy { StringResource("string:back", "back", ResourceItems.of(2710L, "composeResources/resources/values/strings.commonMain.cvr", 20L)) }
    /**
     * The four basic gesture strings run back to back from 2731 to 3013, action before label
     * within each of first and second.
     */
    val basic_gesture_first_action: StringResource by lazy { StringResource("string:basic_gesture_first_action", "basic_gesture_first_action", ResourceItems.of(2731L, "composeResources/resources/values/strings.commonMain.cvr", 70L)) }
    val basic_gesture_first_label: StringResource by lazy { StringResource("string:basic_gesture_first_label", "basic_gesture_first_label", ResourceItems.of(2802L, "composeResources/resources/values/strings.commonMain.cvr", 69L)) }
    val basic_gesture_second_action: StringResource by lazy { StringResource("string:basic_gesture_second_action", "basic_gesture_second_action", ResourceItems.of(2872L, "composeResources/resources/values/strings.commonMain.cvr", 71L)) }
    val basic_gesture_second_label: StringResource by lazy { StringResource("string:basic_gesture_second_label", "basic_gesture_second_label", ResourceItems.of(2944L, "composeResources/resources/values/strings.commonMain.cvr", 70L)) }
    /**
     * blocked_hint is 36 bytes at 3015, the same size as access_allow, copy_details, delete_digit,
     * deselect_all and device_badge.
     */
    val blocked_hint: StringResource by lazy { StringResource("string:blocked_hint", "blocked_hint", ResourceItems.of(3015L, "composeResources/resources/values/strings.commonMain.cvr", 36L)) }
    /**
     * cancel at 3052 follows blocked_hint's 3015 + 36 + 1.
     */
    val cancel: StringResource by lazy { StringResource("string:cancel", "cancel", ResourceItems.of(3052L, "composeResources/resources/values/strings.commonMain.cvr", 22L)) }
    val choose_output: StringResource by lazy { StringResource("string:choose_output", "choose_output", ResourceItems.of(3075L, "composeResources/resources/values/strings.commonMain.cvr", 41L)) }
    /**
     * close is 21 bytes at 3117; it sorts after choose_output since h comes before l.
     */
    val close: StringResource by lazy { StringResource("string:close", "close", ResourceItems.of(3117L, "composeResources/resources/values/strings.commonMain.cvr", 21L)) }
    /**
     * code_incorrect (3139) precedes code_incorrect_hint (3182), the bare key first as with
     * device_badge and its extra.
     */
    val code_incorrect: StringResource by lazy { StringResource("string:code_incorrect", "code_incorrect", ResourceItems.of(3139L, "composeResources/resources/values/strings.commonMain.cvr", 42L)) }
    val code_incorrect_hint: StringResource by lazy { StringResource("string:code_incorrect_hint", "code_incorrect_hint", ResourceItems.of(3182L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    /**
     * common_confirm and common_dismiss are both 42 bytes, at 3238 and 3281.
     */
    val common_confirm: StringResource by lazy { StringResource("string:common_confirm", "common_confirm", ResourceItems.of(3238L, "composeResources/resources/values/strings.commonMain.cvr", 42L)) }
    val common_dismiss: StringResource by lazy { StringResource("string:common_dismiss", "common_dismiss", ResourceItems.of(3281L, "composeResources/resources/values/strings.commonMain.cvr", 42L)) }
    /**
     * A 64-byte entry at 3324; connection_ sorts after common_ because m comes before n.
     */
    val connection_details_title: StringResource by lazy { StringResource("string:connection_details_title", "connection_details_title", ResourceItems.of(3324L, "composeResources/resources/values/strings.commonMain.cvr", 64L)) }
    val copy_details: StringResource by lazy { StringResource("string:copy_details", "copy_details", ResourceItems.of(3389L, "composeResources/resources/values/strings.commonMain.cvr", 36L)) }
    /**
     * defaultActionLabel precedes delete_digit since f sorts before l; 3426 + 54 + 1 = 3481.
     */
    val defaultActionLabel: StringResource by lazy { StringResource("string:defaultActionLabel", "defaultActionLabel", ResourceItems.of(3426L, "composeResources/resources/values/strings.commonMain.cvr", 54L)) }
    val delete_digit: StringResource by lazy { StringResource("string:delete_digit", "delete_digit", ResourceItems.of(3481L, "composeResources/resources/values/strings.commonMain.cvr", 36L)) }
    /**
     * deselect_all at 3518 sorts after delete_digit: l before s at the third letter.
     */
    val deselect_all: StringResource by lazy { StringResource("string:deselect_all", "deselect_all", ResourceItems.of(3518L, "composeResources/resources/values/strings.commonMain.cvr", 36L)) }
    val device_badge: StringResource by lazy { StringResource("string:device_badge", "device_badge", ResourceItems.of(3555L, "composeResources/resources/values/strings.commonMain.cvr", 36L)) }
    /**
     * device_badge_extra follows device_badge at 3592 = 3555 + 36 + 1, the shorter key first.
     */
    val device_badge_extra: StringResource by lazy { StringResource("string:device_badge_extra", "device_badge_extra", ResourceItems.of(3592L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    /**
     * disconnect at 3643 follows device_badge_extra, i sorting after e.
     */
    val disconnect: StringResource by lazy { StringResource("string:disconnect", "disconnect", ResourceItems.of(3643L, "composeResources/resources/values/strings.commonMain.cvr", 34L)) }
    /**
     * dnd_section_title at 3678 sorts after disconnect, n being after i.
     */
    val dnd_section_title: StringResource by lazy { StringResource("string:dnd_section_title", "dnd_section_title", ResourceItems.of(3678L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    /**
     * The five dpad keys run down, left, ok, right, up, in text order rather than any on-screen
     * order, from 3728 to 3877.
     */
    val dpad_down: StringResource by lazy { StringResource("string:dpad_down", "dpad_down", ResourceItems.of(3728L, "composeResources/resources/values/strings.commonMain.cvr", 29L)) }
    val dpad_left: StringResource by lazy { StringResource("string:dpad_left", "dpad_left", ResourceItems.of(3758L, "composeResources/resources/values/strings.commonMain.cvr", 29L)) }
    /**
     * dpad_ok is 27 bytes, the same as dpad_up; down and left are 29 and right is 34.
     */
    val dpad_ok: StringResource by lazy { StringResource("string:dpad_ok", "dpad_ok", ResourceItems.of(3788L, "composeResources/resources/values/strings.commonMain.cvr", 27L)) }
    val dpad_right: StringResource by lazy { StringResource("string:dpad_right", "dpad_right", ResourceItems.of(3816L, "composeResources/resources/values/strings.commonMain.cvr", 34L)) }
    val dpad_up: StringResource by lazy { StringResource("string:dpad_up", "dpad_up", ResourceItems.of(3851L, "composeResources/resources/values/strings.commonMain.cvr", 27L)) }
    /**
     * enter_code, 34 bytes at 3879, begins the e keys after dpad_up ends at 3877.
     */
    val enter_code: StringResource by lazy { StringResource("string:enter_code", "enter_code", ResourceItems.of(3879L, "composeResources/resources/values/strings.commonMain.cvr", 34L)) }
    /**
     * enter_code_for_device follows enter_code at 3914, the longer key after its own prefix.
     */
    val enter_code_for_device: StringResource by lazy { StringResource("string:enter_code_for_device", "enter_code_for_device", ResourceItems.of(3914L, "composeResources/resources/values/strings.commonMain.cvr", 65L)) }
    /**
     * extendingSubtitle sorts before extendingTitle (S before T), and both precede the extra_ keys
     * since e sorts before r at the fourth letter.
     */
    val extendingSubtitle: StringResource by lazy { StringResource("string:extendingSubtitle", "extendingSubtitle", ResourceItems.of(3980L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    val extendingTitle: StringResource by lazy { StringResource("string:extendingTitle", "extendingTitle", ResourceItems.of(4030L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    /**
     * The extra gesture strings match the basic ones in size, 70, 69, 71 and 70 bytes, and run
     * from 4081 to 4363.
     */
    val extra_gesture_first_action: StringResource by lazy { StringResource("string:extra_gesture_first_action", "extra_gesture_first_action", ResourceItems.of(4081L, "composeResources/resources/values/strings.commonMain.cvr", 70L)) }
    val extra_gesture_first_label: StringResource by lazy { StringResource("string:extra_gesture_first_label", "extra_gesture_first_label", ResourceItems.of(4152L, "composeResources/resources/values/strings.commonMain.cvr", 69L)) }
    val extra_gesture_second_action: StringResource by lazy { StringResource("string:extra_gesture_second_action", "extra_gesture_second_action", ResourceItems.of(4222L, "composeResources/resources/values/strings.commonMain.cvr", 71L)) }
    val extra_gesture_second_label: StringResource by lazy { StringResource("string:extra_gesture_second_label", "extra_gesture_second_label", ResourceItems.of(4294L, "composeResources/resources/values/strings.commonMain.cvr", 70L)) }
    /**
     * failureAction, failureAltTitle, failureTitle: the c of Action sorts before the l of
     * AltTitle, and both before T.
     */
    val failureAction: StringResource by lazy { StringResource("string:failureAction", "failureAction", ResourceItems.of(4365L, "composeResources/resources/values/strings.commonMain.cvr", 41L)) }
    val failureAltTitle: StringResource by lazy { StringResource("string:failureAltTitle", "failureAltTitle", ResourceItems.of(4407L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    val failureTitle: StringResource by lazy { StringResource("string:failureTitle", "failureTitle", ResourceItems.of(4463L, "composeResources/resources/values/strings.commonMain.cvr", 44L)) }
    /**
     * At 80 bytes this is the longest string entry in strings.commonMain.cvr (only the plurals are
     * longer), from 4508 to 4587.
     */
    val favourite_badge_description: StringResource by lazy { StringResource("string:favourite_badge_description", "favourite_badge_description", ResourceItems.of(4508L, "composeResources/resources/values/strings.commonMain.cvr", 79L)) }
    /**
     * fixed_volume_output at 4588 sorts after favourite_badge_description, a before i.
     */
    val fixed_volume_output: StringResource by lazy { StringResource("string:fixed_volume_output", "fixed_volume_output", ResourceItems.of(4588L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    /**
     * gestures_title at 4644: 4588 + 55 + 1.
     */
    val gestures_title: StringResource by lazy { StringResource("string:gestures_title", "gestures_title", ResourceItems.of(4644L, "composeResources/resources/values/strings.commonMain.cvr", 42L)) }
    /**
     * Opens the input mode run; the mouse badge, description and title come before the trackpad
     * three, as m sorts before t.
     */
    val input_mode_intro: StringResource by lazy { StringResource("string:input_mode_intro", "input_mode_intro", ResourceItems.of(4687L, "composeResources/resources/values/strings.commonMain.cvr", 48L)) }
    val input_mouse_badge: StringResource by lazy { StringResource("string:input_mouse_badge", "input_mouse_badge", ResourceItems.of(4736L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    val input_mouse_description: StringResource by lazy { StringResource("string:input_mouse_description", "input_mouse_description", ResourceItems.of(4786L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val input_mouse_title: StringResource by lazy { StringResource("string:input_mouse_title", "input_mouse_title", ResourceItems.of(4850L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    /**
     * The trackpad entries each run 7 bytes longer than their mouse twins: 56 against 49, 70
     * against 63, 56 against 49.
     */
    val input_trackpad_badge: StringResource by lazy { StringResource("string:input_trackpad_badge", "input_trackpad_badge", ResourceItems.of(4900L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    val input_trackpad_description: StringResource by lazy { StringResource("string:input_trackpad_description", "input_trackpad_description", ResourceItems.of(4957L, "composeResources/resources/values/strings.commonMain.cvr", 70L)) }
    /**
     * input_trackpad_title ends at 5083, leaving 5084 as the gap before itemPrimaryAction at 5085.
     */
    val input_trackpad_title: StringResource by lazy { StringResource("string:input_trackpad_title", "input_trackpad_title", ResourceItems.of(5028L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    /**
     * itemPrimaryAction and itemSecondaryAction, then itemSubtitle and itemTitle: P before S, and
     * Se before Su.
     */
    val itemPrimaryAction: StringResource by lazy { StringResource("string:itemPrimaryAction", "itemPrimaryAction", ResourceItems.of(5085L, "composeResources/resources/values/strings.commonMain.cvr", 53L)) }
    val itemSecondaryAction: StringResource by lazy { StringResource("string:itemSecondaryAction", "itemSecondaryAction", ResourceItems.of(5139L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    val itemSubtitle: StringResource by lazy { StringResource("string:itemSubtitle", "itemSubtitle", ResourceItems.of(5195L, "composeResources/resources/values/strings.commonMain.cvr", 40L)) }
    val itemTitle: StringResource by lazy { StringResource("string:itemTitle", "itemTitle", ResourceItems.of(5236L, "composeResources/resources/values/strings.commonMain.cvr", 33L)) }
    /**
     * last_sync_time at 5270, one byte past itemTitle's end at 5268.
     */
    val last_sync_time: StringResource by lazy { StringResource("string:last_sync_time", "last_sync_time", ResourceItems.of(5270L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    /**
     * linked_device_name at 5321, 58 bytes, follows last_sync_time since a sorts before i.
     */
    val linked_device_name: StringResource by lazy { StringResource("string:linked_device_name", "linked_device_name", ResourceItems.of(5321L, "composeResources/resources/values/strings.commonMain.cvr", 58L)) }
    /**
     * lockout_countdown sorts before lockout_message, c before m; bytes 5380 to 5436.
     */
    val lockout_countdown: StringResource by lazy { StringResource("string:lockout_countdown", "lockout_countdown", ResourceItems.of(5380L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    val lockout_message: StringResource by lazy { StringResource("string:lockout_message", "lockout_message", ResourceItems.of(5438L, "composeResources/resources/values/strings.commonMain.cvr", 43L)) }
    /**
     * mac_sound_muted at 5482; the mac_sound keys sort muted, title, volume, whichever file each
     * reads.
     */
    val mac_sound_muted: StringResource by lazy { StringResource("string:mac_sound_muted", "mac_sound_muted", ResourceItems.of(5482L, "composeResources/resources/values/strings.commonMain.cvr", 43L)) }
    /**
     * Points into strings_sound.commonMain.cvr at 4128, not the main file: the main file jumps
     * from mac_sound_muted, ending at 5525, straight to mac_sound_volume at 5526.
     */
    val mac_sound_title: StringResource by lazy { StringResource("string:mac_sound_title", "mac_sound_title", ResourceItems.of(4128L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 35L)) }
    /**
     * 5526 = 5482 + 43 + 1, so mac_sound_title's 35 bytes take no room in the main file.
     */
    val mac_sound_volume: StringResource by lazy { StringResource("string:mac_sound_volume", "mac_sound_volume", ResourceItems.of(5526L, "composeResources/resources/values/strings.commonMain.cvr", 52L)) }
    /**
     * manage_link at 5579 follows mac_sound_volume: c before n at the third letter.
     */
    val manage_link: StringResource by lazy { StringResource("string:manage_link", "manage_link", ResourceItems.of(5579L, "composeResources/resources/values/strings.commonMain.cvr", 35L)) }
    val mode_trackpad_label: StringResource by lazy { StringResource("string:mode_trackpad_label", "mode_trackpad_label", ResourceItems.of(5615L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    /**
     * mute is 20 bytes, the same size as back.
     */
    val mute: StringResource by lazy { StringResource("string:mute", "mute", ResourceItems.of(5671L, "composeResources/resources/values/strings.commonMain.cvr", 20L)) }
    /**
     * The nameDevice keys run Phone before Subtitle before Title, and within Phone, Action before
     * Title.
     */
    val nameDevicePhoneAction: StringResource by lazy { StringResource("string:nameDevicePhoneAction", "nameDevicePhoneAction", ResourceItems.of(5692L, "composeResources/resources/values/strings.commonMain.cvr", 61L)) }
    val nameDevicePhoneTitle: StringResource by lazy { StringResource("string:nameDevicePhoneTitle", "nameDevicePhoneTitle", ResourceItems.of(5754L, "composeResources/resources/values/strings.commonMain.cvr", 60L)) }
    val nameDeviceSubtitle: StringResource by lazy { StringResource("string:nameDeviceSubtitle", "nameDeviceSubtitle", ResourceItems.of(5815L, "composeResources/resources/values/strings.commonMain.cvr", 54L)) }
    val nameDeviceTitle: StringResource by lazy { StringResource("string:nameDeviceTitle", "nameDeviceTitle", ResourceItems.of(5870L, "composeResources/resources/values/strings.commonMain.cvr", 47L)) }
    /**
     * no_linked_device at 5918 ends at 5965, one gap byte before ok at 5967.
     */
    val no_linked_device: StringResource by lazy { StringResource("string:no_linked_device", "no_linked_device", ResourceItems.of(5918L, "composeResources/resources/values/strings.commonMain.cvr", 48L)) }
    /**
     * ok is 14 bytes, the smallest string entry, spanning 5967 to 5980.
     */
    val ok: StringResource by lazy { StringResource("string:ok", "ok", ResourceItems.of(5967L, "composeResources/resources/values/strings.commonMain.cvr", 14L)) }
    val paired_devices_title: StringResource by lazy { StringResource("string:paired_devices_title", "paired_devices_title", ResourceItems.of(5982L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    val pairing_description: StringResource by lazy { StringResource("string:pairing_description", "pairing_description", ResourceItems.of(6039L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    /**
     * pairing_method_title at 6095 precedes pairing_title at 6152, m before t.
     */
    val pairing_method_title: StringResource by lazy { StringResource("string:pairing_method_title", "pairing_method_title", ResourceItems.of(6095L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    val pairing_title: StringResource by lazy { StringResource("string:pairing_title", "pairing_title", ResourceItems.of(6152L, "composeResources/resources/values/strings.commonMain.cvr", 41L)) }
    /**
     * 69 bytes at 6194, ending at 6262.
     */
    val permissions_missing_title: StringResource by lazy { StringResource("string:permissions_missing_title", "permissions_missing_title", ResourceItems.of(6194L, "composeResources/resources/values/strings.commonMain.cvr", 69L)) }
    /**
     * reconnectingTitle at 6264 = 6194 + 69 + 1, after permissions_ since p sorts before r.
     */
    val reconnectingTitle: StringResource by lazy { StringResource("string:reconnectingTitle", "reconnectingTitle", ResourceItems.of(6264L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    val remove: StringResource by lazy { StringResource("string:remove", "remove", ResourceItems.of(6314L, "composeResources/resources/values/strings.commonMain.cvr", 22L)) }
    /**
     * remove, remove_account, then its message and title: the bare key sorts first, and message
     * before title.
     */
    val remove_account: StringResource by lazy { StringResource("string:remove_account", "remove_account", ResourceItems.of(6337L, "composeResources/resources/values/strings.commonMain.cvr", 42L)) }
    val remove_account_message: StringResource by lazy { StringResource("string:remove_account_message", "remove_account_message", ResourceItems.of(6380L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    /**
     * remove_account_title ends at 6498; row_end_action begins at 6500.
     */
    val remove_account_title: StringResource by lazy { StringResource("string:remove_account_title", "remove_account_title", ResourceItems.of(6443L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    /**
     * row_end_action precedes row_label and row_start_action: e, l, s in that order.
     */
    val row_end_action: StringResource by lazy { StringResource("string:row_end_action", "row_end_action", ResourceItems.of(6500L, "composeResources/resources/values/strings.commonMain.cvr", 42L)) }
    val row_label: StringResource by lazy { StringResource("string:row_label", "row_label", ResourceItems.of(6543L, "composeResources/resources/values/strings.commonMain.cvr", 29L)) }
    /**
     * row_start_action, 48 bytes at 6573, closes the row_ keys.
     */
    val row_start_action: StringResource by lazy { StringResource("string:row_start_action", "row_start_action", ResourceItems.of(6573L, "composeResources/resources/values/strings.commonMain.cvr", 48L)) }
    /**
     * select_all before selection_header: the underscore (95) sorts before i (105).
     */
    val select_all: StringResource by lazy { StringResource("string:select_all", "select_all", ResourceItems.of(6622L, "composeResources/resources/values/strings.commonMain.cvr", 34L)) }
    /**
     * selection_header ends at 6704, with settingsConnection at 6706.
     */
    val selection_header: StringResource by lazy { StringResource("string:selection_header", "selection_header", ResourceItems.of(6657L, "composeResources/resources/values/strings.commonMain.cvr", 48L)) }
    /**
     * settingsConnection before settingsLinkedMacs, C before L, at 6706 and 6761.
     */
    val settingsConnection: StringResource by lazy { StringResource("string:settingsConnection", "settingsConnection", ResourceItems.of(6706L, "composeResources/resources/values/strings.commonMain.cvr", 54L)) }
    val settingsLinkedMacs: StringResource by lazy { StringResource("string:settingsLinkedMacs", "settingsLinkedMacs", ResourceItems.of(6761L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    /**
     * The share_ run starts at 6824: choose, connecting, the failed_ keys, then sending, sent and
     * waiting.
     */
    val share_choose_device: StringResource by lazy { StringResource("string:share_choose_device", "share_choose_device", ResourceItems.of(6824L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    val share_connecting_to: StringResource by lazy { StringResource("string:share_connecting_to", "share_connecting_to", ResourceItems.of(6880L, "composeResources/resources/values/strings.commonMain.cvr", 59L)) }
    /**
     * share_failed_device_off at 6940, then generic at 7004 and no_space at 7061, d, g, n in
     * order.
     */
    val share_failed_device_off: StringResource by lazy { StringResource("string:share_failed_device_off", "share_failed_device_off", ResourceItems.of(6940L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val share_failed_generic: StringResource by lazy { StringResource("string:share_failed_generic", "share_failed_generic", ResourceItems.of(7004L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    val share_failed_no_space: StringResource by lazy { StringResource("string:share_failed_no_space", "share_failed_no_space", ResourceItems.of(7061L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    /**
     * Sits in strings_share.commonMain.cvr at 235 for 60 bytes; the main file goes from
     * share_failed_no_space, ending at 7117, to share_sending_to at 7119.
     */
    val share_failed_unreachable: StringResource by lazy { StringResource("string:share_failed_unreachable", "share_failed_unreachable", ResourceItems.of(235L, "composeResources/app.androidlink.ui.resources/values/strings_share.commonMain.cvr", 60L)) }
    val share_sending_to: StringResource by lazy { StringResource("string:share_sending_to", "share_sending_to", ResourceItems.of(7119L, "composeResources/resources/values/strings.commonMain.cvr", 52L)) }
    /**
     * share_sent_subtitle before share_sent_title, s before t; share_sending_to at 7119 precedes
     * both since d sorts before t.
     */
    val share_sent_subtitle: StringResource by lazy { StringResource("string:share_sent_subtitle", "share_sent_subtitle", ResourceItems.of(7172L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    val share_sent_title: StringResource by lazy { StringResource("string:share_sent_title", "share_sent_title", ResourceItems.of(7228L, "composeResources/resources/values/strings.commonMain.cvr", 48L)) }
    /**
     * share_waiting_for ends at 7333, one gap byte before shortcut_layout_mac.
     */
    val share_waiting_for: StringResource by lazy { StringResource("string:share_waiting_for", "share_waiting_for", ResourceItems.of(7277L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    /**
     * shortcut_layout_mac (7335) and shortcut_layout_pc (7391) both precede shortcuts_ since the
     * underscore sorts before s.
     */
    val shortcut_layout_mac: StringResource by lazy { StringResource("string:shortcut_layout_mac", "shortcut_layout_mac", ResourceItems.of(7335L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    val shortcut_layout_pc: StringResource by lazy { StringResource("string:shortcut_layout_pc", "shortcut_layout_pc", ResourceItems.of(7391L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    val shortcuts_description: StringResource by lazy { StringResource("string:shortcuts_description", "shortcuts_description", ResourceItems.of(7442L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    /**
     * shortcuts_title at 7500 follows shortcuts_description, d before t.
     */
    val shortcuts_title: StringResource by lazy { StringResource("string:shortcuts_title", "shortcuts_title", ResourceItems.of(7500L, "composeResources/resources/values/strings.commonMain.cvr", 43L)) }
    /**
     * sound_output at 7544; sound_title, next in key order, lives in strings_sound, so
     * sound_unavailable follows it in the main file at 7581.
     */
    val sound_output: StringResource by lazy { StringResource("string:sound_output", "sound_output", ResourceItems.of(7544L, "composeResources/resources/values/strings.commonMain.cvr", 36L)) }
    /**
     * Second of the two strings_sound keys, at 5591 for 27 bytes; the other is mac_sound_title at
     * 4128.
     */
    val sound_title: StringResource by lazy { StringResource("string:sound_title", "sound_title", ResourceItems.of(5591L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 27L)) }
    val sound_unavailable: StringResource by lazy { StringResource("string:sound_unavailable", "sound_unavailable", ResourceItems.of(7581L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    /**
     * The four stats_candidate keys sit together in strings_stats.commonMain.cvr from 1121 to
     * 1342, each one byte after the last.
     */
    val stats_candidate_host: StringResource by lazy { StringResource("string:stats_candidate_host", "stats_candidate_host", ResourceItems.of(1121L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 48L)) }
    /**
     * At 77 bytes, 1170 to 1246, this is the largest of the strings_stats entries named here.
     */
    val stats_candidate_prflx: StringResource by lazy { StringResource("string:stats_candidate_prflx", "stats_candidate_prflx", ResourceItems.of(1170L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 77L)) }
    val stats_candidate_relay: StringResource by lazy { StringResource("string:stats_candidate_relay", "stats_candidate_relay", ResourceItems.of(1248L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 37L)) }
    val stats_candidate_srflx: StringResource by lazy { StringResource("string:stats_candidate_srflx", "stats_candidate_srflx", ResourceItems.of(1286L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 57L)) }
    /**
     * Back in the main file: 7631 = 7581 + 49 + 1, the candidate keys taking no space between
     * sound_unavailable and this.
     */
    val stats_count_format: StringResource by lazy { StringResource("string:stats_count_format", "stats_count_format", ResourceItems.of(7631L, "composeResources/resources/values/strings.commonMain.cvr", 58L)) }
    /**
     * The eleven stats_detail keys run bandwidth through video_bitrate, 7690 to 8338.
     */
    val stats_detail_bandwidth: StringResource by lazy { StringResource("string:stats_detail_bandwidth", "stats_detail_bandwidth", ResourceItems.of(7690L, "composeResources/resources/values/strings.commonMain.cvr", 62L)) }
    val stats_detail_candidates: StringResource by lazy { StringResource("string:stats_detail_candidates", "stats_detail_candidates", ResourceItems.of(7753L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val stats_detail_count: StringResource by lazy { StringResource("string:stats_detail_count", "stats_detail_count", ResourceItems.of(7817L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    val stats_detail_device: StringResource by lazy { StringResource("string:stats_detail_device", "stats_detail_device", ResourceItems.of(7868L, "composeResources/resources/values/strings.commonMain.cvr", 55L)) }
    /**
     * stats_detail_duration at 7924, between device (7868) and frame_rate (7982).
     */
    val stats_detail_duration: StringResource by lazy { StringResource("string:stats_detail_duration", "stats_detail_duration", ResourceItems.of(7924L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    val stats_detail_frame_rate: StringResource by lazy { StringResource("string:stats_detail_frame_rate", "stats_detail_frame_rate", ResourceItems.of(7982L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    val stats_detail_network: StringResource by lazy { StringResource("string:stats_detail_network", "stats_detail_network", ResourceItems.of(8046L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    val stats_detail_protocol: StringResource by lazy { StringResource("string:stats_detail_protocol", "stats_detail_protocol", ResourceItems.of(8103L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    val stats_detail_route: StringResource by lazy { StringResource("string:stats_detail_route", "stats_detail_route", ResourceItems.of(8161L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    val stats_detail_traffic: StringResource by lazy { StringResource("string:stats_detail_traffic", "stats_detail_traffic", ResourceItems.of(8212L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    /**
     * stats_detail_video_bitrate, 70 bytes at 8269, is last of the detail run.
     */
    val stats_detail_video_bitrate: StringResource by lazy { StringResource("string:stats_detail_video_bitrate", "stats_detail_video_bitrate", ResourceItems.of(8269L, "composeResources/resources/values/strings.commonMain.cvr", 70L)) }
    /**
     * stats_network_unknown at 8340 follows the detail keys, d sorting before n.
     */
    val stats_network_unknown: StringResource by lazy { StringResource("string:stats_network_unknown", "stats_network_unknown", ResourceItems.of(8340L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    /**
     * stats_no_devices is read from strings_stats at 1753, well past the candidate entries' end at
     * 1342.
     */
    val stats_no_devices: StringResource by lazy { StringResource("string:stats_no_devices", "stats_no_devices", ResourceItems.of(1753L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 56L)) }
    /**
     * 8398 = 8340 + 57 + 1, straight after stats_network_unknown.
     */
    val stats_protocol_value: StringResource by lazy { StringResource("string:stats_protocol_value", "stats_protocol_value", ResourceItems.of(8398L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    /**
     * The two quality labels: constrained at 8455, smooth at 8525.
     */
    val stats_quality_constrained: StringResource by lazy { StringResource("string:stats_quality_constrained", "stats_quality_constrained", ResourceItems.of(8455L, "composeResources/resources/values/strings.commonMain.cvr", 69L)) }
    /**
     * stats_quality_smooth ends at 8580; the section run begins at 8582.
     */
    val stats_quality_smooth: StringResource by lazy { StringResource("string:stats_quality_smooth", "stats_quality_smooth", ResourceItems.of(8525L, "composeResources/resources/values/strings.commonMain.cvr", 56L)) }
    /**
     * The six stats_section keys run connection, fps, from_device, network, send, to_device, over
     * bytes 8582 to 8938.
     */
    val stats_section_connection: StringResource by lazy { StringResource("string:stats_section_connection", "stats_section_connection", ResourceItems.of(8582L, "composeResources/resources/values/strings.commonMain.cvr", 64L)) }
    val stats_section_fps: StringResource by lazy { StringResource("string:stats_section_fps", "stats_section_fps", ResourceItems.of(8647L, "composeResources/resources/values/strings.commonMain.cvr", 49L)) }
    val stats_section_from_device: StringResource by lazy { StringResource("string:stats_section_from_device", "stats_section_from_device", ResourceItems.of(8697L, "composeResources/resources/values/strings.commonMain.cvr", 69L)) }
    val stats_section_network: StringResource by lazy { StringResource("string:stats_section_network", "stats_section_network", ResourceItems.of(8767L, "composeResources/resources/values/strings.commonMain.cvr", 57L)) }
    val stats_section_send: StringResource by lazy { StringResource("string:stats_section_send", "stats_section_send", ResourceItems.of(8825L, "composeResources/resources/values/strings.commonMain.cvr", 50L)) }
    val stats_section_to_device: StringResource by lazy { StringResource("string:stats_section_to_device", "stats_section_to_device", ResourceItems.of(8876L, "composeResources/resources/values/strings.commonMain.cvr", 63L)) }
    /**
     * stats_title and stats_waiting come from strings_stats at 2952 and 2996, the second one byte
     * past the first's end at 2994.
     */
    val stats_title: StringResource by lazy { StringResource("string:stats_title", "stats_title", ResourceItems.of(2952L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 43L)) }
    val stats_waiting: StringResource by lazy { StringResource("string:stats_waiting", "stats_waiting", ResourceItems.of(2996L, "composeResources/app.androidlink.ui.resources/values/strings_stats.commonMain.cvr", 65L)) }
    /**
     * status_label_format at 8940, right after stats_section_to_device ends at 8938; stats_ sorts
     * before status_ since s comes before u.
     */
    val status_label_format: StringResource by lazy { StringResource("string:status_label_format", "status_label_format", ResourceItems.of(8940L, "composeResources/resources/values/strings.commonMain.cvr", 59L)) }
    /**
     * submit_code at 9000 = 8940 + 59 + 1.
     */
    val submit_code: StringResource by lazy { StringResource("string:submit_code", "submit_code", ResourceItems.of(9000L, "composeResources/resources/values/strings.commonMain.cvr", 35L)) }
    /**
     * A 64-byte entry, 9036 to 9099.
     */
    val touchscreen_mode_enabled: StringResource by lazy { StringResource("string:touchscreen_mode_enabled", "touchscreen_mode_enabled", ResourceItems.of(9036L, "composeResources/resources/values/strings.commonMain.cvr", 64L)) }
    /**
     * Last and highest entry of strings.commonMain.cvr read here, bytes 9101 to 9122.
     */
    val unmute: StringResource by lazy { StringResource("string:unmute", "unmute", ResourceItems.of(9101L, "composeResources/resources/values/strings.commonMain.cvr", 22L)) }
}

/**
 * The three plurals lie at the very start of strings.commonMain.cvr, from 10 to 300, ahead of
 * access_allow at 302.
 */
private object CommonMainPlurals0 {
    /**
     * Bytes 10 to 127; at 118 bytes it is the largest slice named anywhere in this file.
     */
    val attempts_remaining: PluralStringResource by lazy { PluralStringResource("plurals:attempts_remaining", "attempts_remaining", ResourceItems.of(10L, "composeResources/resources/values/strings.commonMain.cvr", 118L)) }
    /**
     * Starts at 129 = 10 + 118 + 1, keeping the one-byte spacing the strings use.
     */
    val entered_digits: PluralStringResource by lazy { PluralStringResource("plurals:entered_digits", "entered_digits", ResourceItems.of(129L, "composeResources/resources/values/strings.commonMain.cvr", 90L)) }
    /**
     * Ends at 300; byte 301 is the gap before access_allow at 302.
     */
    val pending_items: PluralStringResource by lazy { PluralStringResource("plurals:pending_items", "pending_items", ResourceItems.of(220L, "composeResources/resources/values/strings.commonMain.cvr", 81L)) }
}

/**
 * Every drawable passes -1 for both offset and size where the strings pass real numbers, as each
 * drawable is its own XML file rather than a slice of a shared one.
 */
private object CommonMainDrawable0 {
    /**
     * android_link_36 is the only drawable key with digits; its id, like the others, is the
     * drawable: prefix plus the key, with no separate key argument as the strings have.
     */
    val android_link_36: DrawableResource by lazy { DrawableResource("drawable:android_link_36", ResourceItems.of(-1L, "composeResources/resources/drawable/android_link_36.xml", -1L)) }
    /**
     * arrow_back lives under resources/drawable, while ic_arrow_back comes from the designsystem
     * resources folder; they are separate files under separate keys.
     */
    val arrow_back: DrawableResource by lazy { DrawableResource("drawable:arrow_back", ResourceItems.of(-1L, "composeResources/resources/drawable/arrow_back.xml", -1L)) }
    val chevron: DrawableResource by lazy { DrawableResource("drawable:chevron", ResourceItems.of(-1L, "composeResources/resources/drawable/chevron.xml", -1L)) }
    val favourite_badge: DrawableResource by lazy { DrawableResource("drawable:favourite_badge", ResourceItems.of(-1L, "composeResources/resources/drawable/favourite_badge.xml", -1L)) }
    /**
     * Seven drawables load from app.androidlink.designsystem.resources: ic_arrow_back,
     * ic_backspace, ic_check, ic_info, ic_mouse, ic_trackpad and ic_volume_up.
     */
    val ic_arrow_back: DrawableResource by lazy { DrawableResource("drawable:ic_arrow_back", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_arrow_back.xml", -1L)) }
    /**
     * ic_back is separate from both arrow_back and ic_arrow_back and reads its own file in this
     * module's resources folder.
     */
    val ic_back: DrawableResource by lazy { DrawableResource("drawable:ic_back", ResourceItems.of(-1L, "composeResources/resources/drawable/ic_back.xml", -1L)) }
    val ic_backspace: DrawableResource by lazy { DrawableResource("drawable:ic_backspace", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_backspace.xml", -1L)) }
    val ic_check: DrawableResource by lazy { DrawableResource("drawable:ic_check", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_check.xml", -1L)) }
    val ic_error: DrawableResource by lazy { DrawableResource("drawable:ic_error", ResourceItems.of(-1L, "composeResources/resources/drawable/ic_error.xml", -1L)) }
    val ic_info: DrawableResource by lazy { DrawableResource("drawable:ic_info", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_info.xml", -1L)) }
    /**
     * ic_mouse and ic_trackpad match the input_mouse_ and input_trackpad_ strings by name only;
     * nothing in this file links them.
     */
    val ic_mouse: DrawableResource by lazy { DrawableResource("drawable:ic_mouse", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mouse.xml", -1L)) }
    val ic_pairing: DrawableResource by lazy { DrawableResource("drawable:ic_pairing", ResourceItems.of(-1L, "composeResources/resources/drawable/ic_pairing.xml", -1L)) }
    val ic_remove: DrawableResource by lazy { DrawableResource("drawable:ic_remove", ResourceItems.of(-1L, "composeResources/resources/drawable/ic_remove.xml", -1L)) }
    val ic_timer: DrawableResource by lazy { DrawableResource("drawable:ic_timer", ResourceItems.of(-1L, "composeResources/resources/drawable/ic_timer.xml", -1L)) }
    val ic_trackpad: DrawableResource by lazy { DrawableResource("drawable:ic_trackpad", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_trackpad.xml", -1L)) }
    /**
     * ic_volume_off comes from this module's folder but ic_volume_up from designsystem, so the
     * pair spans two folders.
     */
    val ic_volume_off: DrawableResource by lazy { DrawableResource("drawable:ic_volume_off", ResourceItems.of(-1L, "composeResources/resources/drawable/ic_volume_off.xml", -1L)) }
    val ic_volume_up: DrawableResource by lazy { DrawableResource("drawable:ic_volume_up", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume_up.xml", -1L)) }
    val row_end_icon: DrawableResource by lazy { DrawableResource("drawable:row_end_icon", ResourceItems.of(-1L, "composeResources/resources/drawable/row_end_icon.xml", -1L)) }
    val row_start_icon: DrawableResource by lazy { DrawableResource("drawable:row_start_icon", ResourceItems.of(-1L, "composeResources/resources/drawable/row_start_icon.xml", -1L)) }
    /**
     * Last drawable; for every drawable entry the path ends in the key plus .xml.
     */
    val status_icon: DrawableResource by lazy { DrawableResource("drawable:status_icon", ResourceItems.of(-1L, "composeResources/resources/drawable/status_icon.xml", -1L)) }
}

/**
 * First of 178 string getters; each only forwards to CommonMainString0, so the first read of any
 * of them initializes that object, whose 178 lazy delegates still build nothing until their own
 * key is read.
 */
val Res.string.access_allow: StringResource
    get() = CommonMainString0.access_allow

val Res.string.access_allow_once: StringResource
    get() = CommonMainString0.access_allow_once

/**
 * No indexed form exists here: reasons 0 to 7 are eight separate getters, so code choosing one by
 * number has to map the number to a getter itself.
 */
val Res.string.access_blocked_reason_0: StringResource
    get() = CommonMainString0.access_blocked_reason_0

/**
 * Reason getters 1 to 7 follow in numeric order, which here matches text order since each index is
 * one digit.
 */
val Res.string.access_blocked_reason_1: StringResource
    get() = CommonMainString0.access_blocked_reason_1

val Res.string.access_blocked_reason_2: StringResource
    get() = CommonMainString0.access_blocked_reason_2

val Res.string.access_blocked_reason_3: StringResource
    get() = CommonMainString0.access_blocked_reason_3

val Res.string.access_blocked_reason_4: StringResource
    get() = CommonMainString0.access_blocked_reason_4

val Res.string.access_blocked_reason_5: StringResource
    get() = CommonMainString0.access_blocked_reason_5

val Res.string.access_blocked_reason_6: StringResource
    get() = CommonMainString0.access_blocked_reason_6

val Res.string.access_blocked_reason_7: StringResource
    get() = CommonMainString0.access_blocked_reason_7

val Res.string.access_enable: StringResource
    get() = CommonMainString0.access_enable

val Res.string.access_not_now: StringResource
    get() = CommonMainString0.access_not_now

val Res.string.access_status_disabled: StringResource
    get() = CommonMainString0.access_status_disabled

val Res.string.access_status_ready: StringResource
    get() = CommonMainString0.access_status_ready

/**
 * Likewise feature titles 0 to 10 are eleven separate getters, declared in text order.
 */
val Res.string.access_title_feature_0: StringResource
    get() = CommonMainString0.access_title_feature_0

/**
 * feature_10's getter sits between those of _1 and _2, mirroring the holder.
 */
val Res.string.access_title_feature_1: StringResource
    get() = CommonMainString0.access_title_feature_1

/**
 * Returns the one 63-byte feature title, at 1231.
 */
val Res.string.access_title_feature_10: StringResource
    get() = CommonMainString0.access_title_feature_10

val Res.string.access_title_feature_2: StringResource
    get() = CommonMainString0.access_title_feature_2

val Res.string.access_title_feature_3: StringResource
    get() = CommonMainString0.access_title_feature_3

val Res.string.access_title_feature_4: StringResource
    get() = CommonMainString0.access_title_feature_4

val Res.string.access_title_feature_5: StringResource
    get() = CommonMainString0.access_title_feature_5

val Res.string.access_title_feature_6: StringResource
    get() = CommonMainString0.access_title_feature_6

val Res.string.access_title_feature_7: StringResource
    get() = CommonMainString0.access_title_feature_7

val Res.string.access_title_feature_8: StringResource
    get() = CommonMainString0.access_title_feature_8

val Res.string.access_title_feature_9: StringResource
    get() = CommonMainString0.access_title_feature_9

/**
 * Getters follow the holder's text order, so accountErrorStatus comes right after feature_9.
 */
val Res.string.accountErrorStatus: StringResource
    get() = CommonMainString0.accountErrorStatus

val Res.string.accountOfflineStatus: StringResource
    get() = CommonMainString0.accountOfflineStatus

/**
 * accountTitle reads 1915 to 1955, before account_options.
 */
val Res.string.accountTitle: StringResource
    get() = CommonMainString0.accountTitle

val Res.string.account_options: StringResource
    get() = CommonMainString0.account_options

val Res.string.acct_devices_title: StringResource
    get() = CommonMainString0.acct_devices_title

val Res.string.acct_remove_device_message: StringResource
    get() = CommonMainString0.acct_remove_device_message

val Res.string.acct_remove_device_title: StringResource
    get() = CommonMainString0.acct_remove_device_title

val Res.string.acct_revoke_all: StringResource
    get() = CommonMainString0.acct_revoke_all

val Res.string.acct_revoke_all_busy: StringResource
    get() = CommonMainString0.acct_revoke_all_busy

val Res.string.acct_revoke_all_message: StringResource
    get() = CommonMainString0.acct_revoke_all_message

val Res.string.acct_revoke_all_title: StringResource
    get() = CommonMainString0.acct_revoke_all_title

/**
 * allSetAction reads the 40 bytes from 2418 to 2457.
 */
val Res.string.allSetAction: StringResource
    get() = CommonMainString0.allSetAction

val Res.string.allSetPoint1: StringResource
    get() = CommonMainString0.allSetPoint1

val Res.string.allSetPoint2: StringResource
    get() = CommonMainString0.allSetPoint2

val Res.string.allSetPoint3: StringResource
    get() = CommonMainString0.allSetPoint3

val Res.string.allSetPoint4: StringResource
    get() = CommonMainString0.allSetPoint4

val Res.string.allSetSubtitle: StringResource
    get() = CommonMainString0.allSetSubtitle

val Res.string.allSetTitle: StringResource
    get() = CommonMainString0.allSetTitle

/**
 * back resolves to the 20-byte entry at 2710 of the main strings file.
 */
val Res.string.back: StringResource
    get() = CommonMainString0.back

/**
 * The basic gesture getters read four adjacent entries, 2731 to 3013.
 */
val Res.string.basic_gesture_first_action: StringResource
    get() = CommonMainString0.basic_gesture_first_action

val Res.string.basic_gesture_first_label: StringResource
    get() = CommonMainString0.basic_gesture_first_label

val Res.string.basic_gesture_second_action: StringResource
    get() = CommonMainString0.basic_gesture_second_action

val Res.string.basic_gesture_second_label: StringResource
    get() = CommonMainString0.basic_gesture_second_label

val Res.string.blocked_hint: StringResource
    get() = CommonMainString0.blocked_hint

val Res.string.cancel: StringResource
    get() = CommonMainString0.cancel

val Res.string.choose_output: StringResource
    get() = CommonMainString0.choose_output

val Res.string.close: StringResource
    get() = CommonMainString0.close

/**
 * code_incorrect reads 3139 to 3180.
 */
val Res.string.code_incorrect: StringResource
    get() = CommonMainString0.code_incorrect

val Res.string.code_incorrect_hint: StringResource
    get() = CommonMainString0.code_incorrect_hint

val Res.string.common_confirm: StringResource
    get() = CommonMainString0.common_confirm

val Res.string.common_dismiss: StringResource
    get() = CommonMainString0.common_dismiss

/**
 * connection_details_title returns the 64-byte entry at 3324.
 */
val Res.string.connection_details_title: StringResource
    get() = CommonMainString0.connection_details_title

val Res.string.copy_details: StringResource
    get() = CommonMainString0.copy_details

val Res.string.defaultActionLabel: StringResource
    get() = CommonMainString0.defaultActionLabel

val Res.string.delete_digit: StringResource
    get() = CommonMainString0.delete_digit

val Res.string.deselect_all: StringResource
    get() = CommonMainString0.deselect_all

/**
 * device_badge and device_badge_extra are separate entries, 36 and 50 bytes, at 3555 and 3592.
 */
val Res.string.device_badge: StringResource
    get() = CommonMainString0.device_badge

val Res.string.device_badge_extra: StringResource
    get() = CommonMainString0.device_badge_extra

val Res.string.disconnect: StringResource
    get() = CommonMainString0.disconnect

val Res.string.dnd_section_title: StringResource
    get() = CommonMainString0.dnd_section_title

/**
 * The five dpad getters, down to up, return StringResource values only, with nothing here tying
 * them to a key.
 */
val Res.string.dpad_down: StringResource
    get() = CommonMainString0.dpad_down

val Res.string.dpad_left: StringResource
    get() = CommonMainString0.dpad_left

val Res.string.dpad_ok: StringResource
    get() = CommonMainString0.dpad_ok

val Res.string.dpad_right: StringResource
    get() = CommonMainString0.dpad_right

val Res.string.dpad_up: StringResource
    get() = CommonMainString0.dpad_up

/**
 * enter_code and enter_code_for_device read 3879 and 3914, two distinct entries.
 */
val Res.string.enter_code: StringResource
    get() = CommonMainString0.enter_code

val Res.string.enter_code_for_device: StringResource
    get() = CommonMainString0.enter_code_for_device

val Res.string.extendingSubtitle: StringResource
    get() = CommonMainString0.extendingSubtitle

val Res.string.extendingTitle: StringResource
    get() = CommonMainString0.extendingTitle

/**
 * The extra gesture getters read 4081 to 4363, right after extendingTitle ends at 4079.
 */
val Res.string.extra_gesture_first_action: StringResource
    get() = CommonMainString0.extra_gesture_first_action

val Res.string.extra_gesture_first_label: StringResource
    get() = CommonMainString0.extra_gesture_first_label

val Res.string.extra_gesture_second_action: StringResource
    get() = CommonMainString0.extra_gesture_second_action

val Res.string.extra_gesture_second_label: StringResource
    get() = CommonMainString0.extra_gesture_second_label

/**
 * The three failure getters read 4365, 4407 and 4463.
 */
val Res.string.failureAction: StringResource
    get() = CommonMainString0.failureAction

val Res.string.failureAltTitle: StringResource
    get() = CommonMainString0.failureAltTitle

val Res.string.failureTitle: StringResource
    get() = CommonMainString0.failureTitle

/**
 * Returns the 80-byte entry at 4508, the longest plain string here.
 */
val Res.string.favourite_badge_description: StringResource
    get() = CommonMainString0.favourite_badge_description

val Res.string.fixed_volume_output: StringResource
    get() = CommonMainString0.fixed_volume_output

val Res.string.gestures_title: StringResource
    get() = CommonMainString0.gestures_title

val Res.string.input_mode_intro: StringResource
    get() = CommonMainString0.input_mode_intro

/**
 * The mouse getters read 4736 to 4898: badge, description, title.
 */
val Res.string.input_mouse_badge: StringResource
    get() = CommonMainString0.input_mouse_badge

val Res.string.input_mouse_description: StringResource
    get() = CommonMainString0.input_mouse_description

val Res.string.input_mouse_title: StringResource
    get() = CommonMainString0.input_mouse_title

/**
 * The trackpad getters mirror the mouse ones, each reading an entry 7 bytes longer.
 */
val Res.string.input_trackpad_badge: StringResource
    get() = CommonMainString0.input_trackpad_badge

val Res.string.input_trackpad_description: StringResource
    get() = CommonMainString0.input_trackpad_description

val Res.string.input_trackpad_title: StringResource
    get() = CommonMainString0.input_trackpad_title

val Res.string.itemPrimaryAction: StringResource
    get() = CommonMainString0.itemPrimaryAction

val Res.string.itemSecondaryAction: StringResource
    get() = CommonMainString0.itemSecondaryAction

val Res.string.itemSubtitle: StringResource
    get() = CommonMainString0.itemSubtitle

val Res.string.itemTitle: StringResource
    get() = CommonMainString0.itemTitle

/**
 * last_sync_time reads 50 bytes at 5270.
 */
val Res.string.last_sync_time: StringResource
    get() = CommonMainString0.last_sync_time

val Res.string.linked_device_name: StringResource
    get() = CommonMainString0.linked_device_name

val Res.string.lockout_countdown: StringResource
    get() = CommonMainString0.lockout_countdown

val Res.string.lockout_message: StringResource
    get() = CommonMainString0.lockout_message

/**
 * mac_sound_muted and mac_sound_volume read the main file, but mac_sound_title between them reads
 * strings_sound.
 */
val Res.string.mac_sound_muted: StringResource
    get() = CommonMainString0.mac_sound_muted

/**
 * Though declared with the others, this getter reaches strings_sound.commonMain.cvr at 4128.
 */
val Res.string.mac_sound_title: StringResource
    get() = CommonMainString0.mac_sound_title

val Res.string.mac_sound_volume: StringResource
    get() = CommonMainString0.mac_sound_volume

val Res.string.manage_link: StringResource
    get() = CommonMainString0.manage_link

val Res.string.mode_trackpad_label: StringResource
    get() = CommonMainString0.mode_trackpad_label

val Res.string.mute: StringResource
    get() = CommonMainString0.mute

/**
 * nameDevicePhoneAction reads 5692, the first of four nameDevice entries ending at 5916.
 */
val Res.string.nameDevicePhoneAction: StringResource
    get() = CommonMainString0.nameDevicePhoneAction

val Res.string.nameDevicePhoneTitle: StringResource
    get() = CommonMainString0.nameDevicePhoneTitle

val Res.string.nameDeviceSubtitle: StringResource
    get() = CommonMainString0.nameDeviceSubtitle

val Res.string.nameDeviceTitle: StringResource
    get() = CommonMainString0.nameDeviceTitle

val Res.string.no_linked_device: StringResource
    get() = CommonMainString0.no_linked_device

/**
 * ok returns the smallest string slice, 14 bytes at 5967.
 */
val Res.string.ok: StringResource
    get() = CommonMainString0.ok

/**
 * paired_devices_title reads 5982 to 6037.
 */
val Res.string.paired_devices_title: StringResource
    get() = CommonMainString0.paired_devices_title

val Res.string.pairing_description: StringResource
    get() = CommonMainString0.pairing_description

val Res.string.pairing_method_title: StringResource
    get() = CommonMainString0.pairing_method_title

val Res.string.pairing_title: StringResource
    get() = CommonMainString0.pairing_title

val Res.string.permissions_missing_title: StringResource
    get() = CommonMainString0.permissions_missing_title

/**
 * reconnectingTitle reads 50 bytes at 6264.
 */
val Res.string.reconnectingTitle: StringResource
    get() = CommonMainString0.reconnectingTitle

/**
 * remove reads 22 bytes at 6314, the same size as cancel and unmute.
 */
val Res.string.remove: StringResource
    get() = CommonMainString0.remove

val Res.string.remove_account: StringResource
    get() = CommonMainString0.remove_account

val Res.string.remove_account_message: StringResource
    get() = CommonMainString0.remove_account_message

val Res.string.remove_account_title: StringResource
    get() = CommonMainString0.remove_account_title

val Res.string.row_end_action: StringResource
    get() = CommonMainString0.row_end_action

val Res.string.row_label: StringResource
    get() = CommonMainString0.row_label

val Res.string.row_start_action: StringResource
    get() = CommonMainString0.row_start_action

val Res.string.select_all: StringResource
    get() = CommonMainString0.select_all

val Res.string.selection_header: StringResource
    get() = CommonMainString0.selection_header

/**
 * settingsConnection reads 6706 to 6760.
 */
val Res.string.settingsConnection: StringResource
    get() = CommonMainString0.settingsConnection

val Res.string.settingsLinkedMacs: StringResource
    get() = CommonMainString0.settingsLinkedMacs

/**
 * share_choose_device reads 55 bytes at 6824, first of the main-file share_ entries.
 */
val Res.string.share_choose_device: StringResource
    get() = CommonMainString0.share_choose_device

val Res.string.share_connecting_to: StringResource
    get() = CommonMainString0.share_connecting_to

val Res.string.share_failed_device_off: StringResource
    get() = CommonMainString0.share_failed_device_off

val Res.string.share_failed_generic: StringResource
    get() = CommonMainString0.share_failed_generic

val Res.string.share_failed_no_space: StringResource
    get() = CommonMainString0.share_failed_no_space

/**
 * The only getter of strings_share.commonMain.cvr in this file: 60 bytes at 235.
 */
val Res.string.share_failed_unreachable: StringResource
    get() = CommonMainString0.share_failed_unreachable

val Res.string.share_sending_to: StringResource
    get() = CommonMainString0.share_sending_to

val Res.string.share_sent_subtitle: StringResource
    get() = CommonMainString0.share_sent_subtitle

val Res.string.share_sent_title: StringResource
    get() = CommonMainString0.share_sent_title

val Res.string.share_waiting_for: StringResource
    get() = CommonMainString0.share_waiting_for

/**
 * shortcut_layout_mac and shortcut_layout_pc read 7335 and 7391.
 */
val Res.string.shortcut_layout_mac: StringResource
    get() = CommonMainString0.shortcut_layout_mac

val Res.string.shortcut_layout_pc: StringResource
    get() = CommonMainString0.shortcut_layout_pc

val Res.string.shortcuts_description: StringResource
    get() = CommonMainString0.shortcuts_description

val Res.string.shortcuts_title: StringResource
    get() = CommonMainString0.shortcuts_title

val Res.string.sound_output: StringResource
    get() = CommonMainString0.sound_output

/**
 * Reads strings_sound at 5591, the second of the two keys from that file.
 */
val Res.string.sound_title: StringResource
    get() = CommonMainString0.sound_title

val Res.string.sound_unavailable: StringResource
    get() = CommonMainString0.sound_unavailable

/**
 * The candidate getters for host, prflx, relay and srflx all read strings_stats, bytes 1121 to
 * 1342 in a row.
 */
val Res.string.stats_candidate_host: StringResource
    get() = CommonMainString0.stats_candidate_host

val Res.string.stats_candidate_prflx: StringResource
    get() = CommonMainString0.stats_candidate_prflx

val Res.string.stats_candidate_relay: StringResource
    get() = CommonMainString0.stats_candidate_relay

val Res.string.stats_candidate_srflx: StringResource
    get() = CommonMainString0.stats_candidate_srflx

/**
 * stats_count_format reads 7631, the first stats_ key in the main file.
 */
val Res.string.stats_count_format: StringResource
    get() = CommonMainString0.stats_count_format

/**
 * Eleven stats_detail getters, bandwidth to video_bitrate, all read the main file between 7690 and
 * 8338.
 */
val Res.string.stats_detail_bandwidth: StringResource
    get() = CommonMainString0.stats_detail_bandwidth

val Res.string.stats_detail_candidates: StringResource
    get() = CommonMainString0.stats_detail_candidates

val Res.string.stats_detail_count: StringResource
    get() = CommonMainString0.stats_detail_count

val Res.string.stats_detail_device: StringResource
    get() = CommonMainString0.stats_detail_device

val Res.string.stats_detail_duration: StringResource
    get() = CommonMainString0.stats_detail_duration

val Res.string.stats_detail_frame_rate: StringResource
    get() = CommonMainString0.stats_detail_frame_rate

val Res.string.stats_detail_network: StringResource
    get() = CommonMainString0.stats_detail_network

val Res.string.stats_detail_protocol: StringResource
    get() = CommonMainString0.stats_detail_protocol

val Res.string.stats_detail_route: StringResource
    get() = CommonMainString0.stats_detail_route

val Res.string.stats_detail_traffic: StringResource
    get() = CommonMainString0.stats_detail_traffic

val Res.string.stats_detail_video_bitrate: StringResource
    get() = CommonMainString0.stats_detail_video_bitrate

val Res.string.stats_network_unknown: StringResource
    get() = CommonMainString0.stats_network_unknown

/**
 * stats_no_devices reads strings_stats at 1753 even though the getters around it read the main
 * file.
 */
val Res.string.stats_no_devices: StringResource
    get() = CommonMainString0.stats_no_devices

/**
 * stats_protocol_value reads 56 bytes at 8398.
 */
val Res.string.stats_protocol_value: StringResource
    get() = CommonMainString0.stats_protocol_value

val Res.string.stats_quality_constrained: StringResource
    get() = CommonMainString0.stats_quality_constrained

val Res.string.stats_quality_smooth: StringResource
    get() = CommonMainString0.stats_quality_smooth

/**
 * The six stats_section getters read 8582 to 8938 in the main file.
 */
val Res.string.stats_section_connection: StringResource
    get() = CommonMainString0.stats_section_connection

val Res.string.stats_section_fps: StringResource
    get() = CommonMainString0.stats_section_fps

val Res.string.stats_section_from_device: StringResource
    get() = CommonMainString0.stats_section_from_device

val Res.string.stats_section_network: StringResource
    get() = CommonMainString0.stats_section_network

val Res.string.stats_section_send: StringResource
    get() = CommonMainString0.stats_section_send

val Res.string.stats_section_to_device: StringResource
    get() = CommonMainString0.stats_section_to_device

/**
 * stats_title and stats_waiting read strings_stats at 2952 and 2996, closing the ten keys that
 * point outside the main file.
 */
val Res.string.stats_title: StringResource
    get() = CommonMainString0.stats_title

val Res.string.stats_waiting: StringResource
    get() = CommonMainString0.stats_waiting

/**
 * status_label_format reads 59 bytes at 8940.
 */
val Res.string.status_label_format: StringResource
    get() = CommonMainString0.status_label_format

/**
 * submit_code reads 9000 to 9034.
 */
val Res.string.submit_code: StringResource
    get() = CommonMainString0.submit_code

val Res.string.touchscreen_mode_enabled: StringResource
    get() = CommonMainString0.touchscreen_mode_enabled

/**
 * Last string getter; unmute reads bytes 9101 to 9122, the end of the main file's entries here.
 */
val Res.string.unmute: StringResource
    get() = CommonMainString0.unmute

/**
 * Plural getters forward to CommonMainPlurals0, a separate holder, so reading one initializes only
 * that object and not the string holder.
 */
val Res.plurals.attempts_remaining: PluralStringResource
    get() = CommonMainPlurals0.attempts_remaining

/**
 * entered_digits reads 90 bytes at 129.
 */
val Res.plurals.entered_digits: PluralStringResource
    get() = CommonMainPlurals0.entered_digits

/**
 * pending_items reads 220 to 300, the last slice before the strings begin.
 */
val Res.plurals.pending_items: PluralStringResource
    get() = CommonMainPlurals0.pending_items

/**
 * Drawable getters forward to CommonMainDrawable0; each returns a DrawableResource carrying -1 for
 * offset and size.
 */
val Res.drawable.android_link_36: DrawableResource
    get() = CommonMainDrawable0.android_link_36

val Res.drawable.arrow_back: DrawableResource
    get() = CommonMainDrawable0.arrow_back

/**
 * chevron reads resources/drawable/chevron.xml as a whole file.
 */
val Res.drawable.chevron: DrawableResource
    get() = CommonMainDrawable0.chevron

val Res.drawable.favourite_badge: DrawableResource
    get() = CommonMainDrawable0.favourite_badge

/**
 * ic_arrow_back returns the designsystem file, distinct from Res.drawable.arrow_back three getters
 * up.
 */
val Res.drawable.ic_arrow_back: DrawableResource
    get() = CommonMainDrawable0.ic_arrow_back

val Res.drawable.ic_back: DrawableResource
    get() = CommonMainDrawable0.ic_back

/**
 * ic_backspace reads the designsystem folder's ic_backspace.xml.
 */
val Res.drawable.ic_backspace: DrawableResource
    get() = CommonMainDrawable0.ic_backspace

val Res.drawable.ic_check: DrawableResource
    get() = CommonMainDrawable0.ic_check

/**
 * ic_error reads this module's resources/drawable folder, not designsystem.
 */
val Res.drawable.ic_error: DrawableResource
    get() = CommonMainDrawable0.ic_error

val Res.drawable.ic_info: DrawableResource
    get() = CommonMainDrawable0.ic_info

/**
 * ic_mouse, like ic_trackpad, comes from the designsystem folder.
 */
val Res.drawable.ic_mouse: DrawableResource
    get() = CommonMainDrawable0.ic_mouse

val Res.drawable.ic_pairing: DrawableResource
    get() = CommonMainDrawable0.ic_pairing

val Res.drawable.ic_remove: DrawableResource
    get() = CommonMainDrawable0.ic_remove

/**
 * ic_timer reads this module's resources/drawable/ic_timer.xml.
 */
val Res.drawable.ic_timer: DrawableResource
    get() = CommonMainDrawable0.ic_timer

val Res.drawable.ic_trackpad: DrawableResource
    get() = CommonMainDrawable0.ic_trackpad

/**
 * ic_volume_off reads this module's folder, while ic_volume_up in the next getter reads the
 * designsystem one.
 */
val Res.drawable.ic_volume_off: DrawableResource
    get() = CommonMainDrawable0.ic_volume_off

val Res.drawable.ic_volume_up: DrawableResource
    get() = CommonMainDrawable0.ic_volume_up

/**
 * row_end_icon and row_start_icon read two files of this module's folder.
 */
val Res.drawable.row_end_icon: DrawableResource
    get() = CommonMainDrawable0.row_end_icon

val Res.drawable.row_start_icon: DrawableResource
    get() = CommonMainDrawable0.row_start_icon

/**
 * Last getter of the file; status_icon reads resources/drawable/status_icon.xml.
 */
val Res.drawable.status_icon: DrawableResource
    get() = CommonMainDrawable0.status_icon
