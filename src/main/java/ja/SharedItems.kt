package ja

/** The names devicehome/ShareCoroutine gives the shared items. */
typealias SharedText = items.ShareItem.Text
typealias SharedLink = items.ShareItem.Link
typealias SharedFile = items.ShareItem.File
