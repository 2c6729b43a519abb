/*
 * Gives the screens typed handles for the share strings in one compiled strings file under
 * composeResources. Each `Res.string` key is an extension getter that forwards to a private
 * holder. The holder builds each `StringResource` lazily on first read, so nothing is built at
 * startup. Adding a string takes a holder field plus a matching getter.
 */
@file:OptIn(InternalResourceApi::class)

package app.androidlink.resources

import app.androidlink.strings.ResourceItems
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * The compose resources that the screens read as `Res.<kind>.<key>`: each accessor points at one
 * entry (path, byte offset and size) under assets/composeResources.
 */
object Res {
    /**
     * Has no members of its own; every key hangs on it as an extension property declared further
     * down.
     */
    object string
}

/**
 * Keeps the resources private, so callers reach them only through the `Res.string` getters. With
 * `by lazy`, each one is created once and then shared by every later read.
 */
private object CommonMainString0 {
    /**
     * The two numbers step through the file in order: 10 + 36 = 46 and the next entry starts at
     * 47. Every later pair follows the same spacing, so a new entry's numbers must keep it.
     */
    val share_cancel: StringResource by lazy { StringResource("string:share_cancel", "share_cancel", ResourceItems.of(10L, "composeResources/app.androidlink.resources/values/strings.commonMain.cvr", 36L)) }
    val share_dismiss: StringResource by lazy { StringResource("string:share_dismiss", "share_dismiss", ResourceItems.of(47L, "composeResources/app.androidlink.resources/values/strings.commonMain.cvr", 41L)) }
    val share_peer_asleep: StringResource by lazy { StringResource("string:share_peer_asleep", "share_peer_asleep", ResourceItems.of(89L, "composeResources/app.androidlink.resources/values/strings.commonMain.cvr", 49L)) }
    val share_peer_busy: StringResource by lazy { StringResource("string:share_peer_busy", "share_peer_busy", ResourceItems.of(139L, "composeResources/app.androidlink.resources/values/strings.commonMain.cvr", 43L)) }
    val share_peer_offline: StringResource by lazy { StringResource("string:share_peer_offline", "share_peer_offline", ResourceItems.of(183L, "composeResources/app.androidlink.resources/values/strings.commonMain.cvr", 50L)) }
    val share_peer_unpaired: StringResource by lazy { StringResource("string:share_peer_unpaired", "share_peer_unpaired", ResourceItems.of(234L, "composeResources/app.androidlink.resources/values/strings.commonMain.cvr", 55L)) }
    val share_peer_unreachable: StringResource by lazy { StringResource("string:share_peer_unreachable", "share_peer_unreachable", ResourceItems.of(290L, "composeResources/app.androidlink.resources/values/strings.commonMain.cvr", 62L)) }
}

/**
 * Only forwards to the holder; the first read builds the resource.
 */
val Res.string.share_cancel: StringResource
    get() = CommonMainString0.share_cancel

val Res.string.share_dismiss: StringResource
    get() = CommonMainString0.share_dismiss

val Res.string.share_peer_asleep: StringResource
    get() = CommonMainString0.share_peer_asleep

val Res.string.share_peer_busy: StringResource
    get() = CommonMainString0.share_peer_busy

val Res.string.share_peer_offline: StringResource
    get() = CommonMainString0.share_peer_offline

val Res.string.share_peer_unpaired: StringResource
    get() = CommonMainString0.share_peer_unpaired

val Res.string.share_peer_unreachable: StringResource
    get() = CommonMainString0.share_peer_unreachable
