package storage

/** Replaces a corrupt data-store file with a fresh value: androidx.datastore's handler. */
typealias CorruptionHandler = androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<Any?>

/** Stands in for Firebase sessions' SessionsSettings (Kotlin-internal in the served 2.0.7): whether sessions are collected. */
class SettingsStore(val sessionsEnabled: Boolean = true)
