package displays

import app.androidlink.app.DisplayAccess
import gesture.DefaultPlacement
import gesture.UserTrigger

/** Opens the Mac display [id] on this device because the user asked, where the system places it. */
fun openDisplay(access: DisplayAccess, id: String, trigger: UserTrigger, placement: DefaultPlacement) {
    access.open(id)
}
