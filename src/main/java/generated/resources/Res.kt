/*
 * Gives the screens typed handles to compose resources: the empty objects under Res serve only as
 * receivers, and each public extension property forwards to a handle kept in a private holder
 * object. A handle is built on first read and reused afterwards, so nothing is built until a
 * screen asks for it. The file-wide opt-in covers the InternalResourceApi calls that build the
 * handles.
 */
@file:OptIn(InternalResourceApi::class)

package generated.resources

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
     * Empty on purpose: it is only a receiver for the string accessors below, so new strings are
     * added as extension properties, not members.
     */
    object string
    object drawable
}

/**
 * All the strings come from one file. In each entry, the first number is the previous entry's
 * first number plus its last number plus one (10 + 34 + 1 = 45, 45 + 34 + 1 = 80), so the entries
 * follow one another in this order.
 */
private object CommonMainString0 {
    val mode_phone: StringResource by lazy { StringResource("string:mode_phone", "mode_phone", ResourceItems.of(10L, "composeResources/generated.resources/values/strings.commonMain.cvr", 34L)) }
    val mode_torch: StringResource by lazy { StringResource("string:mode_torch", "mode_torch", ResourceItems.of(45L, "composeResources/generated.resources/values/strings.commonMain.cvr", 34L)) }
    val ringing_subtitle: StringResource by lazy { StringResource("string:ringing_subtitle", "ringing_subtitle", ResourceItems.of(80L, "composeResources/generated.resources/values/strings.commonMain.cvr", 48L)) }
    val ringing_subtitle_phone: StringResource by lazy { StringResource("string:ringing_subtitle_phone", "ringing_subtitle_phone", ResourceItems.of(129L, "composeResources/generated.resources/values/strings.commonMain.cvr", 62L)) }
    val ringing_title: StringResource by lazy { StringResource("string:ringing_title", "ringing_title", ResourceItems.of(192L, "composeResources/generated.resources/values/strings.commonMain.cvr", 41L)) }
    val stop: StringResource by lazy { StringResource("string:stop", "stop", ResourceItems.of(234L, "composeResources/generated.resources/values/strings.commonMain.cvr", 20L)) }
    val stop_hint: StringResource by lazy { StringResource("string:stop_hint", "stop_hint", ResourceItems.of(255L, "composeResources/generated.resources/values/strings.commonMain.cvr", 29L)) }
}

private object CommonMainDrawable0 {
    /**
     * Unlike the strings, both drawables pass -1 for both numbers. ic_stop's path lies under a
     * different resources folder from this module's own.
     */
    val ic_ring: DrawableResource by lazy { DrawableResource("drawable:ic_ring", ResourceItems.of(-1L, "composeResources/generated.resources/drawable/ic_ring.xml", -1L)) }
    val ic_stop: DrawableResource by lazy { DrawableResource("drawable:ic_stop", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_stop.xml", -1L)) }
}

/**
 * Each getter returns the same lazily built instance on every read.
 */
val Res.string.mode_phone: StringResource
    get() = CommonMainString0.mode_phone

val Res.string.mode_torch: StringResource
    get() = CommonMainString0.mode_torch

val Res.string.ringing_subtitle: StringResource
    get() = CommonMainString0.ringing_subtitle

val Res.string.ringing_subtitle_phone: StringResource
    get() = CommonMainString0.ringing_subtitle_phone

val Res.string.ringing_title: StringResource
    get() = CommonMainString0.ringing_title

val Res.string.stop: StringResource
    get() = CommonMainString0.stop

val Res.string.stop_hint: StringResource
    get() = CommonMainString0.stop_hint

val Res.drawable.ic_ring: DrawableResource
    get() = CommonMainDrawable0.ic_ring

val Res.drawable.ic_stop: DrawableResource
    get() = CommonMainDrawable0.ic_stop
