package app.input.keys

/**
 * The remote desktop's engine link: the showing Mac's raw control bodies go to [currentLink] while
 * it is [opened]; [sendHeader] marks that a body went through since it opened.
 */
class LinkController {
    fun interface Link {
        fun send(body: ByteArray)
    }

    @Volatile var opened = false
    @Volatile var sendHeader = false
    @Volatile var currentLink: Link? = null

    fun disconnect() {
        opened = false
        sendHeader = false
        currentLink = null
    }
}
