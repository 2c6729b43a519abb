/*
 * Value key for an app icon: equal only when app and version both match, hashed as app's hash
 * times 31 plus version's hash.
 */
package app.messaging.filter

class AppIconKey(val version: Long, val app: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppIconKey) return false
        if (app != other.app) return false
        return version == other.version
    }

    override fun hashCode(): Int = app.hashCode() * 31 + version.hashCode()

    override fun toString(): String = "AppIconKey(app=$app, version=$version)"
}
