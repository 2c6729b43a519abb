package app.androidlink.live

import dndmodel.MacDndState
import app.volume.MacSound
import app.db.LinkPeer

/** The inputs [LiveViewModel] folds into its state. */
data class Live(
    val macs: Map<*, MacSound>,
    val peers: List<LinkPeer>,
    val dnd: Map<*, MacDndState>,
)
