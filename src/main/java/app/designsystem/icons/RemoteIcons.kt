@file:OptIn(InternalResourceApi::class)

package app.designsystem.icons

import app.androidlink.strings.ResourceItems
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * The remote screen bar's icons by name (remote/ui/PickerComposablesKt reads them as
 * ResourceRegistry's; that registry stays out and numbers its entries instead of naming them).
 * Each is a design-system drawable; those read through `.value` are lazy like the registry's.
 */
object RemoteIcons {
    val dropdownIcon: DrawableResource by lazy { icon("ic_expand_more") }
    /** DisplaySource.BuiltIn: the Mac's own screen. */
    val displayIconPrimary: DrawableResource by lazy { icon("ic_mac") }
    /** DisplaySource.External: a monitor. */
    val displayIconSecondary: Lazy<DrawableResource> = lazy { icon("ic_monitor") }
    /** DisplaySource.Device: another device used as a display. */
    val displayIconTertiary: DrawableResource by lazy { icon("ic_displays") }
    val mouseIcon: Lazy<DrawableResource> = lazy { icon("ic_mouse") }
    val trackpadIcon: Lazy<DrawableResource> = lazy { icon("ic_trackpad") }
    val menuIcon: Lazy<DrawableResource> = lazy { icon("ic_more") }
    val keyboardIcon: DrawableResource by lazy { icon("ic_keyboard") }
    val checkIcon: DrawableResource by lazy { icon("ic_check") }

    private fun icon(name: String) = DrawableResource(
        "drawable:$name",
        ResourceItems.of(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/$name.xml", -1L),
    )
}
