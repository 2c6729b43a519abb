package files

/** The folder holding [path]: "/sdcard" for "/sdcard/DCIM", "" for "/sdcard". */
fun parentPath(path: String): String = path.trimEnd('/').substringBeforeLast('/', "")
