package ia

import kotlinx.serialization.Serializable

/**
 * One item of an [Offer]. [kind] is "text" (with [text]), "url" (with [url]) or "file" (with
 * [name], [mime] and [size]); the fields of the other kinds stay null and are left out on the wire.
 */
@Serializable
data class ShareItem(
	val kind: String,
	val text: String? = null,
	val url: String? = null,
	val name: String? = null,
	val mime: String? = null,
	val size: Long? = null,
)
