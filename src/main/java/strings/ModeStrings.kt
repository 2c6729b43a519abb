package strings

import app.androidlink.strings.PermissionStringSupplier
import org.jetbrains.compose.resources.StringResource

/**
 * Names of the viewer's screen orientations (display2/LazySerializers), in its declaration order:
 * Auto, Landscape, Portrait, Landscape upside down, Portrait upside down.
 */
object ModeStrings {
    val firstMode by lazy { PermissionStringSupplier(12).invoke() as StringResource }
    val secondMode by lazy { PermissionStringSupplier(13).invoke() as StringResource }
    val thirdMode by lazy { PermissionStringSupplier(15).invoke() as StringResource }
    val fourthMode by lazy { PermissionStringSupplier(14).invoke() as StringResource }
    val fifthMode by lazy { PermissionStringSupplier(16).invoke() as StringResource }
}
