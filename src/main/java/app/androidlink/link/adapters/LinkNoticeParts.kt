package app.androidlink.link.adapters

import app.db.LinkPeer
import p8.LinkNotice

/** The Mac the notification's actions go to (the first one connected). */
val LinkNotice.mac: LinkPeer? get() = actsOn

/** More than one Mac is connected, so Extend asks which one. */
val LinkNotice.multipleMacs: Boolean get() = choose
