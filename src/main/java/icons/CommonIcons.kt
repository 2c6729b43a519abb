@file:OptIn(InternalResourceApi::class)

package icons

import app.androidlink.strings.ResourceItems
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/** The design system's icons the shared controls draw. */
object CommonIcons {
    /** Giving up what is under way: the design system's ic_close. */
    val cancel by lazy {
        DrawableResource("drawable:ic_close", ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_close.xml", -1L))
    }
}
