package protocol

import app.db.Serialization
import kotlinx.serialization.json.Json

/** A message of the USB accessory stream's own protocol: `usb.hi`, `usb.connect`, `usb.answer`. */
typealias UsbMessage = app.db.Message

/** The Json the USB stream decodes its envelopes with (the shared one). */
val linkJson: Json get() = Serialization.json

/** A frame on the stream announced a length over the splitter's limit. */
class UsbFrameLimitException(val length: Int, val limit: Int) :
    java.io.IOException("a frame of $length bytes is over the limit of $limit")
