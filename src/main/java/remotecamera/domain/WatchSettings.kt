/*
 * Holds the camera watch settings, which default to PinMode.Nobody, chime on, overInternet true
 * and talk off. Serialization goes through WatchSettingsKSerializer, which hands every call to
 * WatchSettingsSerializer's serializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package remotecamera.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The watch settings kept in the `cameras` prefs under `settings`. */
@Serializable(with = WatchSettingsKSerializer::class)
data class WatchSettings(
    @JvmField val access: PinMode = PinMode.Nobody,
    @JvmField val chime: Boolean = true,
    @JvmField val overInternet: Boolean = true,
    @JvmField val talk: Boolean = false,
)

internal object WatchSettingsKSerializer : KSerializer<WatchSettings> by WatchSettingsSerializer.serializer()
