package app.androidlink.app

import android.content.Context
import android.content.Intent
import grants.GrantMode
import main.PendingRequest

/**
 * Runtime permissions asked for on behalf of a peer or feature ([PendingRequest.scope]). The
 * activity fills the request callbacks while resumed; [pending] is repeated on resume until the
 * user answered. Grants made with [GrantMode.Always] are kept in prefs `grants`.
 */
class PermissionRequests(val context: Context) {
    var requestPermissions: ((Array<String>) -> Unit)? = null
    var requestLocation: (((Boolean) -> Unit) -> Unit)? = null
    var requestAudio: (((Boolean) -> Unit) -> Unit)? = null
    var openSettings: ((Intent) -> Unit)? = null
    var pending: PendingRequest? = null
    var pendingMode = GrantMode.Once
    val access = Grants(context)

    data class Grant(val permission: String, val scope: String, val mode: GrantMode)

    class Grants(context: Context) {
        val prefs = context.getSharedPreferences("grants", Context.MODE_PRIVATE)
        val session = HashMap<String, Grant>()

        fun key(permission: String, scope: String) = "$permission|$scope"

        fun grantFor(permission: String, scope: String): Grant? {
            val key = key(permission, scope)
            return session[key] ?: if (prefs.getBoolean(key, false)) Grant(permission, scope, GrantMode.Always) else null
        }

        fun grant(permission: String, scope: String, mode: GrantMode) {
            val key = key(permission, scope)
            session[key] = Grant(permission, scope, mode)
            if (mode == GrantMode.Always) {
                prefs.edit().putBoolean(key, true).apply()
            }
        }
    }

    fun request(request: PendingRequest, mode: GrantMode) {
        pending = request
        pendingMode = mode
        // Without a resumed activity the request stays pending until the next resume.
        requestPermissions?.invoke(arrayOf(request.permission))
    }

    fun onResults(results: Map<String, Boolean>) {
        val request = pending ?: return
        val granted = results[request.permission] ?: return
        pending = null
        if (granted) {
            access.grant(request.permission, request.scope, pendingMode)
        }
    }
}
