@file:OptIn(InternalResourceApi::class)

package app.androidlink.strings

import app.androidlink.strings.ResourceItems
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * The compose resources that the screens read as `Res.<kind>.<key>`: each accessor points at one
 * entry (path, byte offset and size) under assets/composeResources.
 */
object Res {
    object string
}

private object CommonMainString0 {
    val allow_restricted_settings: StringResource by lazy { StringResource("string:allow_restricted_settings", "allow_restricted_settings", ResourceItems.of(6736L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 69L)) }
    val cancel: StringResource by lazy { StringResource("string:cancel", "cancel", ResourceItems.of(5055L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 22L)) }
    val connect: StringResource by lazy { StringResource("string:connect", "connect", ResourceItems.of(804L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L)) }
    val connect_busy: StringResource by lazy { StringResource("string:connect_busy", "connect_busy", ResourceItems.of(6806L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 36L)) }
    val connect_retry: StringResource by lazy { StringResource("string:connect_retry", "connect_retry", ResourceItems.of(6843L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L)) }
    val link_section_title: StringResource by lazy { StringResource("string:link_section_title", "link_section_title", ResourceItems.of(6885L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 50L)) }
    val loading: StringResource by lazy { StringResource("string:loading", "loading", ResourceItems.of(6936L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 27L)) }
    val mode_both: StringResource by lazy { StringResource("string:mode_both", "mode_both", ResourceItems.of(6964L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L)) }
    val mode_mac_to_phone: StringResource by lazy { StringResource("string:mode_mac_to_phone", "mode_mac_to_phone", ResourceItems.of(6994L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 49L)) }
    val mode_mac_to_phone_segment: StringResource by lazy { StringResource("string:mode_mac_to_phone_segment", "mode_mac_to_phone_segment", ResourceItems.of(7044L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 69L)) }
    val mode_phone_to_mac: StringResource by lazy { StringResource("string:mode_phone_to_mac", "mode_phone_to_mac", ResourceItems.of(7114L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 49L)) }
    val mode_phone_to_mac_segment: StringResource by lazy { StringResource("string:mode_phone_to_mac_segment", "mode_phone_to_mac_segment", ResourceItems.of(7164L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 69L)) }
    val not_connected_notice: StringResource by lazy { StringResource("string:not_connected_notice", "not_connected_notice", ResourceItems.of(7234L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L)) }
    val notice_first_action: StringResource by lazy { StringResource("string:notice_first_action", "notice_first_action", ResourceItems.of(7291L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L)) }
    val notice_first_message: StringResource by lazy { StringResource("string:notice_first_message", "notice_first_message", ResourceItems.of(7347L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L)) }
    val notice_fourth_action: StringResource by lazy { StringResource("string:notice_fourth_action", "notice_fourth_action", ResourceItems.of(7404L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L)) }
    val notice_fourth_message: StringResource by lazy { StringResource("string:notice_fourth_message", "notice_fourth_message", ResourceItems.of(7461L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 57L)) }
    val notice_second_action: StringResource by lazy { StringResource("string:notice_second_action", "notice_second_action", ResourceItems.of(7519L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L)) }
    val notice_second_message: StringResource by lazy { StringResource("string:notice_second_message", "notice_second_message", ResourceItems.of(7576L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 57L)) }
    val notice_third_action: StringResource by lazy { StringResource("string:notice_third_action", "notice_third_action", ResourceItems.of(7634L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L)) }
    val notice_third_message: StringResource by lazy { StringResource("string:notice_third_message", "notice_third_message", ResourceItems.of(7690L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 56L)) }
    val open_settings: StringResource by lazy { StringResource("string:open_settings", "open_settings", ResourceItems.of(7747L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L)) }
    val pair_help: StringResource by lazy { StringResource("string:pair_help", "pair_help", ResourceItems.of(7789L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 29L)) }
    val pair_retry: StringResource by lazy { StringResource("string:pair_retry", "pair_retry", ResourceItems.of(7819L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 38L)) }
    val permission_description: StringResource by lazy { StringResource("string:permission_description", "permission_description", ResourceItems.of(7858L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 62L)) }
    val permission_hint: StringResource by lazy { StringResource("string:permission_hint", "permission_hint", ResourceItems.of(7921L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 43L)) }
    val permission_title: StringResource by lazy { StringResource("string:permission_title", "permission_title", ResourceItems.of(1368L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 48L)) }
    val primaryString: StringResource by lazy { StringResource("string:primaryString", "primaryString", ResourceItems.of(7965L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 41L)) }
    val secondaryString: StringResource by lazy { StringResource("string:secondaryString", "secondaryString", ResourceItems.of(8007L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 47L)) }
    val status_connecting: StringResource by lazy { StringResource("string:status_connecting", "status_connecting", ResourceItems.of(8055L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 49L)) }
    val status_failed: StringResource by lazy { StringResource("string:status_failed", "status_failed", ResourceItems.of(8105L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 45L)) }
    val status_no_device: StringResource by lazy { StringResource("string:status_no_device", "status_no_device", ResourceItems.of(8151L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 48L)) }
    val status_reconnecting: StringResource by lazy { StringResource("string:status_reconnecting", "status_reconnecting", ResourceItems.of(4683L, "composeResources/app.androidlink.ui.resources/values/strings_app.commonMain.cvr", 55L)) }
}

