/*
 * Receives a system share and finishes at once for recreations or other actions; otherwise it
 * hands the intent to showShareSheet on the lifecycle scope while composing the share screen. A
 * target device id taken from a direct-share shortcut is passed along. On a final finish, blob
 * items still listed in shareItems are cleaned up on the app-wide scope unless cleanupDone is set.
 */
package app.androidlink.share.adapters

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.androidlink.app.AndroidLinkApp
import items.ShareItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.devicehome.ShareScreenContent
import app.devicehome.showShareSheet
import androidx.compose.runtime.currentComposer
import viewmodels.ShareViewModel

/**
 * Entry point for Android's system share sheet.
 */
class ShareActivity : ComponentActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    val shareState = MutableStateFlow<ShareViewModel?>(null)
    var shareItems: List<ShareItem> = emptyList()
    var cleanupDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only handle a fresh share, not a recreation.
        val action = intent?.action
        val isShare = action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE
        if (savedInstanceState != null || !isShare) {
            finish()
            return
        }

        val app = application as AndroidLinkApp
        val c = app.container

        c.stateHub.refresh()

        // A share shortcut carries its target after the "share-" prefix.
        val shortcutId = intent.getStringExtra("android.intent.extra.shortcut.ID")
        // For example "share-abc" gives "abc", while "share-" or an id without the prefix gives
        // null.
        val targetDeviceId = shortcutId
            ?.takeIf { it.startsWith("share-") }
            ?.removePrefix("share-")
            ?.takeIf { it.isNotEmpty() }

        // Read the incoming share.
        val shareIntent = intent
        lifecycleScope.launch {
            showShareSheet(this@ShareActivity, c, targetDeviceId, shareIntent)
        }

        setContent {
            ShareScreenContent(this, 0).invoke(currentComposer, 0)
        }
    }

    /**
     * Cleans up blob items when the activity finishes without them having been handled.
     */
    override fun onDestroy() {
        // isFinishing is false for a configuration change, so cleanup runs only when the activity
        // is really going away and cleanupDone is still false.
        if (isFinishing && !cleanupDone) {
            val transient = shareItems.filterIsInstance<ShareItem.BlobItem>()
            if (transient.isNotEmpty()) {
                (application as AndroidLinkApp).container.scope.launch(Dispatchers.IO) {
                    cleanupItems(transient)
                }
            }
        }
        super.onDestroy()
    }
}
