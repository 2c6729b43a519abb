package app.androidlink.session

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaRoute2Info
import android.media.MediaRouter
import android.media.MediaRouter2
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import app.audio.model.AudioOutput
import app.audio.model.DeviceState
import app.audio.model.DeviceSyncTask
import app.audio.model.MediaOutput
import app.audio.model.MediaOutputs
import app.permissions.canUseBluetooth
import telemetry.Telemetry

/**
 * Watches the system audio output APIs and publishes the full output list to [outputSink].
 *
 * [transferToDevice] moves media playback to a route by its output id.
 */
class RouteScanner(
    val application: Application,
    val handler: Handler,
    val bluetoothRoutes: () -> String?,
    val audioRoutes: () -> Any?,
    val outputSink: (MediaOutputs) -> Any?,
) {
    /** Gates [publish]; while false nothing is sent. */
    var started = false

    /**
     * Both callbacks only call publish(), so they have no effect before started is set.
     */
    val audioCallback = AudioDeviceListener(this)
    val routerCallback = RouteListener(this)

    /** The full current list: connected Bluetooth outputs, then the phone, then
     *  bonded Bluetooth devices that aren't connected. */
    fun listOutputs(): List<MediaOutput> {
        // Without Bluetooth permission, kinds is empty. No Paired entries appear, and connected
        // devices fall back to their type.
        val kinds = if (canUseBluetooth(application)) {
            val adapter = application.getSystemService(BluetoothManager::class.java)?.adapter
            // Keyed by name: unnamed devices are dropped, and duplicate names keep the last
            // device.
            adapter?.bondedDevices.orEmpty()
                .filter { it.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO }
                .mapNotNull { d ->
                    val name = d.name ?: return@mapNotNull null
                    name to when (d.bluetoothClass?.deviceClass) {
                        BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER,
                        BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO,
                        BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO,
                        BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO -> AudioOutput.Speaker
                        else -> AudioOutput.Headphones
                    }
                }
                .toMap()
        } else {
            emptyMap()
        }

        // One entry per product name, because the id is "bt:" plus the name. Two device types
        // reporting one name give a single output.
        val infos = application.getSystemService(AudioManager::class.java)!!
            .getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .filter { it.type in OUTPUT_TYPES }
            .distinctBy { it.productName.toString() }
        val casts = infos.map { device ->
            val name = device.productName.toString()
            // Devices without a bonded class fall back by type: BLE speakers are speakers,
            // everything else headphones.
            val kind = kinds[name] ?: if (device.type == AudioDeviceInfo.TYPE_BLE_SPEAKER) AudioOutput.Speaker else AudioOutput.Headphones
            MediaOutput("bt:" + name, name, kind, DeviceState.Connected)
        }
        // Bonded devices that aren't currently connected.
        val paired = kinds - casts.map { it.name }.toSet()
        val notCasting = paired.map { (name, kind) ->
            MediaOutput("bt:" + name, name, kind, DeviceState.Paired)
        }
        // The phone goes under its device name. transferToDevice recognises it by the "phone" id.
        val phone = MediaOutput("phone", app.androidlink.webrtc.DeviceInfo.getDeviceName(application), AudioOutput.Phone, DeviceState.Connected)
        // The active output: the selected system route if it is a connected output, else a
        // wired or USB headset, else the phone.
        val systemOutput = application.getSystemService(MediaRouter::class.java)!!
            .getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO)
            ?.name?.toString()?.let { name -> casts.find { it.name == name } }?.id
        // A wired headset named "H" yields "bt:H", which matches its casts id because headset
        // types are in OUTPUT_TYPES.
        val castId = systemOutput
            ?: application.getSystemService(AudioManager::class.java)!!.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                .firstOrNull { it.type in HEADSET_TYPES }
                ?.let { "bt:" + it.productName.toString() }
            ?: "phone"
        val routes = casts + phone + notCasting
        // Order stays connected, phone, paired. Only the entry whose id equals castId becomes
        // Active.
        return routes.map { if (it.id == castId) it.copy(state = DeviceState.Active) else it }
    }

    /** Sends the current output list to [outputSink]; failures are reported, not thrown. */
    fun publish() {
        if (!started) return
        // Failures in listOutputs() are also caught, and the sink gets nothing that round.
        // hasRoutingRole is always false below SDK 35.
        runCatching {
            outputSink(
                DeviceSyncTask(
                    outputs = listOutputs(),
                    hasRoutingRole = Build.VERSION.SDK_INT >= 35 &&
                        ContextCompat.checkSelfPermission(application, Manifest.permission.MEDIA_ROUTING_CONTROL) == PackageManager.PERMISSION_GRANTED
                )
            )
        }.exceptionOrNull()?.let { Telemetry.recordError(it, "media.outputs") }
    }

    /**
     * Returns false when no route matches. "bt:Car" matches a route named "Car". "phone" matches
     * the built-in speaker system route.
     */
    fun transferToDevice(packageName: String, deviceId: String): Boolean {
        val router = MediaRouter2.getInstance(application, packageName, handler::post, {})
        val name = deviceId.removePrefix("bt:")
        val route = router.routes.firstOrNull {
            it.name.toString() == name || (deviceId == "phone" && it.isSystemRoute && it.type == MediaRoute2Info.TYPE_BUILTIN_SPEAKER)
        } ?: return false
        router.transferTo(route); return true
    }

    private companion object {
        /** Wired and USB headset output types. */
        val HEADSET_TYPES = setOf(AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_USB_HEADSET)
        /**
         * Built-in outputs are excluded, so the phone appears only as the synthetic "phone" entry.
         */
        val OUTPUT_TYPES = HEADSET_TYPES + setOf(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLE_HEADSET, AudioDeviceInfo.TYPE_BLE_SPEAKER, AudioDeviceInfo.TYPE_HEARING_AID)
    }
}
