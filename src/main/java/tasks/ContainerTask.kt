package tasks

import app.androidlink.app.AppContainer

/** Work on [owner] posted to run later; [kind] picks which (1: the links are looked at again). */
class ContainerTask(val owner: AppContainer, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> owner.links.refresh()
        }
    }
}
