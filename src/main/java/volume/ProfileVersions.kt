package volume

/** The profile format each SDK level reads (profileinstaller's ProfileVersion.V015_S and V010_P, package-private there). */
object ProfileVersions {
    val SDK_31 = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
    val SDK_30 = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
}
