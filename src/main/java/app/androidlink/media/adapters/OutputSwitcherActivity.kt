package app.androidlink.media.adapters

import android.app.Activity
import android.content.Intent
import android.media.MediaRouter2
import android.os.Build
import android.os.Bundle

/**
 * A trampoline that brings up the system "switch audio output" panel and then
 * finishes itself.
 *
 * Three tiers, best first:
 *  1. [MediaRouter2.showSystemOutputSwitcher] (API 34+).
 *  2. The Settings media-output panel
 *     (`com.android.settings.panel.action.MEDIA_OUTPUT`), for the package in
 *     the `package` extra, or this app's own package without one.
 *  3. The Bluetooth settings screen, if the panel could not be opened.
 */
class OutputSwitcherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // showSystemOutputSwitcher exists only from API 34, so older devices go straight to the
        // Settings panel.
        if (Build.VERSION.SDK_INT >= 34) {
            // A thrown exception counts the same as a false result: the Settings panel is tried
            // next.
            val shown =
                runCatching {
                    MediaRouter2.getInstance(this).showSystemOutputSwitcher()
                }.getOrDefault(false)
            if (shown) {
                finish()
                return
            }
        }

        val panel =
            Intent("com.android.settings.panel.action.MEDIA_OUTPUT").putExtra(
                "com.android.settings.panel.extra.PACKAGE_NAME",
                intent.getStringExtra("package") ?: packageName,
            )
        // startActivity throws when nothing handles the panel action, and only then is Bluetooth
        // settings opened.
        if (runCatching { startActivity(panel) }.isFailure) {
            runCatching {
                startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
            }
        }
        // Reached on every path except the early return, even when both starts fail, so the
        // trampoline never stays open.
        finish()
    }
}
