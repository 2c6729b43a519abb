/*
 * Receives the results of activity-result launchers and passes each one to the pending callback
 * stored on MainActivity, with kind choosing the branch. Kind 0 and any value above 4 receive
 * permission maps, kind 1 receives the screen-projection consent result, and kinds 2 to 4 receive
 * single booleans. Each stored callback is cleared after use, so a later result cannot fire it a
 * second time.
 */
package app.androidlink.actions2

import app.androidlink.MainActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(private val activity: MainActivity, private val kind: Int) : ActivityResultCallback<Any?> {
	override fun onActivityResult(value: Any?) {
		val activity = this.activity
		when (kind) {
			0 -> {
				val results = value as Map<*, *>
				val callback = activity.permissionsCallback
				if (callback != null) {
					// Granted only when every requested permission was granted.
					callback(results.isNotEmpty() && results.values.all { it as Boolean })
				}
				// This is cleared even when no callback was set, so the next request starts from
				// null.
				activity.permissionsCallback = null
			}

			1 -> {
				val result = value as ActivityResult
				val runtime = activity.runtime
				val resultCode = result.resultCode
				// The result code and intent go to the projection consent handler unchanged, and
				// no stored callback takes part.
				runtime.projection.onConsent(resultCode, result.data)
			}

			2 -> {
				val granted = value as Boolean
				activity.notificationResult?.complete(granted)
				activity.notificationResult = null
			}

			3 -> {
				val granted = value as Boolean
				activity.cameraCallback?.invoke(granted)
				activity.cameraCallback = null
			}

			4 -> {
				val granted = value as Boolean
				activity.bluetoothCallback?.invoke(granted)
				activity.bluetoothCallback = null
			}

			else -> {
				val results = value as Map<*, *>
				val callback = activity.smsCallback
				if (callback != null) {
					// An empty map counts as denied, because all on an empty collection would
					// return true.
					callback(results.isNotEmpty() && results.values.all { it as Boolean })
				}
				activity.smsCallback = null
			}
		}
	}
}
