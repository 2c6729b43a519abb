/*
 * Runs one of many small bound actions chosen by an index, through a function-reference subclass
 * whose invoke() casts the bound receiver to the type that branch needs and calls into it. Most
 * branches return Unit, while branches 12, 13, 14, 22, 24 and 27 return a value. The private
 * forEachElement helper walks the occupied slots of an IdentitySet's packed metadata. Only branch
 * 26 uses it, to notify the focus listeners still pending after its ancestor walk.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.coroutines

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import app.androidlink.MainActivity
import app.androidlink.app.AndroidLinkApp
import app.androidlink.find.adapters.RingActivity
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.androidlink.remotecamera.adapters.WatchService
import app.androidlink.share.adapters.ShareActivity
import checks.Assert
import client.LinkClient
import collection.IdentitySet
import find.RingAction
import focus.FocusInvalidator
import focus.FocusListener
import focus.FocusStatus
import focus.FocusTarget
import functions.Action
import input.FocusableElement
import intents.SettingsIntents
import kotlin.jvm.internal.FunctionReferenceImpl as j_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import modifier.ChainNode
import navigation.BackDispatcher
import androidx.core.view.contentcapture.ContentCaptureSessionCompat
import node.NodeUtils
import node.TailNode
import node.TreeNode
import pool.ConnectionPool
import reader.ReaderPool
import relay.RelayController
import screen.ScreenController
import app.androidlink.coroutine.LinkSetupViewModel
import state.ValueSource
import tasks.SyncTask
import transfer.TransferCall
import watch.WatchStarter

/** High bit of every byte in a metadata group of an [IdentitySet]. */
private const val HIGH_BITS = -0x7f7f7f7f7f7f7f80L

/**
 * Visits every occupied slot of the set: a slot is occupied when the low byte
 * of its metadata is below 0x80.
 */
private inline fun IdentitySet.forEachElement(action: (Any?) -> Unit) {
    val elements = this.elements
    val metadata = this.metadata
    // Each metadata long holds 8 one-byte slot entries; lastIndex is size minus 2, so a metadata
    // array shorter than 2 longs visits nothing.
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var i = 0
        while (true) {
            var slot = metadata[i]
            // For each byte, this mask keeps the high bit only when the high bit is set and bit 0
            // is clear; when every byte of the group matches, the whole group is skipped.
            if (((slot.inv() shl 7) and slot and HIGH_BITS) != HIGH_BITS) {
                // (i - lastIndex).inv() is negative only when i equals lastIndex, so count is 7
                // for the last group and 8 otherwise; e.g. lastIndex 1, i 1 gives inv(0) = -1,
                // ushr 31 = 1, count 7.
                val count = 8 - (i - lastIndex).inv().ushr(31)
                for (j in 0 until count) {
                    if ((slot and 0xffL) < 128L) {
                        // Group i covers elements i*8 to i*8+7, so slot j of group 2 is element
                        // 18.
                        action(elements[(i shl 3) + j])
                    }
                    // Shifting moves the next slot's byte into the low 8 bits tested above.
                    slot = slot shr 8
                }
                // A short group is the last one, so the loop ends after it.
                if (count != 8) {
                    break
                }
            }
            // Also ends the loop when the last group was skipped by the mask test.
            if (i == lastIndex) {
                break
            }
            i++
        }
    }
}

