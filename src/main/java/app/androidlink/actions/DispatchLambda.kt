/*
 * Packs thirty separate small actions into one callable. The constructor stores a case number and
 * two captured values, and invoke casts those values to the types that case expects and then runs
 * its body. The cases cover forwarding UI events to callbacks, resolving text styles, handling
 * link clicks, building descriptors and bindings, and clearing link-session state when a peer
 * disconnects. No state is shared between cases, and each instance carries only its own two
 * captures. A case number with mismatched capture types therefore fails with a ClassCastException
 * when invoke runs, not at construction.
 */
package app.androidlink.actions

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import app.androidlink.MainActivity
import app.androidlink.camera.adapters.CameraConsentActivity
import app.androidlink.link.application.LinkHandshake.Event
import app.androidlink.link.application.LinkSession
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.settings.ui.TextsEvent
import app.androidlink.share.ui.ShareEvent
import app.androidlink.tvremote.ui.TvRemoteEvent
import com.google.android.gms.internal.measurement.lf_2
import descriptors.Descriptor
import descriptors.EnumKind
import editor.EditCommand
import editor.EditSession
import errors.SchemaException
import files.FileEvent
import format.AlternativeNames
import format.WireFormat
import geometry.Packing
import handlers.ChannelHandler
import handles.HandleGeometry
import input.FieldValue
import inspection.GroupMatch
import inspection.GroupSource
import kotlin.jvm.internal.Ref
import layout.LayoutNodeRef
import links.LinkEvent
import linking.HandlerRegistry
import linking.LinkHost
import media.MediaEvent
import naming.NamingChecks
import navigation.DeviceNavigator
import notify.StreamNotifier
import panel.PanelEvent
import platform.UriOpener
import prefs.DraftItem
import prefs.MacSoundOption
import prefs.SimOption
import prompts.PromptAction
import app.db.ChannelId
import protocol.Peer
import protocol.PeerId
import registry.TransferRegistry
import remote.RemoteUiState
import render.RenderRoot
import render.RenderTransform
import richtext.LinkStyles
import richtext.StyleScope
import runtime.KeyedValue
import runtime.MutableValue
import runtime.SlotTables
import runtime.StateReader
import scope.ScopeContext
import session.SessionState
import app.share.ShareTarget
import support.Api34Options
import support.EnumAdapter
import support.EnumDescriptor
import text.AnnotatedItem
import text.ClickTarget
import text.LinkTarget
import text.StyleSpec
import text.TextRanges
import text.UrlTarget
import tooling.SlotData
import transfer.StreamGroup
import transfer.Transfer
import transfer.TransferDone
import transfer.TransferFailed
import units.PackedPoint
import util.Lookups
import widgets.RenderBinding
import widgets.ScopedValue
import widgets.StateBox

/**
 * Function object whose body is chosen by `caseIndex`; `first` and `second`
 * are the captured values.
 */
class DispatchLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * The styles argument is not stored. This constructor always builds case 9, with the node as
     * first and the opener as second, which matches the casts that case makes.
     */
    constructor(styles: LinkStyles, node: AnnotatedItem, opener: UriOpener) : this(9, node, opener)

    override fun invoke(): Any? {
        when (caseIndex) {
            // Reads the controller state from the StateReader each time invoke runs, so every call
            // binds the latest value. The controller holder's current content must be a StateBox
            // that holds a ScopeContext.
            0 -> {
                val inputs = first as StateReader
                val node = second as Controller
                val inner = inputs.value as ControllerState
                val result = (node.holder.current as StateBox).value as ScopeContext
                val outputs = ScopedValue(result, inner)
                return ControllerBinding(node, inner, outputs)
            }
            1 -> {
                // Opens the device by the peer's id and returns Unit, as every side-effect case
                // here does.
                val backStack = first as DeviceNavigator
                val entry = second as Peer
                backStack.openDevice(entry.id)
                return Unit
            }
            2 -> {
                val root = first as RenderRoot
                val transform = second as RenderTransform
                // Each call builds a new RenderBinding with an empty map, so no entries carry over
                // between invocations.
                return RenderBinding(root, emptyMap<Any?, Any?>(), transform)
            }
            3 -> {
                val activity = first as CameraConsentActivity
                val granted = second as MutableValue
                // Sets the flag to false before the camera permission request is launched, so it
                // already reads false when the request starts.
                granted.value = false
                activity.permissionRequest.launch("android.permission.CAMERA")
                return Unit
            }
            4 -> {
                // Passes the panel event on unchanged; cases 13 and 20 do the same for media and
                // file events.
                val onEvent = first as (Any?) -> Any?
                val serviceEvent = second as PanelEvent
                onEvent.invoke(serviceEvent)
                return Unit
            }
            5 -> {
                val onEvent = first as (Any?) -> Any?
                val model = second as RemoteUiState
                // Sends the negation of the current flag, so a model with editing true yields
                // Editing(false), and false yields Editing(true).
                onEvent.invoke(TvRemoteEvent.Editing(!model.editing))
                return Unit
            }
            6 -> {
                val onEvent = first as (Any?) -> Any?
                val model = second as PromptAction
                // Forwards the event stored on the prompt action, not the action itself.
                onEvent.invoke(model.event)
                return Unit
            }
            7 -> {
                val inner = first as FieldValue
                val handle = second as MutableValue
                // The handle's value is replaced only when the selection differs, compared through
                // TextRanges.equal, or when the composition differs. Otherwise the handle keeps
                // its current object.
                if (!TextRanges.equal(inner.selection, (handle.value as FieldValue).selection) ||
                    inner.composition != (handle.value as FieldValue).composition) {
                    handle.value = inner
                }
                return Unit
            }
            8 -> {
                val state = first as LinkStyles?
                val baseline = second as StyleSpec?
                if (state == null) {
                    // With no styles state the baseline is returned as is, and it may be null.
                    return baseline
                }
                val modifiers = state.styleBlocks
                val base = state.style
                // With no modifier blocks the stored style is reused. Otherwise each block runs in
                // list order on a StyleScope seeded with that style, so a later block overrides an
                // earlier one; for example, two blocks that both set a color leave the second
                // block's color.
                val resolved: StyleSpec? = if (modifiers.isEmpty()) {
                    base
                } else {
                    val scope = StyleScope(base)
                    var i = 0
                    val count = modifiers.size
                    while (i < count) {
                        (modifiers[i] as (Any?) -> Any?).invoke(scope)
                        i++
                    }
                    scope.style
                }
                // Writing the result back means the next call seeds its scope with this resolved
                // style and applies the blocks again on top of it.
                state.style = resolved
                // A null resolved style falls back to the baseline.
                return resolved ?: baseline
            }
            9 -> {
                val node = first as AnnotatedItem
                val activityResult = second as UriOpener
                // A URL target uses its listener when one is set; otherwise it opens the URL and
                // swallows an IllegalArgumentException from the opener. A click target acts only
                // through its listener, so one without a listener does nothing. Any other
                // LinkTarget type is ignored.
                val modifier = node.item as LinkTarget
                if (modifier is UrlTarget) {
                    val delegate = modifier.linkInteractionListener
                    if (delegate != null) {
                        delegate.onClick(modifier)
                    } else {
                        try {
                            activityResult.openUri(modifier.url)
                        } catch (ignored: IllegalArgumentException) {
                            // ignored
                        }
                    }
                } else if (modifier is ClickTarget) {
                    val delegate = modifier.linkInteractionListener
                    if (delegate != null) {
                        delegate.onClick(modifier)
                    }
                }
                return Unit
            }
            10 -> {
                val onEvent = first as (Any?) -> Any?
                val opened = second as MacSoundOption
                // Cases 10 to 12 each wrap a single id taken from the chosen item in a settings or
                // texts event before forwarding it.
                onEvent.invoke(DeviceSettingsEvent.OpenMacSound(opened.id))
                return Unit
            }
            11 -> {
                val onEvent = first as (Any?) -> Any?
                val selected = second as SimOption
                onEvent.invoke(TextsEvent.SimSelected(selected.simId))
                return Unit
            }
            12 -> {
                val onEvent = first as (Any?) -> Any?
                val discard = second as DraftItem
                onEvent.invoke(TextsEvent.DiscardDraft(discard.sessionId))
                return Unit
            }
            13 -> {
                val onEvent = first as (Any?) -> Any?
                val serviceEvent = second as MediaEvent
                onEvent.invoke(serviceEvent)
                return Unit
            }
            14 -> {
                val action = first as EnumAdapter
                val payload = second as String
                // A descriptor already on the adapter is returned as is. Otherwise a new
                // EnumDescriptor named by the payload is built, sized to the number of values, and
                // given each value's name in the order of values, with false for every element.
                var adapter = action.descriptor
                if (adapter == null) {
                    val source = action.values
                    adapter = EnumDescriptor(payload, source.size)
                    for (field in source) {
                        adapter.addElement(field.name, false)
                    }
                }
                return adapter
            }
            15 -> {
                val main = first as MainActivity
                val pressed = second as SessionState
                val touch = main.touch
                val enabled = pressed.touchEnabled
                // Acts only when the session's touch flag differs from the current one. Disabling
                // touch also updates it from the source's current reading, while enabling only
                // flips the flag.
                if (touch.enabled != enabled) {
                    touch.enabled = enabled
                    if (!enabled) {
                        touch.update(touch.source.current())
                    }
                }
                return Unit
            }
            16 -> {
                val main = first as MainActivity
                val negated = second as Float?
                main.progress = negated
                // Runs after the assignment, so it sees the new progress, which may be null.
                main.updateProgress()
                return Unit
            }
            17 -> {
                val root = first as lf_2
                val closed = second as Peer
                val scopes = root.r as LinkedHashMap<Any?, Any?>
                // Keys are pairs whose first element is a PeerId. Every key belonging to the
                // closed peer is collected into a list first and removed afterwards, because
                // removing entries while iterating the live key set would throw
                // ConcurrentModificationException.
                val keys = (scopes.keys as Iterable<*>).filter {
                    ((it as Pair<*, *>).first as PeerId).value == closed.id
                }
                for (key in keys) {
                    val scope = scopes.remove(key as Pair<*, *>) as StreamGroup?
                    if (scope != null) {
                        // Each removed group goes to lf_2.d. Its owner is told the stream closed,
                        // with reason "disconnected", only if the group still has listeners.
                        lf_2.d(scope)
                        if (scope.listeners.isNotEmpty()) {
                            (root.p as StreamNotifier).notifyClosed(scope.ownerId, scope.streamId, "disconnected")
                        }
                    }
                }
                return Unit
            }
            18 -> {
                val registry = first as TransferRegistry
                val closed = second as Peer
                // Selects the closed peer's transfers that have not reached TransferDone and fails
                // each with reason "disconnected". Filtering into a separate list first means the
                // loop never iterates the registry's map directly.
                val sessions = ((registry.transfers as LinkedHashMap<*, *>).values as Iterable<*>).filter {
                    val session = it as Transfer
                    session.peerId == closed.id && session.state.value != TransferDone
                }
                for (session in sessions) {
                    registry.fail(session as Transfer, TransferFailed("disconnected"))
                }
                return Unit
            }
            19 -> {
                val source = first as GroupSource
                val item = second
                val list = source.composer
                val delegate = list.table
                var value: Collection<Any?> = emptyList()

                // When data is not being collected, the result stays an empty list.
                if (list.collectsData) {
                    // Finds the group whose key, or one of whose slots, is the item itself.
                    val group = run {
                        val cursor = delegate.openCursor()
                        try {
                            var current = 0
                            // Groups are scanned in index order and the first match wins. The key
                            // object is checked before the slots, and a key match is reported with
                            // a null slot.
                            while (current < delegate.groupCount) {
                                if (cursor.hasKeyObject(current)) {
                                    val candidate = cursor.keyObject(current)
                                    val matches = candidate === item || (candidate as? KeyedValue)?.key === item
                                    if (matches) {
                                        return@run GroupMatch(current, null)
                                    }
                                }
                                val groups = cursor.groups
                                val start = SlotTables.slotStart(current, groups)
                                // the group's slots end where the next group's slots begin
                                val end = if (current + 1 < cursor.groupCount) {
                                    // Each group takes five ints in the array, and the fifth gives
                                    // where that group's slots start. For group 2, for example,
                                    // the end is read at index 3*5+4 = 19.
                                    groups[(current + 1) * 5 + 4]
                                } else {
                                    cursor.slotCount
                                }
                                // A group with no slots gives a count of zero, and the slot loop
                                // is skipped.
                                val count = end - start
                                var offset = 0
                                while (offset < count) {
                                    val candidate = cursor.slot(current, offset)
                                    val matches = candidate === item || (candidate as? KeyedValue)?.key === item
                                    if (matches) {
                                        return@run GroupMatch(current, offset)
                                    }
                                    offset++
                                }
                                current++
                            }
                            null
                        } finally {
                            // Closing the cursor in finally releases it both on an early return of
                            // a match and when an exception is thrown.
                            cursor.close()
                        }
                    }
                    if (group != null) {
                        val first = group.group
                        val last = group.slot
                        if (list.collectsData) {
                            value = run {
                                val cursor = delegate.openCursor()
                                try {
                                    // Passes the matched group index and slot offset, with a null
                                    // offset for a key match, to collect through a new cursor.
                                    SlotData.collect(cursor, first, last)
                                } finally {
                                    cursor.close()
                                }
                            }
                        }
                        // Extra slots are appended only after a match was found.
                        value = value + list.extraSlots()
                    }
                }
                return value
            }
            20 -> {
                val onEvent = first as (Any?) -> Any?
                val serviceEvent = second as FileEvent
                onEvent.invoke(serviceEvent)
                return Unit
            }
            21 -> {
                val descriptor = first as Descriptor
                val namingStrategy = second as WireFormat

                // LinkedHashMap keeps aliases in the order they are met, and each alias maps to
                // the index of the element that declared it.
                val aliases = LinkedHashMap<String, Int>()
                val configuration = namingStrategy.configuration
                // The naming check runs before any alias is gathered, so a failure there stops the
                // method first.
                NamingChecks.check(descriptor, namingStrategy)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index)
                    // Only the first AlternativeNames annotation on an element is used; any later
                    // ones are ignored.
                    val strategyAnnotation = run {
                        var result: AlternativeNames? = null
                        for (annotation in annotations) {
                            if (annotation is AlternativeNames) {
                                result = annotation
                                break
                            }
                        }
                        result
                    }
                    if (strategyAnnotation != null) {
                        val variants = strategyAnnotation.names
                        if (variants != null) {
                            for (alias in variants) {
                                val elementKind = if (descriptor.kind == EnumKind) {
                                    "enum value"
                                } else {
                                    "property"
                                }

                                // A repeated alias throws SchemaException naming both elements,
                                // whether it repeats within one element or across two. For
                                // example, alias "id" on elements 0 and 2 fails while reading
                                // element 2 and cites element 0.
                                if (aliases.containsKey(alias)) {
                                    val existingIndex = aliases.getValue(alias)
                                    val message =
                                        "The suggested name '$alias' for $elementKind ${descriptor.getElementName(index)} is already one of the names for " +
                                            "$elementKind ${descriptor.getElementName(existingIndex)} in $descriptor"
                                    throw SchemaException(message)
                                }
                                aliases[alias] = index
                            }
                        }
                    }
                }
                // When no alias was found, emptyMap is returned instead of the LinkedHashMap.
                return if (aliases.isEmpty()) emptyMap<String, Int>() else aliases
            }
            22 -> {
                val transform = first as Ref.ObjectRef<Any?>
                val scope = second as () -> Any?
                transform.element = scope()
                return Unit
            }
            23 -> {
                val snapshot = first as HandleGeometry
                val scope = second as () -> Any?
                val geometry = scope() as LayoutNodeRef
                val updates = snapshot.resolve(geometry)
                return PackedPoint(Packing.pack(updates))
            }
            24 -> {
                val state = first as EditSession
                val edit = second as EditCommand
                // Passes the edit to the session's callback.
                state.onEdit.invoke(edit)
                return Unit
            }
            25 -> {
                val context = first as Context
                val classification = second as TextClassification
                // The request code is the text's hash, or 0 when there is no text. Classifications
                // with equal text therefore share a code, and FLAG_UPDATE_CURRENT lets the later
                // intent's extras replace the earlier ones.
                val requestCode = classification.text?.hashCode() ?: 0
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    classification.intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
                // From API 34 on, the send carries options from Api34Options and a
                // CanceledException is logged. Below 34 the plain send is used, and that exception
                // is not caught.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        val options = Api34Options.configure(ActivityOptions.makeBasic())
                        pendingIntent.send(options.toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                return Unit
            }
            26 -> {
                val activityResult = first as UriOpener
                val event = second as LinkEvent
                // Opens the event's URL directly. Unlike case 9, no exception is caught here.
                activityResult.openUri(event.url)
                return Unit
            }
            27 -> {
                val onEvent = first as (Any?) -> Any?
                val picked = second as ShareTarget
                // Forwards a Pick event that carries the share target's id.
                onEvent.invoke(ShareEvent.Pick(picked.id))
                return Unit
            }
            28 -> {
                val instance = first as LinkSession
                val channel = second as Event.Channel
                val reader = instance.manager
                val frame = channel.frame
                val peer = instance.peer
                // Frames are dropped while the session has no peer. Otherwise every handler
                // registered for the frame's channel number receives the peer and the payload, in
                // the order handlersFor returns them.
                if (peer != null) {
                    val router = (reader.host as LinkHost).channels
                    val registry = router.registry as HandlerRegistry
                    val channelNumber = frame.channel
                    for (handler in registry.handlersFor(channelNumber)) {
                        (handler as ChannelHandler).onFrame(peer, frame.payload)
                    }
                }
                return Unit
            }
            else -> {
                val instance = first as LinkSession
                val reason = second as String
                // Completes the closed signal and drops the session id before any peer check, so
                // waiters are released even when this session is no longer the one registered for
                // its peer.
                instance.closedSignal.complete(Unit)
                val reader = instance.manager
                (reader.host as LinkHost).sessionIds.remove(instance.sessionId)
                val session = instance.peer
                if (session != null) {
                    val sessions = (reader.host as LinkHost).sessions
                    // Host cleanup runs only if the host still maps this peer to this same session
                    // object. A session that has already been replaced therefore closes without
                    // touching the newer session, the peer list or the channels.
                    if (Lookups.byPeerId(session.id, sessions) === instance) {
                        val host = reader.host as LinkHost
                        host.sessions = host.sessions - PeerId(session.id)
                        (reader.host as LinkHost).log("Link: ${session.name} (${session.id}) disconnected: $reason")
                        val peers = (reader.host as LinkHost).peers
                        val current = peers.value
                        val remaining = (current as Iterable<*>).filter {
                            (it as Peer).id != session.id
                        }
                        // Replaces the peer list with a filtered copy that leaves out every entry
                        // with the closed peer's id.
                        peers.replace(null, remaining)
                        (reader.host as LinkHost).channels.release(session)
                    }
                }
                (reader.host as LinkHost).listener.onClosed(instance, reason)
                return Unit
            }
        }
    }
}
