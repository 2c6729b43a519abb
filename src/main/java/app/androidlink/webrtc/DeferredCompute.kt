/*
 * Runs one of several computations on source when invoked, picked by kind: an empty array sized
 * like a collector array, a Fingerprint of a repository's public key, a color mixed between two
 * bounds, a cached short hash label, or a snapshot grouping entries by key. Each branch casts
 * source to the type it needs. So a kind paired with the wrong source fails with a
 * ClassCastException only when invoked, not when constructed.
 */
package app.androidlink.webrtc

import app.androidlink.app.AppContainer
import app.db.Fingerprint
import app.sync2.DeviceRepository
import app.sync2.PresenceRepository
import app.sync2.SignalSync
import collection.HostPresenterTask
import collection.UiItem
import colorspace.ColorSpaces
import easing.Easing
import encoding.toHex
import flow.FlowCollector
import graphics.Color
import interpolation.lerp
import layout.EntryBuilder
import layout.TaggedId
import math.SpringMath
import snapshot.Snapshot
import ui.LerpState

/**
 * A zero-argument function whose work is picked by [kind]; [source] is the object it works on.
 */
class DeferredCompute(val kind: Int, val source: Any) : () -> Any? {
    /**
     * Kinds 0 through 5 each pick one branch; every other value, negatives included, falls to the
     * grouping branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> arrayOfNulls<Any>((source as Array<FlowCollector>).size)
        1 -> Fingerprint((source as DeviceRepository).preferences.fingerprint((source as DeviceRepository).keyProvider().publicKey))
        2 -> Fingerprint((source as PresenceRepository).store.fingerprint((source as PresenceRepository).config().publicKey))
        3 -> Fingerprint((source as SignalSync).contextHelper.fingerprint((source as SignalSync).keyProvider().publicKey))
        4 -> run {
            val state = source as LerpState
            val animation = state.progress?.motion
            val progress = if (animation == null || animation.amplitude == 0f) 0f
            else 1f - SpringMath.clamp(animation.amplitude - animation.decay.currentValue(), animation.amplitude, 0f) / animation.amplitude

            // A color between start and end, mixed component by component in the interpolation space.
            val colors = state.bounds
            // The easing only ever gets 0 or 1: a progress of 0.02 gives 1, while 0.005 gives 0,
            // so the color jumps rather than blends.
            val fraction = Easing.standard.transform(if (progress > 0.01f) 1f else 0f)
            val space = ColorSpaces.interpolationSpace
            val start = colors.start.convert(space)
            val stop = colors.end.convert(space)
            val t = fraction.coerceIn(0f, 1f)
            Color(
                lerp(start.red, stop.red, t),
                lerp(start.green, stop.green, t),
                lerp(start.blue, stop.blue, t),
                lerp(start.alpha, stop.alpha, t),
                space,
            ).convert(colors.end.colorSpace)
        }
        // pendingLabel works as a cache: once a hash is made, its hex is stored, and later calls
        // skip hashing.
        5 -> ((source as AppContainer).pendingLabel
            ?: runCatching {
                val source = source as AppContainer
                // Only the first 8 bytes of the SHA-256 digest are kept for the label.
                val hash = source.eventHub.sha256(source.networkMonitor.getIdentity().publicKey).copyOf(8)
                Fingerprint(hash.toHex())
            }.getOrNull()?.hex?.also { (source as AppContainer).pendingLabel = it })
            ?.let { Fingerprint(it) }
        else -> {
            // Groups the entries by key; entries sharing a key are collected in one list.
            val entries = (source as EntryBuilder).entries
            Snapshot(entries.fold(UiItem<Any, Any?>(entries.size)) { acc, content ->
                val layoutKey = content.contentKey
                val id = content.id
                val key = if (layoutKey == null) id else TaggedId(id, layoutKey)
                // A negative index is the inverted slot where a new key goes; inv() decodes it, so
                // -3 means slot 2.
                val idx = acc.indexOf(key)
                val prev = idx.takeIf { it >= 0 }?.let { acc.values[it] }
                // The first entry for a key is stored bare, the second turns it into a two-item
                // HostPresenterTask, and later ones are appended to it.
                val newValue = when {
                    prev == null -> content
                    prev is HostPresenterTask<*> -> (prev as HostPresenterTask<Any?>).also { it.add(content) }
                    else -> HostPresenterTask<Any?>(2).also {
                        it.add(prev)
                        it.add(content)
                    }
                }
                // Only a new key writes its key slot; for an existing key only the value is
                // replaced.
                if (idx < 0) acc.keys[idx.inv()] = key
                acc.values[if (idx < 0) idx.inv() else idx] = newValue
                acc
            })
        }
    }
}
