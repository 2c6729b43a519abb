package devices

import android.content.Context
import android.content.res.Configuration

/** What kind of device this is; the Mac display ("extend") is offered on non-phones only. */
enum class DeviceKind {
    Phone,
    Tablet,
    Tv;

    companion object {
        fun of(context: Context): DeviceKind {
            val configuration = context.resources.configuration
            return when {
                configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION -> Tv
                configuration.smallestScreenWidthDp >= 600 -> Tablet
                else -> Phone
            }
        }
    }
}
