/*
 * Runs one of several app operations taken from AppGraph, chosen by kind, and ignores its
 * argument. Kind 4 returns a HelloMessage built from the identity key and device name; every other
 * kind returns Unit. Implementing a suspend function type lets the object be passed wherever a
 * suspending lambda is expected.
 */
package app.androidlink.app

import android.app.NotificationManager
import hex.toHex
import link.HelloMessage
import tasks.BridgeTask

internal class ScreenSuspendAction(
    private val state: AppGraph,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                state.syncTrigger.fire()
                val sync = state.itemSync
                val items = sync.source.items()
                // Connected: push every current item. Disconnected: drop each id recorded as sent.
                if (sync.connection.isConnected()) {
                    for (item in items) {
                        sync.send(item)
                    }
                } else {
                    // Iterates over a copy so remove can change sentIds during the loop.
                    for (id in sync.sentIds.toList()) {
                        sync.remove(id)
                    }
                }
            }
            1 -> {
                val starter = state.linkStarter
                // Starts only if inactive, not both user-stopped and paired, and either reconnect
                // is allowed or unpaired; an unpaired starter therefore always starts when
                // inactive.
                if (!starter.isActive() &&
                    (!starter.userStopped || !starter.paired) &&
                    (starter.reconnectAllowed || !starter.paired)
                ) {
                    starter.start()
                }
            }
            2 -> {
                val bridge = state.accessibilityBridge
                bridge.runner.invoke(BridgeTask(1, bridge))
            }
            3 -> state.session.refresh()
            4 -> {
                val crypto = state.crypto
                val publicKey = state.identity.keyPair().publicKey
                // The fingerprint is the first 8 bytes of the key digest, hex encoded.
                val fingerprint = crypto.digest(publicKey).copyOf(8).toHex()
                // Returns early, so this kind skips the trailing Unit.
                return HelloMessage(fingerprint, state.session.device.name)
            }
            // Unlike kind 1, starts with no state checks.
            5 -> state.linkStarter.start()
            6 -> state.session.refresh()
            else -> {
                val controller = state.callController
                // Cancels each listed call's notification, using the call id as tag and 11 as id,
                // before posting CallStateUpdate(3).
                for (call in controller.state.value.calls) {
                    (controller.notifications.manager as NotificationManager).cancel(call.id, 11)
                }
                controller.update(CallStateUpdate(3))
            }
        }
        return Unit
    }
}
