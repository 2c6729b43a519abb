/*
 * Dispatches one of nine callback behaviours chosen by mode, casting target, owner and the
 * argument to whatever that mode expects, so a wrong pairing throws ClassCastException at call
 * time. Modes 1, 2, 5 and 6 read a key event from the argument, and modes 1, 5 and 6 return true
 * only when they acted on it. Mode 3 turns the activity's share inputs into an offer, queues it
 * and returns the offer id with its state flow. The remaining modes forward a list element,
 * allocate an id, clear a value, or remove owner from a shared list.
 */
package app.androidlink.handlers

import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.remote.ui.digitKeys
import app.androidlink.remote.ui.numpadDigitKeys
import app.androidlink.share.adapters.ShareActivity
import sessions.ByteSource
import sessions.ConnectionHolder
import sessions.FailedResult
import sessions.OfferPending
import sessions.OfferTask
import sessions.TransferWatcher
import ia.Offer
import ia.ShareItem
import ia.ShareMessageCodec
import ja.FileInput
import ja.LinkInput
import ja.TextInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.db.Fingerprint
import app.remote.screen.PinInputState

class RemoteEventLambda(
    val mode: Int,
    val target: Any?,
    val owner: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (mode) {
        // Mode 0 converts the argument to an Int index into owner and passes that element to
        // target; an index outside the list throws.
        0 -> (target as a0.i_2).invoke((owner as ArrayList<*>)[(arg as Number).toInt()])

        1 -> {
            val keyEvent = (arg as z1.b_2).a
            // All three conditions must hold before owner.g(null) is called and true is returned;
            // otherwise the event passes through with false.
            if ((target as f0.e1_2).a() == f0.s0_2.Selection && keyEvent.keyCode == 4 && z1.c_2.L(keyEvent) == 1) {
                (owner as q0.q1_2).g(null)
                true
            } else {
                false
            }
        }

        2 -> {
            val keyEvent = (arg as z1.b_2).a
            val focus = target as o1.i_2
            val device = keyEvent.device
            // Only physical d-pad key-down events move focus.
            if (device != null && device.supportsSource(513) &&
                !device.isVirtual && z1.c_2.L(keyEvent) == 2 && keyEvent.source != 257
            ) {
                // Codes 19 to 22 map to f arguments 5, 6, 3 and 4 in that order, and those
                // branches yield whatever f returns; code 23 instead calls b() on the controller.
                if (f0.a1_2.k(19, keyEvent)) {
                    (focus as o1.k_2).f(5)
                } else if (f0.a1_2.k(20, keyEvent)) {
                    (focus as o1.k_2).f(6)
                } else if (f0.a1_2.k(21, keyEvent)) {
                    (focus as o1.k_2).f(3)
                } else if (f0.a1_2.k(22, keyEvent)) {
                    (focus as o1.k_2).f(4)
                } else if (f0.a1_2.k(23, keyEvent)) {
                    val controller = (owner as f0.e1_2).c
                    // With no controller, code 23 is still reported as handled.
                    if (controller != null) {
                        (controller as i2.m1_2).b()
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        3 -> {
            val fingerprint = (arg as Fingerprint).value
            val activity = target as ShareActivity
            // The flag is set before any other work, so it stays set even when the offer is
            // rejected below.
            activity.cleanupDone = true
            val holder = owner as ConnectionHolder
            val inputs = activity.shareItems
            val session = holder.session
            val scope = holder.scope
            val dispatcher = holder.dispatcher
            val state = MutableStateFlow<Any>(OfferPending)
            // Reading and then bumping nextOfferId gives consecutive offers from this dispatcher
            // consecutive ids, e.g. 7 for this offer and 8 for the next.
            val offerId = dispatcher.nextOfferId
            dispatcher.nextOfferId = offerId + 1
            val items = ArrayList<ShareItem>()
            val toStage = ArrayList<Pair<Int, Any>>()
            for (input in inputs) {
                when (input) {
                    is TextInput -> {
                        val bytes = input.text.encodeToByteArray()
                        // Text up to 65536 encoded bytes is sent inline; one byte more turns it
                        // into a text/plain file named Text.txt.
                        if (bytes.size <= 65536) {
                            items.add(ShareItem(kind = "text", text = input.text))
                        } else {
                            // Large text is sent as a file attachment.
                            toStage.add(items.size to ByteSource(bytes))
                            items.add(
                                ShareItem(
                                    kind = "file", name = "Text.txt",
                                    mime = "text/plain", size = bytes.size.toLong(),
                                )
                            )
                        }
                    }

                    is LinkInput -> items.add(ShareItem(kind = "url", url = input.url))

                    is FileInput -> {
                        // The staged index is items.size taken before the add, so it equals the
                        // position of the item about to be added; e.g. inputs [short text, file]
                        // stage the file as (1, input).
                        toStage.add(items.size to input)
                        items.add(
                            ShareItem(
                                kind = "file", name = ShareMessageCodec.sanitizeFileName(input.name),
                                mime = input.mimeType, size = input.size,
                            )
                        )
                    }
                }
            }
            val offer = Offer(offerId, items)
            val result = if (!ShareMessageCodec.isValid(offer)) {
                for (staged in toStage) {
                    // Only staged entries are closed, and runCatching ignores any failure so every
                    // entry is still tried.
                    runCatching { (staged.second as FileInput).close() }
                }
                // More than 100 items reports too-many; any other rejection, such as 100 items
                // that fail validation, reports failed.
                val reason = if (items.size > 100) "too-many" else "failed"
                state.value = FailedResult(reason)
                Pair(offerId, state.asStateFlow())
            } else {
                // The task receives the mutable state behind the returned flow, along with the
                // staged inputs and their item positions.
                dispatcher.executor.post(OfferTask(fingerprint, offerId, offer, toStage, state, dispatcher, true))
                Pair(offerId, state.asStateFlow())
            }
            val id = result.first
            val flow = result.second
            // A rejected offer already holds FailedResult, so no watcher is launched for it.
            if (flow.value !is FailedResult) {
                scope.launch(block = TransferWatcher(session, fingerprint, holder, id, flow, null))
            }
            Pair(id, flow)
        }

        4 -> {
            val invalid = arg as h1.k_2
            // Reading and incrementing the counter inside one synchronized block keeps two callers
            // from receiving the same id.
            val id = synchronized(h1.m_2.c) {
                val next = h1.m_2.e
                h1.m_2.e = 1 + next
                next
            }
            h1.c_2(
                id,
                invalid,
                target as (Any?) -> Unit,
                owner as (Any?) -> Unit,
            )
        }

        5 -> {
            val keyEvent = (arg as z1.b_2).a
            val scrollState = target as s.d1_2
            // A direction is chosen only when L returns 2: 1 for key f when c() is true, -1 for
            // key e when a() is true, otherwise 0.
            val direction = if (z1.c_2.L(keyEvent) == 2) {
                if (z1.a_2.a(z1.f_2.a(keyEvent.keyCode), z1.a_2.f) && scrollState.c()) {
                    1
                } else if (z1.a_2.a(z1.f_2.a(keyEvent.keyCode), z1.a_2.e) && scrollState.a()) {
                    -1
                } else {
                    0
                }
            } else {
                0
            }
            if (direction != 0) {
                (owner as CoroutineScope).launch(block = b0.m0_2(scrollState, direction, null, 1))
            }
            // The event counts as handled only when a scroll was launched.
            direction != 0
        }

        6 -> {
            val keyEvent = (arg as z1.b_2).a
            if (z1.c_2.L(keyEvent) == 2) {
                val key = z1.f_2.a(keyEvent.keyCode)
                val state = target as PinInputState
                val cb = owner as (Any?) -> Any?
                if (!state.isBlocked) {
                    // digitKeys is searched first and numpadDigitKeys only on a miss; the position
                    // found is the digit sent, e.g. a key at index 3 of either list yields
                    // PinDigit(3).
                    val index = digitKeys.indexOf(z1.a_2(key)).takeIf { index: Int -> index >= 0 }
                        ?: numpadDigitKeys.indexOf(z1.a_2(key)).takeIf { index: Int -> index >= 0 }
                    if (index != null) {
                        cb(RemoteScreenEvent.PinDigit(index))
                        true
                    } else if (z1.a_2.a(key, z1.a_2.w) || z1.a_2.a(key, z1.a_2.x)) {
                        cb(RemoteScreenEvent.PinDelete)
                        true
                    } else if (z1.a_2.a(key, z1.a_2.v) || z1.a_2.a(key, z1.a_2.L)) {
                        cb(RemoteScreenEvent.PinUnlock)
                        true
                    } else {
                        false
                    }
                } else {
                    // While the state is blocked, no key is handled.
                    false
                }
            } else {
                false
            }
        }

        7 -> {
            // This mode always yields false, whether or not owner's value was cleared.
            if (!(target as s0.t3_2).b()) {
                (owner as x0.w0_2).value = false
            }
            false
        }

        else -> {
            val holder = target as b0.v0_2
            // Removal happens under the lock object holder.b and removes at most the first element
            // equal to owner.
            synchronized(holder.b) {
                (holder.c as ArrayList<Any?>).remove(owner)
            }
            Unit
        }
    }
}
