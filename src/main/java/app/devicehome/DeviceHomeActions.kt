/*
 * Routes one untyped argument to a single behavior chosen by the index fixed at construction. Each
 * branch casts p1 to the type it expects, so a wrong argument type throws ClassCastException.
 * Several branches return a display name from the deviceNames state map, falling back to the
 * object's own name. Other branches update settings, launch coroutines, post work to the main
 * handler or disconnect peers, and return Unit.
 */
package app.devicehome

import access.message.AccessKind
import app.androidlink.app.AppContainer
import app.androidlink.calllog.DeferredTask
import app.androidlink.coroutine.SettingsToggle
import app.androidlink.coroutines.ScopedTask
import app.androidlink.link.ActionTask
import app.blocks.BlockTask
import app.db.LinkPeer
import app.disclosure.fromPermission
import app.linksettings.LinkSettings
import app.links.LinkReason
import app.permission.showPermissionPrompt
import app.runner.PostedTask
import ia.ShareTarget
import app.transport.Transport
import app.volume.PhoneSound
import kotlinx.coroutines.launch
import telemetry.Telemetry

/**
 * Several device home callbacks merged into one class; [index] selects which one runs.
 */
internal class DeviceHomeActions(
    private val presenter: AppContainer,
    private val index: Int,
) : (Any?) -> Any? {
    /**
     * The function-type casts in branches 3, 8, 10, 11 and 16 cannot be checked at runtime, which
     * is why this warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val target = p1 as ShareTarget
                // A stored name for the fingerprint wins; when the map has no entry, target.name
                // is returned instead.
                presenter.deviceNames.state.value[target.fingerprint] ?: target.name
            }

            1 -> {
                val on = p1 as Boolean
                presenter.settingsStore.update(SettingsToggle(1, on))
                Unit
            }

            2 -> {
                val on = p1 as Boolean
                presenter.settingsStore.update(SettingsToggle(2, on))
                Unit
            }

            3 -> {
                val change = p1 as (LinkSettings) -> LinkSettings
                // The current settings value is cast to LinkSettings, passed through the caller's
                // transform, and the result is stored.
                presenter.settingsStore.update { change(it as LinkSettings) }
                Unit
            }

            4 -> {
                val id = p1 as String
                Telemetry.recordAction("DeviceHome.ConnectMac")
                presenter.connect(app.db.Fingerprint(id))
                Unit
            }

            5 -> {
                val permission = p1 as AccessKind
                // A permission prompt is shown on the message buffer, with an ActionTask carrying
                // the permission.
                showPermissionPrompt(
                    presenter.messageBuffer,
                    permission.fromPermission(),
                    ActionTask(27, presenter, permission)
                )
                Unit
            }

            6 -> {
                val mac = p1 as LinkPeer
                presenter.deviceNames.state.value[mac.fingerprint] ?: mac.name
            }

            7 -> {
                val reason = p1 as LinkReason
                val appl = presenter.appState
                // The reason is stored first, then every peer currently in linkHost.peers is
                // disconnected; with no peers, only the reason changes.
                appl.reason = reason
                presenter.linkHost.peers.value
                    .forEach { appl.disconnect(it.fingerprint) }
                Unit
            }

            8 -> {
                val download = p1 as () -> Unit
                // The callback is posted to the main handler, not run on the calling thread.
                presenter.mainHandler.post(PostedTask(12, download))
                Unit
            }

            9 -> {
                val mac = p1 as LinkPeer
                presenter.deviceNames.state.value[mac.fingerprint] ?: mac.name
            }

            10 -> {
                val block = p1 as (Any?) -> Any?
                presenter.scope.launch(block = BlockTask(2, block, null))
                Unit
            }

            11 -> {
                val work = p1 as () -> Unit
                // The work runs on Dispatchers.Default within presenter.scope.
                presenter.scope.launch(kotlinx.coroutines.Dispatchers.Default) { work() }
                Unit
            }

            12 -> {
                val disconnected = p1 as Boolean
                presenter.stateHub.userDisconnected = disconnected
                val settings = presenter.settingsStore
                // userDisconnected is always set, but the setting is written only when it differs,
                // which avoids a redundant update.
                if (settings.current.value.disconnected != disconnected) {
                    settings.update(SettingsToggle(3, disconnected))
                }
                Unit
            }

            13 -> {
                val name = p1 as PhoneSound
                val macSource = presenter.macSource
                val capture = macSource.capture
                (capture.share as kotlinx.coroutines.CoroutineScope).launch(block = ScopedTask(capture, name, null, 13))
                Unit
            }

            14 -> {
                val connection = p1 as Transport
                presenter.mainHandler.post(DeferredTask(25, presenter, connection))
                Unit
            }

            15 -> {
                val dev = p1 as LinkPeer
                // Returns the Boolean from isPaired rather than Unit.
                presenter.isPaired(dev.fingerprint)
            }

            16 -> {
                val block = p1 as (Any?) -> Any?
                presenter.scope.launch(block = BlockTask(1, block, null))
                Unit
            }

            else -> {
                // Covers index 17 and any other unmatched value, including negative ones.
                val mac = p1 as LinkPeer
                presenter.deviceNames.state.value[mac.fingerprint] ?: mac.name
            }
        }
    }
}
