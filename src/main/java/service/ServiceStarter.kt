package service

/** Starts the link once setup is done. */
fun interface ServiceStarter {
    fun start()
}