val Res.string.allow_restricted_settings: StringResource
    get() = CommonMainString0.allow_restricted_settings

val Res.string.cancel: StringResource
    get() = CommonMainString0.cancel

val Res.string.connect: StringResource
    get() = CommonMainString0.connect

val Res.string.connect_busy: StringResource
    get() = CommonMainString0.connect_busy

val Res.string.connect_retry: StringResource
    get() = CommonMainString0.connect_retry

val Res.string.link_section_title: StringResource
    get() = CommonMainString0.link_section_title

val Res.string.loading: StringResource
    get() = CommonMainString0.loading

val Res.string.mode_both: StringResource
    get() = CommonMainString0.mode_both

val Res.string.mode_mac_to_phone: StringResource
    get() = CommonMainString0.mode_mac_to_phone

val Res.string.mode_mac_to_phone_segment: StringResource
    get() = CommonMainString0.mode_mac_to_phone_segment

val Res.string.mode_phone_to_mac: StringResource
    get() = CommonMainString0.mode_phone_to_mac

val Res.string.mode_phone_to_mac_segment: StringResource
    get() = CommonMainString0.mode_phone_to_mac_segment

val Res.string.not_connected_notice: StringResource
    get() = CommonMainString0.not_connected_notice

val Res.string.notice_first_action: StringResource
    get() = CommonMainString0.notice_first_action

val Res.string.notice_first_message: StringResource
    get() = CommonMainString0.notice_first_message

val Res.string.notice_fourth_action: StringResource
    get() = CommonMainString0.notice_fourth_action

val Res.string.notice_fourth_message: StringResource
    get() = CommonMainString0.notice_fourth_message

val Res.string.notice_second_action: StringResource
    get() = CommonMainString0.notice_second_action

val Res.string.notice_second_message: StringResource
    get() = CommonMainString0.notice_second_message

val Res.string.notice_third_action: StringResource
    get() = CommonMainString0.notice_third_action

val Res.string.notice_third_message: StringResource
    get() = CommonMainString0.notice_third_message

val Res.string.open_settings: StringResource
    get() = CommonMainString0.open_settings

val Res.string.pair_help: StringResource
    get() = CommonMainString0.pair_help

val Res.string.pair_retry: StringResource
    get() = CommonMainString0.pair_retry

val Res.string.permission_description: StringResource
    get() = CommonMainString0.permission_description

val Res.string.permission_hint: StringResource
    get() = CommonMainString0.permission_hint

val Res.string.permission_title: StringResource
    get() = CommonMainString0.permission_title

val Res.string.primaryString: StringResource
    get() = CommonMainString0.primaryString

val Res.string.secondaryString: StringResource
    get() = CommonMainString0.secondaryString

val Res.string.status_connecting: StringResource
    get() = CommonMainString0.status_connecting

val Res.string.status_failed: StringResource
    get() = CommonMainString0.status_failed

val Res.string.status_no_device: StringResource
    get() = CommonMainString0.status_no_device

val Res.string.status_reconnecting: StringResource
    get() = CommonMainString0.status_reconnecting
