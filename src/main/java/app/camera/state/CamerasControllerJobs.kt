package app.camera.state

import app.disclosure.PermissionDisclosure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/** Follows the session state and the camera mode together and hands each distinct pair to the controller. */
internal val CamerasController.linkStateWatcher: suspend CoroutineScope.() -> Unit
	get() = {
		combine(session.state, link.cameraMode) { state, mode -> state to mode }
			.distinctUntilChanged()
			.collect { onLinkState(it) }
	}

/**
 * Starts the camera permission prompt when camera access can be requested, otherwise posts a
 * [CameraDialog].
 */
internal val CamerasController.run: suspend CoroutineScope.() -> Unit
	get() = {
		if (cameraAccess.canRequest()) {
			val permissions = link.cameraPermissions
			// The same refresh lambda serves both callbacks.
			val refresh = { permissions.refresh() }
			// Both paths end in refresh: one calls it directly, the other passes it to request.
			permissions.owner.prompter.show(
				PermissionDisclosure.Cameras,
				{ refresh() },
				{ permissions.request(refresh) },
			)
		} else {
			dialog.value = CameraDialog(6)
		}
	}
