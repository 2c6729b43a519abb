package app.androidlink.share.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import app.androidlink.app.AppContainer
import ia.ShareMessageCodec
import items.ShareItem

/**
 * The items of a SEND or SEND_MULTIPLE [intent]: its streams as files, then its text (a lone
 * http/https/mailto/tel/geo URL as a link). A stream whose provider gives no size is copied into
 * the cache first; one that cannot be read is left out.
 */
fun readShareItems(context: Context, container: AppContainer, intent: Intent): List<ShareItem> {
    val items = ArrayList<ShareItem>()
    @Suppress("DEPRECATION")
    val streams = if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
    } else {
        listOfNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
    for (uri in streams) runCatching { readFile(context, container, uri, intent.type) }.getOrNull()?.let(items::add)
    val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()?.trim()
    if (!text.isNullOrEmpty()) {
        items.add(if (text.none(Char::isWhitespace) && ShareMessageCodec.isSafeUrl(text)) ShareItem.Link(text) else ShareItem.Text(text))
    }
    return items
}

private fun readFile(context: Context, container: AppContainer, uri: Uri, type: String?): ShareItem {
    val resolver = context.contentResolver
    var name: String? = null
    var size: Long? = null
    resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
        if (it.moveToFirst()) {
            name = it.getString(0)
            size = if (it.isNull(1)) null else it.getLong(1)
        }
    }
    val fileName = name ?: uri.lastPathSegment ?: "Shared file"
    val mime = resolver.getType(uri) ?: type?.takeIf { '*' !in it }
    if (size != null && size!! >= 0) return ShareItem.File(uri, fileName, mime, size!!)
    val copy = java.io.File(java.io.File(container.application.cacheDir, "share").apply { mkdirs() }, java.util.UUID.randomUUID().toString())
    runCatching { resolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } } }.onFailure { copy.delete() }.getOrThrow()
    return ShareItem.BlobItem(copy, fileName, mime)
}

/** Deletes the cache copies of items no transfer took. */
fun cleanupItems(items: List<ShareItem.BlobItem>) {
    for (item in items) item.file.delete()
}
