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
}

/** The app's banner icon, the design system's android_link_icon. */
val bannerIcon by lazy { icon("android_link_icon") }
