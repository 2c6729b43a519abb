/*
 * Suspend entry points, each running one LinkSession job: the send or receive loop, a timer that
 * posts an item, or a wait on the supervisor.
 */
package app.androidlink.link

import app.androidlink.link.application.LinkSession
import kotlinx.coroutines.delay

suspend fun runSendLoop(binderService: LinkSession) {
    binderService.sendLoop()
}

suspend fun runReceiveLoop(binderService: LinkSession) {
    binderService.receiveLoop()
}

suspend fun runIdleTimeout(binderService: LinkSession) {
    delay(LinkSession.idleTimeout)
    binderService.trySend(DeviceSyncTask)
}

suspend fun runConnectTimeoutLoop(binderService: LinkSession) {
    // Only cancellation of the calling coroutine ends this loop.
    while (true) {
        delay(LinkSession.connectTimeout)
        binderService.trySend(UiItem)
    }
}

suspend fun runSupervisor(binderService: LinkSession) {
    binderService.supervisor.join()
}
