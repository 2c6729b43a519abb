/*
 * Each icon is resolved once, on first read, by a design-system provider called with a fixed
 * index; the result is cast to a drawable resource.
 */
package icons

import app.designsystem.icons.ResourceFactory
import app.designsystem.icons.SystemIconProvider
import org.jetbrains.compose.resources.DrawableResource

/** The on-screen Mac keyboard's sound keys and arrow keys. */
object ExtraKeyIcons {
    /**
     * Each call builds a new lazy delegate, so every property caches its own resource.
     */
    private fun system(index: Int) = lazy { SystemIconProvider(index).invoke() as DrawableResource }
    private fun factory(index: Int) = lazy { ResourceFactory(index).invoke() as DrawableResource }

    val muteIcon by system(18)
    val volumeDownIcon by system(17)
    val volumeUpIcon by system(19)
    val arrowUp by factory(4)
    val arrowDown by factory(1)
    val arrowLeft by factory(2)
    val arrowRight by factory(3)
}
