package app.storage;

/**
 * Named storage locations; declaration order sets each constant's ordinal.
 */
public enum StorageDirectory {
    DOWNLOAD,
    DOCUMENT,
    CAMERA,
    PICTURE,
    MOVIE,
    MUSIC,
    MICROPHONE,
    PODCAST,
    AUDIOBOOK,
    RINGTONE,
    ALARM,
    NOTIFICATION,
    STORAGE,
    SD_CARD
}
