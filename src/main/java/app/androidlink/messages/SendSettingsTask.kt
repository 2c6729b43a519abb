package app.androidlink.messages

import app.db.Fingerprint
import app.model.DndMessageCodec
import app.model.SetMessage
import app.model.SyncScope
import app.platform.ShareCallbacks
import kotlinx.coroutines.CoroutineScope

/**
 * Turns do-not-disturb [on] (until [until]) where [scope] says: on the [targets] peers with
 * `dnd.set` (only them for [SyncScope.OtherOnly]) and on this phone (only it for [SyncScope.ThisOnly]).
 */
internal class SendSettingsTask(
    private val scope: SyncScope,
    private val manager: LinkManager,
    private val on: Boolean,
    private val until: Long?,
    private val targets: List<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (scope != SyncScope.ThisOnly) {
            for (target in targets) {
                val to = (target as? Fingerprint)?.hex ?: target.toString()
                ShareCallbacks.send(manager.host, to, DndMessageCodec, SetMessage(on, until, scope == SyncScope.OtherOnly))
            }
        }
        if (scope != SyncScope.OtherOnly) manager.changeState(on, null, scope == SyncScope.ThisOnly, until)
    }
}
