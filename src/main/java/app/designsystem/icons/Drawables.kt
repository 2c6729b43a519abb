@file:OptIn(InternalResourceApi::class)

package app.designsystem.icons

import app.androidlink.strings.ResourceItems
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

private fun icon(name: String) =
    DrawableResource("drawable:$name", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/$name.xml", -1L))

/** The design system's icons the TV remote draws. */
object Drawables {
    val arrow by lazy { icon("ic_arrow_up") }
    val chevron by lazy { icon("ic_chevron_left") }
    val home by lazy { icon("ic_nav_home") }
    val back by lazy { icon("ic_back") }
    val menu by lazy { icon("ic_more") }
    val power by lazy { icon("ic_power") }
}

object ExtraDrawables {
    val mute by lazy { icon("ic_volume_mute") }
    val settings by lazy { icon("ic_settings") }
    val help by lazy { icon("ic_help") }
    val playPause by lazy { icon("ic_play_pause") }
}

/** The app's banner icon, the design system's android_link_icon. */
val bannerIcon by lazy { icon("android_link_icon") }

/**
 * The settings layout's section icons (TextsScreenKt's iconFor and colorFor, by section ordinal),
 * under the names it reads from the design system's registry; the selected ones are the filled
 * variants where the design system has one.
 */
object SectionIcons {
    fun firstSectionIcon() = icon("ic_displays")
    val firstSectionSelectedIcon = lazy { icon("ic_displays_filled") }
    val secondSectionIcon = lazy { icon("ic_appearance") }
    val secondSectionSelectedIcon = lazy { icon("ic_appearance_filled") }
    val thirdSectionIcon = lazy { icon("ic_link") }
    fun fifthSectionIcon() = icon("ic_keyboard")
    val fifthSectionSelectedIcon = lazy { icon("ic_keyboard") }
    fun sixthSectionIcon() = icon("ic_chat")
    val seventhSectionIcon = lazy { icon("ic_connection") }
    val seventhSectionSelectedIcon = lazy { icon("ic_connection_filled") }
    fun eighthSectionIcon() = icon("ic_permission")
}
