/*
 * Takes a USB accessory from the launching intent, hands it to the container's
 * usbAccessoryHandler, asks stateHub to connect, and finishes without showing anything.
 */
package app.androidlink.link.adapters

import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.core.content.IntentCompat

import app.androidlink.app.AndroidLinkApp

/**
 * Receives a USB accessory attach, hands the accessory to the Link and closes again.
 */
class UsbAccessoryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accessory = IntentCompat.getParcelableExtra(intent, UsbManager.EXTRA_ACCESSORY, UsbAccessory::class.java)

        // A non-null savedInstanceState means the activity is being recreated, so the accessory is
        // attached only on the first creation; an intent without an accessory does nothing.
        if (savedInstanceState == null && accessory != null) {
            val container = (application as AndroidLinkApp).container
            container.usbAccessoryHandler.attach(accessory)
            container.stateHub.connect()
        }

        // finish runs on every path, including recreation and a missing accessory.
        finish()
    }
}
