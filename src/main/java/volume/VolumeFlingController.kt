/*
 * Serves three separate jobs, each set up by its own constructor, and each constructor fills the
 * shared untyped fields with different objects. The jobs are applying volume and ringer changes
 * through AudioManager, merging queued wheel-scroll deltas into one scroll-and-fling, and opening
 * profile assets. Each method casts the fields to the types its own constructor stored, so calling
 * it on an instance built by another constructor fails with ClassCastException. For scrolling,
 * deltas wait in the channel held in target; scrollAndFling drains and sums them, tracks them for
 * velocity, animates, then hands the final velocity to the stop handler.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package volume

import android.app.Application
import android.app.NotificationManager
import android.content.res.AssetManager
import android.media.AudioManager
import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.core.AnimationState as newAnimationState
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as AssetReporter
import audio.AudioStream
import app.volume.Ring
import audio.RingerMode
import app.volume.StreamLevel
import app.volume.StreamMuted
import app.volume.VolumeEvent
import blocks.ScopedTask
import callbacks.ScrollStopHandler
import androidx.compose.foundation.gestures.ScrollConfig as ScrollSettings
import generators.PollingSequence
import androidx.compose.ui.unit.Density as ScreenDensity
import options.VolumeOptions
import runnables.ResultRunnable
import runtime.RequestPolicyAccess
import scrolling.FlingBlock
import scrolling.ScrollDelta
import androidx.compose.foundation.gestures.ScrollingLogic as ScrollLogic
import androidx.compose.foundation.gestures.NestedScrollScope as ScrollReceiver
import scrolling.isNegligible
import suppliers.ChannelPoller
import tasks.CoroutineTask
import tracking.TrackerHolder
import androidx.compose.ui.unit.Velocity as packVelocity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class VolumeFlingController {
	/**
	 * Holds the application, the scroll logic or the executor, depending on the constructor.
	 */
	val source: Any?
	val link: Any?
	val handler: Any?
	var callback: Any? = null
	/**
	 * Holds the AudioManager, the scroll-delta channel or the asset file, depending on the
	 * constructor.
	 */
	val target: Any?
	var extra: Any? = null
	/**
	 * Set to true when the device has telephony in the volume constructor; for scrolling, it is
	 * true while animate runs.
	 */
	var active: Boolean = false
	/**
	 * Holds the refresh Job for volume control or the velocity trackers for scrolling, and is
	 * never set for assets.
	 */
	var state: Any? = null

	// Volume control through the system audio and notification services.
	constructor(application: Application, scope: CoroutineScope, options: VolumeOptions, onPolicyAccessNeeded: RequestPolicyAccess) {
		source = application
		link = scope
		handler = options
		callback = onPolicyAccessNeeded
		target = application.getSystemService(AudioManager::class.java)
		extra = application.getSystemService(NotificationManager::class.java)
		active = application.packageManager.hasSystemFeature("android.hardware.telephony")
	}

	// Wheel scrolling: deltas are queued in an unbounded channel and tracked for velocity.
	constructor(logic: ScrollLogic, settings: ScrollSettings, onStopped: ScrollStopHandler, density: ScreenDensity) {
		source = logic
		link = settings
		handler = onStopped
		callback = density
		target = Channel<ScrollDelta>(Int.MAX_VALUE)
		// track sends x to the first tracker in the holder and y to the second.
		state = TrackerHolder(5)
	}

	// Asset reading; the version is picked from the running SDK level.
	constructor(manager: AssetManager, executor: Executor, reporter: AssetReporter, name: String, file: File) {
		active = false
		source = executor
		link = reporter
		extra = name
		target = file
		val sdk = Build.VERSION.SDK_INT
		// SDK 31 and above picks SDK_31, exactly 30 picks SDK_30, and anything below 30 leaves
		// handler null.
		handler = if (sdk >= 31) ProfileVersions.SDK_31 else if (sdk != 30) null else ProfileVersions.SDK_30
	}

	/**
	 * Each system call runs inside runCatching, so a failing call is swallowed and refresh still
	 * runs afterwards.
	 */
	fun apply(change: VolumeEvent) {
		val audio = target as AudioManager
		if (change is StreamLevel) {
			runCatching {
				audio.setStreamVolume(streamType(change.stream), change.level, 0)
			}
		} else if (change is StreamMuted) {
			runCatching {
				audio.adjustStreamVolume(
					streamType(change.stream),
					if (change.muted) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE,
					0
				)
			}
		} else {
			if (change !is Ring) {
				throw NoWhenBranchMatchedException()
			}
			val ringer = change.mode
			// Silent mode needs notification policy access; without it the callback is asked to
			// obtain access and the ringer mode is left unchanged.
			if (ringer == RingerMode.Silent && !(extra as NotificationManager).isNotificationPolicyAccessGranted) {
				(callback as RequestPolicyAccess).invoke()
			} else {
				runCatching {
					// The mapping depends on the declaration order of RingerMode: ordinal 0 is
					// normal, 1 is vibrate and 2 is silent.
					val mode = when (ringer.ordinal) {
						0 -> AudioManager.RINGER_MODE_NORMAL
						1 -> AudioManager.RINGER_MODE_VIBRATE
						2 -> AudioManager.RINGER_MODE_SILENT
						else -> throw NoWhenBranchMatchedException()
					}
					audio.setRingerMode(mode)
				}
			}
		}
		refresh()
	}

	fun scrollBy(receiver: ScrollReceiver, amount: Float): Float {
		val logic = source as ScrollLogic
		// The amount is reversed on the way in and the consumed offset is reversed again on the
		// way out, so the returned value uses the caller's direction.
		val offset = logic.run { amount.reverseIfNeeded().toOffset() }
		val consumed = receiver.scrollBy(offset, NestedScrollSource.UserInput)
		return logic.run { consumed.reverseIfNeeded().toFloat() }
	}

	@Throws(IOException::class)
	fun openAsset(manager: AssetManager, path: String): FileInputStream? {
		try {
			// Only FileNotFoundException becomes null, with a compressed-profile diagnostic when
			// its message mentions compression; other IOExceptions reach the caller.
			return manager.openFd(path).createInputStream()
		} catch (e: FileNotFoundException) {
			val message = e.message
			if (message != null && message.contains("compressed")) {
				(link as AssetReporter).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null)
			}
			return null
		}
	}

	fun refresh() {
		val current = state as Job?
		if (current != null && current.isActive) {
			return
		}
		state = (link as CoroutineScope).launch(block = CoroutineTask(this, null, 13))
	}

	fun postResult(code: Int, data: Serializable?) {
		(source as Executor).execute(ResultRunnable(code, 2, this, data))
	}

	fun track(delta: ScrollDelta) {
		val trackers = state as TrackerHolder
		val time = delta.time
		val offset = delta.offset
		// The offset packs the x and y floats into the high and low 32 bits.
		trackers.first.addDataPoint(time, Float.fromBits((offset shr 32).toInt()))
		// For example, offset 0x3F800000_40000000 gives x 1.0 and y 2.0.
		trackers.second.addDataPoint(time, Float.fromBits((offset and 0xffffffffL).toInt()))
	}

	suspend fun animate(logic: ScrollLogic, block: FlingBlock) {
		// This is set while the fling block runs and cleared after coroutineScope returns
		// normally.
		active = true
		coroutineScope(ScopedTask(logic, block, null, 22))
		active = false
	}

	companion object {
		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		suspend fun scrollAndFling(controller: VolumeFlingController, logic: ScrollLogic, delta: ScrollDelta, factor: Float, limit: Float) {
			// The refs let the fling block and awaitNextDelta replace the current delta, offset
			// and animation state that this function also reads.
			val deltaRef = Ref.ObjectRef<ScrollDelta>()
			deltaRef.element = delta
			controller.track(delta)
			// Deltas queued since this one are folded in, so one fling covers a burst of wheel
			// events, and each one is tracked for velocity first.
			val pending = sumPending(controller.target as Channel<ScrollDelta>)
			if (pending != null) {
				controller.track(pending)
				deltaRef.element = deltaRef.element.plus(pending)
			}
			val offsetRef = Ref.FloatRef()
			offsetRef.element = logic.run { Offset(deltaRef.element.offset).reverseIfNeeded().toFloat() }
			// A negligible summed offset ends the call at once, with no animation and no call to
			// the stop handler.
			if (isNegligible(offsetRef.element)) {
				return
			}
			val animationRef = Ref.ObjectRef<Any?>()
			animationRef.element = newAnimationState(0f)
			controller.animate(logic, FlingBlock(offsetRef, animationRef, deltaRef, factor, controller, limit, logic, null))
			val trackers = controller.state as TrackerHolder
			// Velocity is read after the animation, so it includes deltas that arrived and were
			// tracked during the fling.
			var velocity = packVelocity(trackers.first.calculateVelocity(Float.MAX_VALUE), trackers.second.calculateVelocity(Float.MAX_VALUE))
			if (velocity == Velocity.Zero) {
				// No tracked velocity: derive one from the remaining offset.
				val scaled = min(abs(offsetRef.element) / 100, limit)
				// Example: an offset of 250 with a limit of 5 gives a scaled value of 2.5 and a
				// speed of 2500, or -2500 when reversed. The speed is placed only on the axis the
				// logic scrolls along.
				val speed = logic.run { sign(offsetRef.element).reverseIfNeeded() } * scaled * 1000
				// A zero offset gives a speed of 0, so the velocity stays Velocity.Zero.
				velocity = if (speed == 0f) {
					Velocity.Zero
				} else if (!logic.isVertical()) {
					packVelocity(speed, 0f)
				} else {
					packVelocity(0f, speed)
				}
			}
			(controller.handler as ScrollStopHandler).invoke(velocity)
		}

		@JvmStatic
		suspend fun awaitNextDelta(
			controller: VolumeFlingController,
			deltaRef: Ref.ObjectRef<ScrollDelta>,
			offsetRef: Ref.FloatRef,
			logic: ScrollLogic,
			animationRef: Ref.ObjectRef<Any?>,
			timeout: Long
		): Boolean {
			// A negative timeout returns false at once, without waiting.
			if (timeout < 0L) {
				return false
			}
			// The result is null on timeout, which returns false and ends the wait for more
			// deltas.
			val next = withTimeoutOrNull(timeout, CoroutineTask<Any?>(controller, null, 28)) as ScrollDelta?
			if (next != null) {
				// The precise flag of the previous delta is kept; only the offset and time come
				// from the new delta.
				val precise = deltaRef.element.precise
				val offset = next.offset
				val time = next.time
				deltaRef.element = ScrollDelta(offset, time, precise)
				offsetRef.element = logic.run { Offset(offset).reverseIfNeeded().toFloat() }
				// A new animation state starting at 0 restarts the animation for the new offset.
				animationRef.element = newAnimationState(0f)
				controller.track(next)
				// True means animating continues; a negligible delta returns false even though it
				// was already stored and tracked.
				return !isNegligible(offsetRef.element)
			}
			return false
		}

		@JvmStatic
		fun streamType(stream: AudioStream): Int = when (stream.ordinal) {
			0 -> AudioManager.STREAM_MUSIC
			1 -> AudioManager.STREAM_VOICE_CALL
			2 -> AudioManager.STREAM_RING
			3 -> AudioManager.STREAM_NOTIFICATION
			4 -> AudioManager.STREAM_ALARM
			else -> throw NoWhenBranchMatchedException()
		}

		// Sums all deltas currently queued in the channel, or null if none.
		@JvmStatic
		fun sumPending(channel: Channel<ScrollDelta>): ScrollDelta? {
			val poller = ChannelPoller(21, channel)
			var sum: ScrollDelta? = null
			val pending = iterator(PollingSequence(poller, null, 3))
			while (pending.hasNext()) {
				// Deltas are added in the order they are polled, each one joined to the running
				// sum through ScrollDelta.plus.
				var next = pending.next() as ScrollDelta
				if (sum != null) {
					next = sum.plus(next)
				}
				sum = next
			}
			return sum
		}
	}
}
