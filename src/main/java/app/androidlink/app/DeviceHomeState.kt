package app.androidlink.app

import app.db.Connected
import app.db.MacLink
import app.db.findMacEntry

/** The device home's Macs ([macs], the link host's `inbound`). */
class DeviceHomeState(val macs: List<MacLink>) {
    companion object {
        /** The fingerprint of the Mac the home acts on: the linked one, as LinkViewModel.linkedDeviceId reads it; null when none is linked. */
        fun extractText(macs: List<MacLink>): String? = findMacEntry(null, macs)?.takeIf { it.state is Connected }?.mac?.fingerprint
    }
}
