/*
 * Provides the `Res.string` and `Res.drawable` accessors that screens read. Each extension
 * property forwards to a private holder object whose lazy properties build the resource on the
 * first read and return that same instance afterwards. Strings point into the common .cvr values
 * file at a given offset and size. Drawables each point at their own XML file.
 */
@file:OptIn(InternalResourceApi::class)

package app.designsystem.icons

import app.androidlink.strings.ResourceItems
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * The compose resources that the screens read as `Res.<kind>.<key>`: each accessor points at one
 * entry (path, byte offset and size) under assets/composeResources.
 */
object Res {
    /**
     * These objects are empty; they exist only as receivers for the extension properties below, so
     * new entries are added as extensions rather than members.
     */
    object string
    object drawable
}

/**
 * This holder is private, so the only way to reach a string is through its `Res.string` extension.
 */
private object CommonMainString0 {
    /**
     * The key and the "string:" id share the entry's name; 10 and 27 locate its bytes within the
     * .cvr file.
     */
    val action_back: StringResource by lazy { StringResource("string:action_back", "action_back", ResourceItems.of(10L, "composeResources/app.androidlink.designsystem.resources/values/strings.commonMain.cvr", 27L)) }
}

/**
 * Each drawable is built lazily, so a screen that never reads an icon never creates its resource.
 */
private object CommonMainDrawable0 {
    val ic_back: DrawableResource by lazy { DrawableResource("drawable:ic_back", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_back.xml", -1L)) }
    val ic_connect: DrawableResource by lazy { DrawableResource("drawable:ic_connect", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_connect.xml", -1L)) }
    val ic_help: DrawableResource by lazy { DrawableResource("drawable:ic_help", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_help.xml", -1L)) }
    val ic_info: DrawableResource by lazy { DrawableResource("drawable:ic_info", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_info.xml", -1L)) }
    val ic_permission: DrawableResource by lazy { DrawableResource("drawable:ic_permission", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_permission.xml", -1L)) }
    val ic_retry: DrawableResource by lazy { DrawableResource("drawable:ic_retry", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_retry.xml", -1L)) }
}

/**
 * The getter forwards to the holder, so every read returns the one instance built by the lazy
 * delegate.
 */
val Res.string.action_back: StringResource
    get() = CommonMainString0.action_back

val Res.drawable.ic_back: DrawableResource
    get() = CommonMainDrawable0.ic_back

val Res.drawable.ic_connect: DrawableResource
    get() = CommonMainDrawable0.ic_connect

val Res.drawable.ic_help: DrawableResource
    get() = CommonMainDrawable0.ic_help

val Res.drawable.ic_info: DrawableResource
    get() = CommonMainDrawable0.ic_info

val Res.drawable.ic_permission: DrawableResource
    get() = CommonMainDrawable0.ic_permission

val Res.drawable.ic_retry: DrawableResource
    get() = CommonMainDrawable0.ic_retry
