package lockout

import app.androidlink.mac.LockResult

/** The PIN was right: the Mac may be shown. */
object Allowed : LockResult {
    override fun toString(): String = "Allowed"
}
