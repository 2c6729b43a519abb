/*
 * Bundles ten read-only references to the services a link connection draws on, from the runtime
 * store and signaling to relay login and the connection callback, so they can travel together as
 * one value.
 */
package app.androidlink.link

import app.androidlink.app.ActionDispatcher
import app.androidlink.app.LogAndCleanup
import app.androidlink.app.PermissionStatusProvider
import app.androidlink.share.SymmetricState
import app.androidlink.shared.KindTaggedHolder
import app.androidlink.webrtc.LinkRuntime
import app.devicehome.DeviceHomeActions
import app.sync2.RelayLogin
import app.sync2.SignalSync

class ConnectionDeps(
    val store: LinkRuntime,
    val signaling: SignalSync,
    val scope: wg.d,
    val servers: RelayLogin,
    val cipher: SymmetricState,
    val clock: PermissionStatusProvider,
    val network: KindTaggedHolder,
    val timer: LogAndCleanup,
    val logger: ActionDispatcher,
    val onConnection: DeviceHomeActions,
)
