package triggers

import app.androidlink.files.FolderRequest
import app.androidlink.files.StorageAccessManager

/** Kind 5: a change seen by a folder observer, for the folder-watch loop. */
internal class RescanTrigger(private val kind: Int, private val owner: StorageAccessManager) : (String) -> Unit {
    override fun invoke(path: String) {
        owner.messagesQueue.trySend(FolderRequest(path))
    }
}
