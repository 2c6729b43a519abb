package app.androidlink.drawables

import app.generated.resources.Res
import app.generated.resources.camera_lens
import org.jetbrains.compose.resources.DrawableResource

/** The watching-now sheet's icon: the camera lens. */
val watchNowIcon: DrawableResource get() = Res.drawable.camera_lens
