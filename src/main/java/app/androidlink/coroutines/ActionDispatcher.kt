/*
 * Runs one of thirty parameterless actions picked by an integer code, each working on a single
 * captured value. The actions include picking a flashlight camera, logging peer fingerprints,
 * closing camera objects, declining camera consent, handling a gesture timeout, scanning changed
 * observation scopes, sending a remote action's intent and making a random UUID; the remaining
 * codes hand the value to other helpers. The code and value are both fixed at construction, so
 * each instance runs the same branch every time. The value must have the type its branch casts to.
 */
package app.androidlink.coroutines

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.androidlink.camera.adapters.CameraConsentActivity
import app.androidlink.gesture.GestureRecognizer
import app.androidlink.input.domain.TouchGestureMapper
import app.androidlink.peers.PeersController
import app.db.LinkPeer
import app.input.IdleState
import app.input.InputMode
import app.input.PendingState
import app.messaging.MessagingWorker
import java.util.UUID

/**
 * Function bodies that share one captured value; [gestureTimeoutFlushScheduled] selects the body that runs.
 */
class ActionDispatcher(val gestureTimeoutFlushScheduled: Int, val repeatSensitivity: Any?) : Function0<Any?> {
    /**
     * Every branch first casts repeatSensitivity to its own type, so a value of the wrong type
     * throws ClassCastException before any work is done. Codes above 28 and negative codes all
     * reach the final branch, which casts the value to Float and passes it to a.a_2.v along with
     * 0.0f and 1.0f.
     */
    override fun invoke(): Any? {
        return when (gestureTimeoutFlushScheduled) {
            0 -> {
                val controller: FlashlightController = repeatSensitivity as FlashlightController
                // The first pass keeps only cameras whose characteristics report an available
                // flash. Because of the == true test, a missing key counts as no flash.
                val cameraIdList: Array<String> = controller.cameraManager.cameraIdList
                val flashCameraIds: ArrayList<String> = arrayListOf<String>()
                for (cameraId: String in cameraIdList) {
                    if (controller.cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                        flashCameraIds.add(cameraId)
                    }
                }
                var backCameraId: String? = null
                // The second pass takes the first flash camera whose lens faces back (LENS_FACING
                // value 1), in the order cameraIdList returned them.
                for (cameraId: String in flashCameraIds) {
                    if (controller.cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING) == 1) {
                        backCameraId = cameraId
                        break
                    }
                }
                // If no flash camera faces back, the list of flash cameras goes to rf.m_2.y0
                // instead, and its result is cast to a nullable String.
                backCameraId ?: rf.m_2.y0(flashCameraIds) as String?
            }
            1 -> {
                val controller: PeersController = repeatSensitivity as PeersController
                // The current value of the stored peer list is read once. The messaging field must
                // be a MessagingWorker, or the cast throws.
                val links: List<LinkPeer> = (controller.messaging as MessagingWorker).peers.store.peerFingerprints.value
                for (linkPeer: LinkPeer in links) {
                    // Each peer's fingerprint is passed to logEvent in list order; an empty list
                    // logs nothing.
                    controller.logEvent(linkPeer.fingerprint)
                }
                Unit
            }
            2 -> androidx.lifecycle.m0_2.h(repeatSensitivity as androidx.lifecycle.v0_2)
            3 -> repeatSensitivity as p1.c_2
            4 -> {
                val span = repeatSensitivity as c3.b_2
                val sizeState = span.o
                // Calls span.m.F with the packed value only when that value differs from
                // 9205357640488583168 and p1.e_2.c returns false for it; otherwise the result is
                // null.
                return if ((sizeState.value as p1.e_2).a != 9205357640488583168L && !p1.e_2.c((sizeState.value as p1.e_2).a)) {
                    span.m.F((sizeState.value as p1.e_2).a)
                } else {
                    null
                }
            }
            5 -> {
                val serializer = repeatSensitivity as ch.d
                val descriptor = oc.f_2.L(
                    "kotlinx.serialization.Polymorphic",
                    eh.c_2.n,
                    arrayOf<eh.g_2>(),
                    a0.v(6, serializer)
                )
                val context = serializer.a
                eh.b_2(descriptor, context)
            }
            6 -> {
                val serializer = repeatSensitivity as ch.f_2
                oc.f_2.L("app.androidlink.link.domain.Signal", eh.c_2.o, arrayOf<eh.g_2>(), ch.e_2(serializer, 0))
            }
            7 -> ((repeatSensitivity as ArrayList<*>)[0] as mg.k_2).e()
            8 -> {
                val node = repeatSensitivity as d0.c_2
                // Calls node.Y with the negation of node.X: with X false, Y receives true.
                node.Y.invoke(!node.X)
                Unit
            }
            9 -> {
                val cameraDevice: CameraDevice = repeatSensitivity as CameraDevice
                // Closes the device and returns Unit; branch 10 does the same for a capture
                // session.
                cameraDevice.close()
                Unit
            }
            10 -> {
                val cameraCaptureSession: CameraCaptureSession = repeatSensitivity as CameraCaptureSession
                cameraCaptureSession.close()
                Unit
            }
            11 -> {
                val cameraConsentActivity: CameraConsentActivity = repeatSensitivity as CameraConsentActivity
                // Declines consent through the activity's controller first and only then finishes
                // the activity; the result is Unit.
                cameraConsentActivity.consentController().decline()
                cameraConsentActivity.finish()
                Unit
            }
            12 -> {
                val descriptor = repeatSensitivity as eh.h_2
                gh.c1_2.f(descriptor, descriptor.k)
            }
            13 -> repeatSensitivity as s2.g_2
            14 -> f0.h2_2(repeatSensitivity as u.b1_2, 0.0f)
            15 -> (repeatSensitivity as f0.e1_2).d()
            16 -> {
                val packed: Long = (repeatSensitivity as e3.k_2).c()
                e3.j_2(packed)
            }
            17 -> {
                val gestureRecognizer: GestureRecognizer = repeatSensitivity as GestureRecognizer
                // The scheduled flag is cleared on every run, even when the recognizer is
                // disabled; in that case nothing else happens.
                gestureRecognizer.scheduled = false
                if (gestureRecognizer.enabled) {
                    val commonActionDispatcher: TouchGestureMapper = gestureRecognizer.recognizer
                    // The callback's value, taken as a Long, is the number compared below against
                    // the pending press and the gesture start.
                    val centerY: Long = (gestureRecognizer.callback.invoke() as Number).toLong()
                    val gestureState = commonActionDispatcher.gestureState
                    val driver: PendingState? = gestureState as? PendingState
                    val listOf: List<*> =
                        if (driver != null && commonActionDispatcher.inputMode == InputMode.Mouse && centerY >= driver.downAt + 500) {
                            commonActionDispatcher.gestureState = IdleState
                            TouchGestureMapper.secondaryTap
                        } else {
                            var emptyList: List<*> = emptyList<Any>()
                            val gestureStartTime: Long? = commonActionDispatcher.gestureStartTime
                            // A pending start at 2000 becomes primaryTap once the value reaches
                            // 2280. The start is then cleared so this happens only once; before
                            // that point the tap list stays empty.
                            if (gestureStartTime != null && centerY >= gestureStartTime + 280) {
                                commonActionDispatcher.gestureStartTime = null
                                emptyList = TouchGestureMapper.primaryTap
                            }
                            // That list and onTapTimeout's result for the same value are passed to
                            // rf.m_2.I0, and the result of that call is what gets dispatched.
                            rf.m_2.I0(emptyList, commonActionDispatcher.onTapTimeout(centerY))
                        }
                    // The dispatch and the next frame request run only while the recognizer is
                    // enabled, and always in this order.
                    gestureRecognizer.dispatch(listOf)
                    gestureRecognizer.scheduleFrame()
                }
                Unit
            }
            18 -> {
                val holder = repeatSensitivity as g1.b_2
                val saver = holder.m
                val value = holder.p
                if (value == null) {
                    // holder.p must be set before this branch runs; a null value throws
                    // IllegalArgumentException instead of reaching holder.m.
                    throw IllegalArgumentException("Value should be initialized")
                }
                saver.a(holder, value)
            }
            19 -> {
                val bundle: Bundle = ig.a_2.r(*arrayOf<Pair<String, Any?>>())
                (repeatSensitivity as g1.j_2).n.v(bundle)
                // The bundle starts empty and is passed to holder.n's v; if it is still empty
                // afterwards, the result is null instead of the bundle.
                if (bundle.isEmpty) null else bundle
            }
            20 -> {
                val serializer = repeatSensitivity as gh.a1_2
                oc.f_2.L("kotlin.Unit", eh.m_2.q, arrayOf<eh.g_2>(), a0.v(11, serializer))
            }
            21 -> {
                val observer = repeatSensitivity as h1.t_2
                // The whole pass repeats for as long as observer.b() returns true after it.
                do {
                    synchronized(observer.g) {
                        // observer.c is set for the length of a pass and cleared in finally, even
                        // if onChanged throws. A call that finds it already set, under the same
                        // lock on observer.g, skips the scan.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.m
                                val size = scopeMaps.o
                                for (i in 0 until size) {
                                    val scopeMap = content[i] as h1.s_2
                                    val invalidated = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    // lastIndex is metadata.size - 2, so a metadata array with
                                    // fewer than two words has nothing to scan.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        // Visit every occupied slot of the set, eight control bytes per group.
                                        while (true) {
                                            var word = metadata[group]
                                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // Every group before the last scans 8 slots and the
                                                // last scans 7. Example with lastIndex 2: for groups
                                                // 0 and 1, group - lastIndex is negative, its
                                                // inverse shifted right by 31 is 0, giving 8; for
                                                // group 2 the shifted value is 1, giving 7.
                                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A control byte below 128 marks an occupied slot,
                                                    // whose element sits at index group * 8 + slot.
                                                    // Shifting the word right by 8 moves on to the next
                                                    // slot's byte.
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // A group with fewer than 8 slots is the last one,
                                                // so the scan stops there.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    invalidated.b()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.b())
                Unit
            }
            22 -> (repeatSensitivity as m0.e_2).v0()
            23 -> {
                (repeatSensitivity as i0.g_2).close()
                Unit
            }
            24 -> {
                val pendingIntent: PendingIntent = (repeatSensitivity as RemoteAction).actionIntent
                // Only on API 34 and above is the options bundle sent. On every level a
                // CanceledException is caught and logged.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        val options: ActivityOptions = ActivityOptions.makeBasic()
                        // The options from makeBasic pass through gh.q_2.f, and the resulting
                        // bundle is sent along with the intent.
                        pendingIntent.send(gh.q_2.f(options).toBundle())
                    } catch (pendingIntentCanceledException: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $pendingIntentCanceledException")
                    }
                } else {
                    try {
                        pendingIntent.send()
                    } catch (pendingIntentCanceledException: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $pendingIntentCanceledException")
                    }
                }
                Unit
            }
            25 -> (repeatSensitivity as h2.w_2).c(":memory:")
            26 -> {
                val holder = repeatSensitivity as k5.o_2
                holder.m.c(holder.n)
            }
            27 -> {
                // Makes a fresh random UUID string on every call; the captured value is not read.
                UUID.randomUUID().toString()
            }
            28 -> {
                val node: j1.q_2 = repeatSensitivity as l0.f_2
                // The node's z_3 flag picks the result: when set, the node goes to ie.a2_2.u;
                // otherwise the constant i0.c_2.b is returned.
                if (node.z_3) {
                    ie.a2_2.u(node)
                } else {
                    i0.c_2.b
                }
            }
            else -> a.a_2.v(repeatSensitivity as Float, 0.0f, 1.0f)
        }
    }
}
