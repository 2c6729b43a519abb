package remote

import app.androidlink.link.LinkHost
import app.db.ChannelPort

/** Sends a display [command] in [codec] to the Mac [fingerprint] over [session]; false when it is not linked. */
fun sendDisplayCommand(session: LinkHost, fingerprint: String, codec: ChannelPort<*>, command: Any?): Boolean =
    session.sendMessage(fingerprint, codec, command)
