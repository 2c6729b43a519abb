package transfer

import java.io.File

/** The files received from a computer, by transfer id, as they are written on the phone. */
class FileTransfers {
    private val files = LinkedHashMap<String, File>()

    @Synchronized
    fun put(id: String, file: File) {
        files[id] = file
    }

    @Synchronized
    fun get(id: String): File? = files[id]
}
