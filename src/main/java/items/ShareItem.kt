package items

import android.net.Uri

/** One thing shared to the app: a text, a link, or a file. */
sealed interface ShareItem {
    data class Text(val text: String) : ShareItem
    data class Link(val url: String) : ShareItem

    /** A file read through [uri], [size] bytes long. */
    open class File(val uri: Uri, val name: String, val mime: String?, val size: Long) : ShareItem

    /** A file copied into the app's cache because its provider gave no size; deleted once sent or left. */
    class BlobItem(val file: java.io.File, name: String, mime: String?) : File(Uri.fromFile(file), name, mime, file.length())
}