/** Bound function reference; [index] selects which target is invoked. */
class ReferenceInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int,
) : j_2(arity, boundReceiver, owner, name, signature, flags), Action {

    /**
     * Each branch casts the bound receiver to the type it needs and throws if the receiver is of
     * another type; any index outside 0 to 28 takes the else branch.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val activity: Activity = receiver as RingActivity
                (activity.application as AndroidLinkApp).container().findFeature.ringer
                    .sendAction(RingAction.Device, null)
                Unit
            }
            1 -> {
                (receiver as BackDispatcher).onBackPressed()
                Unit
            }
            2 -> {
                (receiver as BackDispatcher).onBackPressed()
                Unit
            }
            3 -> {
                val keyboard = receiver as AndroidLinkKeyboard
                // The input method picker is shown only when switching back to the previous input
                // method fails, and nothing is shown if the manager service is unavailable.
                if (!keyboard.switchToPreviousInputMethod()) {
                    keyboard.getSystemService(InputMethodManager::class.java)?.showInputMethodPicker()
                }
                Unit
            }
            4 -> {
                val model = receiver as LinkSetupViewModel
                model.nameDone()
                Unit
            }
            5 -> {
                val model = receiver as LinkSetupViewModel
                model.turnOnNotifications()
                Unit
            }
            6 -> {
                val model = receiver as LinkSetupViewModel
                model.skipNotifications()
                Unit
            }
            7 -> {
                val model = receiver as LinkSetupViewModel
                model.openAppInfo()
                Unit
            }
            8 -> {
                (receiver as LinkSetupViewModel).finish()
                Unit
            }
            9 -> {
                (receiver as LinkSetupViewModel).finish()
                Unit
            }
            10 -> {
                val model = receiver as LinkSetupViewModel
                model.cancelReconnecting()
                Unit
            }
            11 -> {
                (receiver as ShareActivity).finish()
                Unit
            }
            // Branches 12 to 14 return a Boolean about the calling thread instead of Unit.
            12 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            13 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            14 -> !Looper.getMainLooper().isCurrentThread
            15 -> {
                val context = (receiver as ScreenController).context
                val intent = SettingsIntents.displaySettingsIntent(context)
                // With no display settings intent nothing happens, and runCatching swallows any
                // failure from startActivity.
                if (intent != null) {
                    runCatching { context.startActivity(intent.addFlags(268435456)) }
                }
                Unit
            }
            16 -> {
                (receiver as ScreenController).close()
                Unit
            }
            17 -> {
                val relay = receiver as RelayController
                // Launches the refresh on the relay's own scope and dispatcher and returns without
                // waiting for it.
                relay.scope.launch(relay.dispatcher) { relay.refresh() }
                Unit
            }
            18 -> {
                (receiver as SyncTask).start()
                Unit
            }
            19 -> {
                (receiver as MainActivity).recreate()
                Unit
            }
            20 -> {
                val activity = receiver as MainActivity
                // The request is made only on API 33 or later and only when the check does not
                // return 0, the granted value; on older versions nothing happens.
                if (Build.VERSION.SDK_INT >= 33 &&
                    activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0
                ) {
                    activity.notificationPermission.launch("android.permission.POST_NOTIFICATIONS")
                }
                Unit
            }
            21 -> {
                val activity = receiver as MainActivity
                activity.showDisplay()
                // showDisplay runs first; only if the activity is below RESUMED is MainActivity
                // started again with the extra, and a failed start is swallowed.
                if (activity.lifecycle.currentState < Lifecycle.State.RESUMED) {
                    runCatching {
                        activity.startActivity(
                            Intent(activity, MainActivity::class.java)
                                .putExtra("app.androidlink.extra.SHOW_DISPLAY", true)
                        )
                    }
                }
                Unit
            }
            22 -> {
                val view = receiver as View
                view.importantForContentCapture = 1
                val session = view.contentCaptureSession
                // Returns the compat wrapper, or null when the view has no capture session.
                if (session != null) ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view) else null
            }
            23 -> {
                val client = receiver as LinkClient
                // The scope is cancelled before channels and pools close; the reader may be null
                // and is then skipped.
                client.coroutineScope.cancel(null)
                client.closeChannels()
                val manager = client.connectionManager
                (manager.pool as ConnectionPool).close()
                (manager.reader as ReaderPool?)?.close()
                Unit
            }
            // Returns the source's current value to the caller.
            24 -> (receiver as ValueSource).current()
            25 -> {
                (receiver as TransferCall).cancel()
                Unit
            }
            26 -> {
                val invalidator = receiver as FocusInvalidator
                val targets = invalidator.focusTargets
                val listeners = invalidator.eventListeners
                val owner = invalidator.owner
                val active = owner.activeTarget
                val inactive = FocusStatus.Inactive
                // With no active target, every pending listener is told Inactive.
                if (active == null) {
                    listeners.forEachElement { (it as FocusListener).onFocusChanged(inactive) }
                } else if (active.isAttached) {
                    // The active target is invalidated only if it was itself queued.
                    if (targets.contains(active)) {
                        active.invalidate()
                    }
                    val status = active.focusStatus()
                    // Fails the assertion when the active target's node is detached, before
                    // walking its ancestors.
                    if (!active.node.isAttached) {
                        Assert.fail("visitAncestors called on an unattached node")
                    }
                    var node: ChainNode? = active.node
                    var treeNode: TreeNode? = NodeUtils.requireTreeNode(active)
                    // Counts focus targets met on the way up; only the nearest one passes its own status on.
                    var targetCount = 0
                    while (treeNode != null) {
                        // Tree nodes whose chain has none of these kind bits in its aggregate set
                        // are skipped without walking their nodes.
                        if (((treeNode.chain.g as ChainNode).aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    // targetCount rises at each node carrying this bit; a listener
                                    // met while the count is 0 or 1 gets the target's status, and
                                    // after two such nodes it gets ActiveParent.
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is FocusListener && listeners.contains(node)) {
                                        if (targetCount <= 1) {
                                            node.onFocusChanged(status)
                                        } else {
                                            node.onFocusChanged(FocusStatus.ActiveParent)
                                        }
                                        // Removing the listener keeps the final sweep from
                                        // notifying it a second time.
                                        listeners.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        // Moves to the parent tree node and restarts the inner walk from that
                        // chain's tail.
                        treeNode = treeNode.parentNode()
                        val chain = treeNode?.chain
                        node = if (chain != null) chain.f as TailNode else null
                    }
                    // Listeners not met on the ancestor path are told Inactive.
                    listeners.forEachElement { (it as FocusListener).onFocusChanged(inactive) }
                }
                // Focus is reset when no target is active or the root reports Inactive, including
                // after an active target that was not attached.
                if (owner.activeTarget == null || owner.root.focusStatus() == inactive) {
                    owner.resetFocus()
                }
                // Both queues are emptied and the scheduled flag cleared, so each run starts from
                // empty sets.
                targets.clear()
                listeners.clear()
                invalidator.scheduled = false
                Unit
            }
            // Returns the focus status of the element's target.
            27 -> FocusTarget.statusOf((receiver as FocusableElement).focusTarget)
            28 -> {
                (receiver as CameraModeActivity).finish()
                Unit
            }
            else -> {
                // Reached for every index other than 0 to 28, and starts WatchService as a
                // foreground service.
                val context = (receiver as WatchStarter).context
                context.startForegroundService(Intent(context, WatchService::class.java))
                Unit
            }
        }
    }
}
