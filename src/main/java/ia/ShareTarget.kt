package ia

/** A device a share can go to: its fingerprint and the name it gave. */
data class ShareTarget(val fingerprint: String, val name: String)
