package app.clips

import android.content.ClipData
import android.content.ClipboardManager

import image.Begin
import image.ClipContent
import image.ClipText
import image.MessageCodec
import image.Part
import image.PngImage
import image.Whole

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.math.min

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.androidlink.link.LinkHost as LinkServiceHelper

import platform.SuspendHandler

import prefs.SettingsStore

import state.SaverWrapper

import app.session.Session

import transport.sendMessage

/**
 * Sends clipboard changes of this device to the connected peers that accept clips, records the last text
 * copy, and writes received clips into the system clipboard.
 */
class ClipboardSync(
    linkService: LinkServiceHelper,
    /** Whether clipboard sync is switched on. */
    val featureFlags: SettingsStore,
    /** Writes clips into this device's clipboard. */
    val clipboardHost: SuspendHandler,
    /** Reads the current primary clip for [ClipboardChangeListener]. */
    val preferences: SaverWrapper,
    /** The system clipboard. */
    val clipboardManager: ClipboardManager,
) {
    /** The clock behind [LastCopy.sentAt]. */
    val clockMillis: () -> Long = CurrentTimeMillisFunction

    val relay = Session(linkService, this, featureFlags)

    /** The peers known to the link service. */
    val peers = linkService.peers

    /** The newest text copy, or none. */
    val lastCopyStore = MutableStateFlow<LastCopy?>(null)

    /**
     * Read-only view of lastCopyStore.
     */
    val lastCopyFlow = lastCopyStore.asStateFlow()

    /** The clip this device's clipboard holds as far as this class knows. */
    var currentClip: ClipContent? = null

    /** The clip last written into the system clipboard by [setClip]. */
    var lastSetClip: ClipContent? = null

    val listener = ClipboardChangeListener(this)

    var active = false

    /**
     * Records [clip] as current and, while sync is on and a peer is connected, sends it to every peer that
     * accepts clips. Returns how far it got; with [force] set nothing is sent.
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun syncClip(clip: ClipContent, force: Boolean): SendState {
        // This is set before any early return, so the listener skips this clip even when nothing
        // is sent.
        currentClip = clip
        if (!featureFlags.isEnabled()) {
            return SendState.Off
        }
        if (peers.value.isEmpty()) {
            return SendState.NoMac
        }
        // A forced clip is recorded as current but never stored as a LastCopy.
        if (force) {
            return SendState.NothingToSend
        }
        // A clip this device wrote from a peer is still sent, but it is not recorded as a copy.
        val dup = clip == lastSetClip
        val link = relay.scope
        if (relay.repository.isEnabled() && !force) {
            // A clip equal to the relay's marker is not sent; the marker is cleared either way.
            val echo = clip == relay.current
            relay.current = null
            if (!echo) {
                if (MessageCodec.isSendable(clip)) {
                    // Each sendable clip takes a new id, which its Begin and Parts share.
                    val id = relay.nextId
                    relay.nextId = id + 1
                    val bytes = when (clip) {
                        is ClipText -> clip.text.encodeToByteArray()
                        is PngImage -> clip.bytes
                        else -> return SendState.NothingToSend
                    }
                    // Example: a 1,200,000-byte PNG gives 3 parts of 524,288, 524,288 and 151,424
                    // bytes. A 512 KiB PNG base64-encodes to 699,052 characters.
                    val messages = run {
                        // Up to 512 KiB the clip goes as one message, if its encoding stays under 1 MiB.
                        if (bytes.size <= 524288) {
                            val whole = when (clip) {
                                is ClipText -> Whole("text/plain", clip.text)
                                is PngImage -> Whole("image/png", data = Base64.encode(clip.bytes))
                                else -> return SendState.NothingToSend
                            }
                            if (MessageCodec.encode(whole).toByteArray().size <= 1048575) {
                                return@run listOf(whole)
                            }
                        }
                        // Otherwise a header followed by base64 parts of at most 512 KiB each.
                        val partCount = (bytes.size + 524287) / 524288
                        val mime = when (clip) {
                            is ClipText -> "text/plain"
                            is PngImage -> "image/png"
                            else -> return SendState.NothingToSend
                        }
                        listOf(Begin(id, mime, bytes.size, partCount)) + (0 until partCount).map { index ->
                            val chunk = bytes.copyOfRange(index * 524288, min(bytes.size, (index + 1) * 524288))
                            Part(id, Base64.encode(chunk), index)
                        }
                    }
                    // Peers are taken from the relay's link, not from this.peers.
                    val targets = link.peers.value.filter { peer ->
                        peer.platform == "mac" || peer.capabilities.contains("clipboard")
                    }
                    for (peer in targets) {
                        // Stops at the first message that fails to send.
                        messages.all { message -> sendMessage(link, peer.id, MessageCodec, message) }
                    }
                }
            }
        }
        if (!force && !dup && clip is ClipText) {
            lastCopyStore.value = LastCopy(clip.text, clockMillis())
        }
        // Returned whenever the early checks pass, including when an echo or an unsendable clip
        // meant nothing went out.
        return SendState.Sent
    }

    /** Writes [clip] into the system clipboard; images are written on the host's executor. */
    fun setClip(clip: ClipContent) {
        // Remember what the clipboard now holds, so the resulting change is recognized.
        lastSetClip = clip
        // Matches the change this write triggers, so ClipboardChangeListener does not resend it.
        currentClip = clip
        val host = clipboardHost
        // Text is written before setClip returns. An image may reach the clipboard later.
        when (clip) {
            is ClipText -> host.clipboardManager.setPrimaryClip(ClipData.newPlainText("Link", clip.text))
            is PngImage -> host.executor.execute { host.writeImage(clip) }
        }
    }

    /** Puts [clip] on this phone's clipboard (the share notification's copy action), not sent back. */
    fun push(clip: ClipContent) {
        relay.current = clip
        setClip(clip)
    }
}
