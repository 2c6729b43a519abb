package icons

import org.jetbrains.compose.resources.DrawableResource
import resources.Res
import resources.ic_arrow_back

/** The back arrow of a screen's header. */
val backIcon: DrawableResource get() = Res.drawable.ic_arrow_back
