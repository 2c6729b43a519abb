package app.androidlink.link

/** The handle ListenerRegistry keeps once for each peer and transport. */
class RemoteStringFactory
