package mapping

import app.db.DeviceRole
import devices.DeviceKind

/** The part a device of [DeviceKind] takes, which onboarding words its pages for. */
object ProfileMapper {
    fun toProfile(kind: DeviceKind): DeviceRole = if (kind == DeviceKind.Phone) DeviceRole.Phone else DeviceRole.SecondScreen
}
