package app.androidlink.ringer

import app.androidlink.messages2.ChatMessage
import app.androidlink.settings.SmsMessageReader
import app.androidlink.sound.receive
import app.db.LinkPeer
import find.RingAction
import app.volume.SoundMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8-merged coroutine bodies, picked by [kind]:
 * - 2: a ring's stop ([RingController2.sendAction]) by the action [third]: with an id [second], only
 *   the ring that id asked for ends; without one, any ring ends;
 * - 4: a sound message from a Mac (screencast.CaptureCallback kind 1), with the sound-sync
 *   screencast.ScreenCapture [first], the peer [second] and the message [third]: a `phone.sound.set` changes the phone's
 *   volumes or ringer, any other is the Mac's own sound (its `sound.state`);
 * - 8: the texts-store check: whether any of the messages [first] of a "to finish" item (in the
 *   thread [third]) is still in the store [second]; once none is, the phone's texts app has
 *   finished it.
 */
class TextTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        2 -> {
            val ring = first as RingController2
            val state = ring.stateFlow.value
            if (state != null && (second == null || state.requests.any { it.id == second })) {
                ring.resetAndReplay(state, third as RingAction)
            }
            Unit
        }
        4 -> {
            (first as screencast.ScreenCapture).receive((second as LinkPeer).fingerprint, third as SoundMessage)
            Unit
        }
        @Suppress("UNCHECKED_CAST")
        8 -> (second as SmsMessageReader).hasMessages(first as List<ChatMessage>)
        else -> throw IllegalArgumentException("no TextTask kind $kind")
    }
}
