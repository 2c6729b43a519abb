/*
 * Reports the phone's cameras, whether it has a microphone, whether the camera or record-audio
 * permission is missing, and the injected busy check; every call reads the system afresh and
 * nothing is cached.
 */
package app.androidlink.shared

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import remotecamera.domain.CameraSource

/** What this phone can offer a viewer (CameraController): its cameras and microphone, and why either is blocked. */
class KindTaggedHolder(private val context: Context, private val inUse: () -> Boolean = { false }) {
    class DeviceCapabilities(
        val cameras: List<CameraSource>,
        val microphone: Boolean,
        val cameraBlocked: String?,
        val micBlocked: String?,
        val busy: Boolean,
    )

    fun getDeviceCapabilities(): DeviceCapabilities {
        fun granted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(CameraManager::class.java)!!
        /**
         * If the camera list cannot be read, there are no cameras. A camera whose characteristics
         * fail, or whose facing is neither front nor back, is labelled external.
         */
        val cameras = runCatching { manager.cameraIdList.toList() }.getOrDefault(emptyList()).map { id ->
            val facing = when (runCatching { manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING) }.getOrNull()) {
                CameraCharacteristics.LENS_FACING_FRONT -> "front"
                CameraCharacteristics.LENS_FACING_BACK -> "back"
                else -> "external"
            }
            // The label capitalises the facing, so a back lens reads "Back camera". Two lenses
            // facing the same way get the same label and differ only by id.
            CameraSource(id, "${facing.replaceFirstChar { it.uppercase() }} camera", facing)
        }
        /**
         * Each blocked field holds "permission" when that permission is not granted, and null when
         * it is.
         */
        return DeviceCapabilities(
            cameras = cameras,
            microphone = context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE),
            cameraBlocked = "permission".takeUnless { granted(Manifest.permission.CAMERA) },
            micBlocked = "permission".takeUnless { granted(Manifest.permission.RECORD_AUDIO) },
            busy = inUse(),
        )
    }
}
