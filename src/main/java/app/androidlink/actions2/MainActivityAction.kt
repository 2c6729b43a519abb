/*
 * Carries out UI-side requests for MainActivity, with kind choosing what is done with the incoming
 * value. The actions are submitting input events, starting a permission request after storing its
 * callback, pushing mute state to the device or the peer, sending encoded input to the peer, and
 * copying text to the clipboard. The permission branches set the callback field before launching,
 * and ActivityResultHandler reads that field and clears it when the result arrives.
 */
package app.androidlink.actions2

import android.content.ClipData
import android.content.ClipboardManager
import app.androidlink.MainActivity
import app.androidlink.R
import app.androidlink.input.domain.InputEvent
import app.androidlink.input.domain.InputEventCodec
import app.db.ChannelId
import app.db.Fingerprint
import transport.sendMessage
import messages.MessageKinds
import messages.MutedPayload
import app.androidlink.settings.SmsSettings
import support.PermissionRequester
import app.androidlink.link.LinkManager2 as Transport

class MainActivityAction(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(value: Any?) {
		val activity = this.activity
		when (kind) {
			0 -> {
				val event = value as InputEvent
				activity.runtime.inputSink.submit(listOf(event))
			}

			1 -> {
				// The callback must be stored before launch because the result handler looks it up
				// on the activity; a second request made before the result arrives replaces the
				// first callback.
				activity.cameraCallback = value as (Boolean) -> Unit
				activity.cameraLauncher.launch("android.permission.CAMERA")
			}

			2 -> {
				activity.bluetoothCallback = value as (Boolean) -> Unit
				activity.bluetoothLauncher.launch("android.permission.BLUETOOTH_CONNECT")
			}

			3 -> {
				activity.permissionsCallback = value as (Boolean) -> Unit
				activity.permissionsLauncher.launch(PermissionRequester.PERMISSIONS)
			}

			4 -> {
				activity.smsCallback = value as (Boolean) -> Unit
				activity.smsLauncher.launch(SmsSettings.REQUIRED_PERMISSIONS)
			}

			5 -> {
				val muted = value as Boolean
				// Device output changes are posted to the UI thread.
				activity.runOnUiThread(DeviceOutputTask(activity, muted))
			}

			6 -> {
				val muted = value as Boolean
				val peer = activity.runtime.peer
				// Only send when the muted state actually changed.
				if (muted != peer.mutedState as Boolean?) {
					// The state is stored before the id check, so a repeated value is skipped even
					// when there was no peer id to send to. A null stored state differs from both
					// true and false, so the first value is always sent.
					peer.mutedState = muted
					val id = peer.peerId()
					if (id != null) {
						sendMessage(peer.transport as Transport, id, MessageKinds.MUTED, MutedPayload(muted))
					}
				}
			}

			7 -> {
				val list = value as List<*>
				val peer = activity.runtime.peer
				val id = peer.peerId()
				// Nothing is sent without a peer id or for an empty list; otherwise all events are
				// encoded together and sent on the input channel to the peer's fingerprint.
				if (id != null && !list.isEmpty()) {
					(peer.transport as Transport).sendData(Fingerprint(id), ChannelId.INPUT.number, InputEventCodec.encode(list as List<InputEvent>))
				}
			}

			8 -> {
				val list = value as List<*>
				// Unlike kind 0, which wraps one event, this submits the whole list as given.
				activity.runtime.inputSink.submit(list)
			}

			else -> {
				val text = value as String
				val clipboard = activity.getSystemService(ClipboardManager::class.java)
				// If getSystemService returns null, the text is dropped without any error.
				clipboard?.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.stats_clip_label), text))
			}
		}
	}
}
