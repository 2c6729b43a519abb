/*
 * DevicePlace describes a storage location on the device: an id, a display title, a path, an icon
 * and a permission group. Its companion holds a fixed catalogue of these locations. Each standard
 * folder comes from makePlace, which puts it under /sdcard with the FOLDERS group, while
 * internalStorage covers /sdcard itself under STORAGE. isPathWithin tests containment by prefix,
 * and the "/" it appends keeps "/sdcard/DCIM2" from counting as inside "/sdcard/DCIM".
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
public data class DevicePlace(
  public val id: String,
  public val title: String,
  public val path: String,
  public val icon: StorageDirectory,
  public val group: PermissionScope,
) {
  public companion object {
    private val downloads = listOf(
        makePlace("download", "Download", StorageDirectory.DOWNLOAD),
        makePlace("documents", "Documents", StorageDirectory.DOCUMENT),
        makePlace("dcim", "DCIM", StorageDirectory.CAMERA),
    )

    // Media categories.
    private val pictures = listOf(
        makePlace("pictures", "Pictures", StorageDirectory.PICTURE),
        makePlace("movies", "Movies", StorageDirectory.MOVIE),
        makePlace("music", "Music", StorageDirectory.MUSIC),
        makePlace("recordings", "Recordings", StorageDirectory.MICROPHONE),
        makePlace("podcasts", "Podcasts", StorageDirectory.PODCAST),
        makePlace("audiobooks", "Audiobooks", StorageDirectory.AUDIOBOOK),
        makePlace("ringtones", "Ringtones", StorageDirectory.RINGTONE),
        makePlace("alarms", "Alarms", StorageDirectory.ALARM),
        makePlace("notifications", "Notifications", StorageDirectory.NOTIFICATION),
    )

    /**
     * The path comes from the title, not the id, so makePlace("dcim", "DCIM", ...) yields
     * "/sdcard/DCIM".
     */
    private fun makePlace(id: String, title: String, icon: StorageDirectory): DevicePlace {
      return DevicePlace(
          id = id,
          title = title,
          path = "/sdcard/$title",
          icon = icon,
          group = PermissionScope.FOLDERS,
      )
    }

    public val internalStorage: DevicePlace = DevicePlace(
        id = "internal",
        title = "Internal storage",
        path = "/sdcard",
        icon = StorageDirectory.STORAGE,
        group = PermissionScope.STORAGE,
    )

    // True when `path` is the place itself or anything inside it.
    public fun isPathWithin(path: String, parent: String): Boolean =
      path == parent || path.startsWith("$parent/")

    /**
     * The pattern needs exactly four uppercase hex digits, a hyphen, and four more, as in
     * "1A2B-3C4D". Lowercase digits do not match, and because there are no anchors, a containment
     * search also matches inside longer strings.
     */
    public val VOLUME_ID_PATTERN: Regex = Regex("[0-9A-F]{4}-[0-9A-F]{4}")
    // Android/data and Android/obb.
    public val ANDROID_DATA_PATHS: List<String> = listOf("Android/data", "Android/obb")

    /**
     * The set holds titles rather than ids, for example "Download" and not "download", which gives
     * twelve entries from the two lists. It works only because downloads and pictures are declared
     * above it, and companion properties initialise in textual order.
     */
    public val PLACE_IDS: Set<String> = downloads.map { it.title } .toSet() +
    pictures.map { it.title } .toSet()
  }
}
