package handlers

/** Takes the frames a linked peer sends on the channel it is registered for (link.ChannelListener). */
typealias ChannelHandler = app.androidlink.link.ChannelListener
