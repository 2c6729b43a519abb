/*
 * Maps each string and drawable key to a compose resource that is built the first time it is read.
 * Res.string and Res.drawable hold nothing and serve only as receivers for the extension
 * properties at the end of the file. Each of those getters returns a lazy property of a private
 * holder object, so every resource is created once and then reused. String entries locate their
 * text inside a .cvr file by offset and size, while drawable entries name a whole XML file. The
 * opt-in covers the resource constructors, which compose resources marks InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package app.generated.resources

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
     * This is an empty receiver object: adding a string means adding a holder property plus a
     * Res.string extension getter below.
     */
    object string
    object drawable
}

/**
 * Each lazy uses Kotlin's default synchronized mode, so concurrent first reads still build only
 * one StringResource. The first argument is the id, which is the key with a string: prefix.
 */
private object CommonMainString0 {
    /**
     * Entries in strings.commonMain.cvr sit back to back with one byte between them: away_display
     * covers 44 bytes from 10 to 53, and away_lock starts at 55. Changing one entry's length
     * therefore means updating every later offset in that file.
     */
    val away_display: StringResource by lazy { StringResource("string:away_display", "away_display", ResourceItems.of(10L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 44L)) }
    val away_lock: StringResource by lazy { StringResource("string:away_lock", "away_lock", ResourceItems.of(55L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 37L)) }
    val away_sleep: StringResource by lazy { StringResource("string:away_sleep", "away_sleep", ResourceItems.of(93L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 38L)) }
    val away_user: StringResource by lazy { StringResource("string:away_user", "away_user", ResourceItems.of(132L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 37L)) }
    /**
     * This entry, along with camera_mode_camera, camera_mode_stop and camera_mode_viewer, reads
     * from strings_cameras.commonMain.cvr under a different package folder. Their offsets follow
     * that file's layout, not the one above.
     */
    val camera_mode_battery: StringResource by lazy { StringResource("string:camera_mode_battery", "camera_mode_battery", ResourceItems.of(10L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 47L)) }
    val camera_mode_battery_charging: StringResource by lazy { StringResource("string:camera_mode_battery_charging", "camera_mode_battery_charging", ResourceItems.of(170L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 76L)) }
    val camera_mode_battery_hint: StringResource by lazy { StringResource("string:camera_mode_battery_hint", "camera_mode_battery_hint", ResourceItems.of(247L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 64L)) }
    val camera_mode_camera: StringResource by lazy { StringResource("string:camera_mode_camera", "camera_mode_camera", ResourceItems.of(251L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 42L)) }
    val camera_mode_headline: StringResource by lazy { StringResource("string:camera_mode_headline", "camera_mode_headline", ResourceItems.of(312L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 56L)) }
    val camera_mode_hint: StringResource by lazy { StringResource("string:camera_mode_hint", "camera_mode_hint", ResourceItems.of(369L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 48L)) }
    val camera_mode_stop: StringResource by lazy { StringResource("string:camera_mode_stop", "camera_mode_stop", ResourceItems.of(530L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 48L)) }
    val camera_mode_viewer: StringResource by lazy { StringResource("string:camera_mode_viewer", "camera_mode_viewer", ResourceItems.of(757L, "composeResources/app.androidlink.ui.resources/values/strings_cameras.commonMain.cvr", 46L)) }
    val camera_mode_viewer_pending: StringResource by lazy { StringResource("string:camera_mode_viewer_pending", "camera_mode_viewer_pending", ResourceItems.of(418L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 70L)) }
    val camera_mode_wake_hint: StringResource by lazy { StringResource("string:camera_mode_wake_hint", "camera_mode_wake_hint", ResourceItems.of(489L, "composeResources/app.generated.resources/values/strings.commonMain.cvr", 57L)) }
}

private object CommonMainDrawable0 {
    /**
     * Drawables pass -1 for both numbers and point at a whole XML file rather than a slice of one.
     */
    val battery: DrawableResource by lazy { DrawableResource("drawable:battery", ResourceItems.of(-1L, "composeResources/app.generated.resources/drawable/battery.xml", -1L)) }
    val camera_lens: DrawableResource by lazy { DrawableResource("drawable:camera_lens", ResourceItems.of(-1L, "composeResources/app.generated.resources/drawable/camera_lens.xml", -1L)) }
}

/**
 * Each getter only forwards to its holder, so the resource is built on the first access through
 * Res.string.
 */
val Res.string.away_display: StringResource
    get() = CommonMainString0.away_display

val Res.string.away_lock: StringResource
    get() = CommonMainString0.away_lock

val Res.string.away_sleep: StringResource
    get() = CommonMainString0.away_sleep

val Res.string.away_user: StringResource
    get() = CommonMainString0.away_user

val Res.string.camera_mode_battery: StringResource
    get() = CommonMainString0.camera_mode_battery

val Res.string.camera_mode_battery_charging: StringResource
    get() = CommonMainString0.camera_mode_battery_charging

val Res.string.camera_mode_battery_hint: StringResource
    get() = CommonMainString0.camera_mode_battery_hint

val Res.string.camera_mode_camera: StringResource
    get() = CommonMainString0.camera_mode_camera

val Res.string.camera_mode_headline: StringResource
    get() = CommonMainString0.camera_mode_headline

val Res.string.camera_mode_hint: StringResource
    get() = CommonMainString0.camera_mode_hint

val Res.string.camera_mode_stop: StringResource
    get() = CommonMainString0.camera_mode_stop

val Res.string.camera_mode_viewer: StringResource
    get() = CommonMainString0.camera_mode_viewer

val Res.string.camera_mode_viewer_pending: StringResource
    get() = CommonMainString0.camera_mode_viewer_pending

val Res.string.camera_mode_wake_hint: StringResource
    get() = CommonMainString0.camera_mode_wake_hint

/**
 * Drawables are forwarded the same way, through CommonMainDrawable0.
 */
val Res.drawable.battery: DrawableResource
    get() = CommonMainDrawable0.battery

val Res.drawable.camera_lens: DrawableResource
    get() = CommonMainDrawable0.camera_lens
