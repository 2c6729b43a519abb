package com.google.android.gms.internal.measurement

import android.hardware.usb.UsbAccessory
import android.os.ParcelFileDescriptor
import java.util.concurrent.ConcurrentHashMap

/**
 * lf_2's app part: the USB accessories this app has opened, each with its open descriptor, keyed by
 * [p]. AppEventReceiver kind 3 (USB_ACCESSORY_DETACHED) takes a detached accessory's descriptor
 * out of [n] and closes it. StreamSetupCoroutine kind 0 starts a stream link over one of them with
 * the link runtime [o] (a link.SignalCipher) and this side's hello, which [p] (a suspend loader) gives.
 */
class lf_2(@JvmField val o: Any? = null, @JvmField val p: Any? = null) {
    @JvmField val n = ConcurrentHashMap<String, ParcelFileDescriptor>()

    /** The open stream groups, keyed by (protocol.PeerId, stream channel); [p] tells their listeners when one closes (DispatchLambda kind 17). */
    @JvmField val r = LinkedHashMap<Any?, Any?>()

    companion object {
        /** Stops [group] taking frames; its link is gone. */
        @JvmStatic
        fun d(group: transfer.StreamGroup) = group.close()

        /** The key of [accessory]: its maker, model, version and serial, which stay the same across its broadcasts. */
        @JvmStatic
        fun p(accessory: UsbAccessory): String =
            listOf(accessory.manufacturer, accessory.model, accessory.version, accessory.serial).joinToString("/")
    }
}
