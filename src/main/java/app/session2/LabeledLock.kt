/*
 * Holds a label, a dedicated monitor object and a volatile cached TokenStore shared across
 * threads.
 */
package app.session2

import app.draw.DrawConfig
import gg.c_2
import rg.v
import store.TokenStore

class LabeledLock(name: String, draw: DrawConfig, callback: c_2, scope: v) {
    val label: String = name
    val lock: Any = Any()

    @Volatile
    var tokenCache: TokenStore? = null
}
