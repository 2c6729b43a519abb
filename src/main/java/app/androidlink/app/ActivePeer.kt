package app.androidlink.app

import app.androidlink.link.LinkManager2

/**
 * The Mac the window acts on (MainActivityAction kinds 6 and 7): its id, the link it is reached
 * over, and the muted state last sent to it (null until one is sent).
 */
class ActivePeer(private val container: AppContainer) {
    val transport: LinkManager2 get() = container.linkManager
    var mutedState: Boolean? = null

    fun peerId(): String? = container.currentMacId()
}
