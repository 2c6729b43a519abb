package app.androidlink.link

import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbManager
import standin.computer.StandInComputer

/** The cable: while a stand-in computer is plugged in, opening the accessory gives its end. */
@Implements(UsbManager::class)
class StandInUsbManager : ShadowUsbManager() {
    @Implementation
    override fun openAccessory(accessory: UsbAccessory): ParcelFileDescriptor =
        StandInComputer.pluggedAccessory() ?: super.openAccessory(accessory)
}
