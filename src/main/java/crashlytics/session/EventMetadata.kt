/*
 * Groups a session id, a timestamp and extra custom keys.
 */
package crashlytics.session

data class EventMetadata(val sessionId: String, val timestamp: Long, val additionalCustomKeys: Map<String, String>)
