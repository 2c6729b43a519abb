package support

import android.Manifest

/** The phone permissions the Mac's calls need, asked for together (MainActivityAction kind 3). */
object PermissionRequester {
    /** The call log and contacts the Mac shows, the phone state and the calls it places. */
    @JvmField
    val PERMISSIONS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.CALL_PHONE,
    )
}
