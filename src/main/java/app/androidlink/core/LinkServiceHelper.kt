/*
 * Gathers many unrelated Android helper roles into one class, and the int kind picks the role
 * while each constructor fills the untyped slots context, data and extra. Every later method casts
 * those slots back to the types its role's constructor stored, so a method works only on a helper
 * built by the matching constructor and otherwise fails with a ClassCastException. The main paths
 * are these: link peers are filtered through matchesRule before send, sendBytes, requestFrom and
 * countersFor reach the LinkEngine; the notification constructor builds a platform builder and
 * feeds each action through addNotificationAction; the emoji constructor drives processEmoji,
 * which calls hasGlyphFor. Upload jobs come from get(), which builds a kind 13 helper that
 * schedule then uses, and HTTP GETs collect headers with putEntry before performGet. Styled
 * attributes come from obtain, are read through getDrawable, getFont and getColorStateList, and
 * must be released with recycleArray.
 */
package app.androidlink.core

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.RemoteInput
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.PersistableBundle
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import app.androidlink.R
import app.db.ChannelId
import app.db.Fingerprint
import app.androidlink.link.LinkCounters
import app.androidlink.link.domain.LinkMessage
import app.db.LinkPeer
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.battery.message.BatteryState as BatteryStatus
import callbacks.DefaultSessionFactory
import callbacks.ScreenCallback
import callbacks.ViewCallback
import channels.ChannelHandler
import channels.LinkChannel
import channels.MessageHandler
import channels.PeerListener
import channels.Subscription
import collections.GrowableList
import collections.ObjectMap
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.lf_2
import com.google.android.gms.internal.measurement.n7_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.rg_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.firebase.analytics.FirebaseAnalytics
import common.DeviceNames
import common.ViewSupport
import crash.CrashReporter
import crash.HttpResult
import crash.ThreadChecks
import drawing.CanvasScope
import drawing.DrawCanvas
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.EmojiNode
import emoji.PaintGlyphChecker
import com.google.firebase.encoders.EncodingException
import encoding.ObjectWriter
import encoding.StreamEncodingContext
import factories.HelperFactory
import files.EntryType
import files.FileEntry
import app.storage.DevicePlace.Companion as StorageAccess
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.core.content.res.FontResourcesParserCompat as FontResourceParser
import androidx.core.graphics.TypefaceCompat as TypefaceLoader
import inject.ConfigModule
import inject.InstanceProvider
import inject.TransportFactory
import inject.ValueProvider
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.LinkOption
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.Adler32
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import linking.ChannelCounters
import linking.ChannelRegistry
import linking.FilteredCountersHandler
import app.androidlink.link.FilteredFlow
import linking.FilteredListener
import linking.LinkEngine
import linking.LinkStateSource
import app.androidlink.link.MessageFilter
import locales.LocaleEntry
import locales.LocaleSet
import locks.LockToken
import notifycompat.CallStyle
import notifycompat.NotificationAction
import notifycompat.NotificationApi31
import notifycompat.NotificationListenerCache
import notifycompat.NotificationPerson
import notifycompat.NotificationSpec
import org.xmlpull.v1.XmlPullParserException
import platform.Api36Notifications
import platform.ComponentHost
import resources.DrawableLoader
import runnables.DeferredAction
import runtime.InstanceFactory
import app.androidlink.app.AppContainer
import app.androidlink.app.ScreenState
import screens.SettingsPanel
import sessioninject.AppContextHolder
import sessioninject.SessionsFactory
import sessioninject.SessionsProvider
import sessions.SessionDataSerializer
import sessions.SessionFileLocator
import sessions.SessionLifecycle
import sessions.SessionStores
import sessions.SessionTracker
import setup.PermissionStep
import storage.CorruptionHandler
import storage.SettingsStore
import app.androidlink.share.LinkManager
import com.google.android.datatransport.runtime.logging.Logging as Logs
import support.ModuleFactory
import tasks.TaskRunner
import text.EmojiCollector
import text.ValueHolder
import com.google.android.datatransport.runtime.time.Clock as TimeSource
import transfer.FileTransfers
import com.google.android.datatransport.runtime.backends.BackendRegistry as BackendLookup
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig as SchedulerSettings
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag as SchedulingFlag
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore as UploadEventStore
import com.google.android.datatransport.Priority as UploadPriority
import com.google.android.datatransport.runtime.TransportContext as UploadContext
import units.Direction
import units.ScreenDensity

class LinkServiceHelper : TransportFactory, SessionsFactory, LinkChannel, LinkStateSource {
    // Selects which of the helper roles this instance plays.
    val kind: Int
    /**
     * These three slots change meaning with kind, and nothing checks that the right role's helper
     * is being used until a cast fails at run time.
     */
    var context: Any? = null
    var data: Any? = null
    var extra: Any? = null

    /**
     * Mode 21 gets a growable list, a map and a lock. Mode 27 gets only the lock, which is the
     * shape getLocalesList needs: context and data start null, so its first call always builds the
     * locale set. Every other mode gets three 10-slot int arrays.
     */
    constructor(mode: Int) {
        kind = mode
        when (mode) {
            21 -> {
                context = GrowableList(16)
                data = ObjectMap()
                extra = LockToken(1)
            }
            27 -> extra = LockToken(1)
            else -> {
                context = IntArray(10)
                data = IntArray(10)
                extra = IntArray(10)
            }
        }
    }

    /**
     * Leaves all three slots null. This suits roles whose slots are assigned afterwards, as
     * setBackendName does before build() reads context, data and extra.
     */
    constructor(mode: Int, unused: Boolean) {
        kind = mode
    }

    /**
     * Stores the three objects unchanged. get() uses this constructor with mode 13 to make the
     * scheduler helper, with the app Context in context, the event store in data and the scheduler
     * config in extra, which is exactly what schedule() casts.
     */
    constructor(source: Any?, state: Any?, extraState: Any?, mode: Int) {
        kind = mode
        context = source
        data = state
        extra = extraState
    }

    constructor(context: Application, data: ScreenState) {
        kind = 23
        this.context = context
        this.data = data
        // The callback gets this helper, so it can reach the Application and ScreenState stored
        // just above.
        extra = ScreenCallback(8, this)
    }

    constructor(context: Application, data: TaskRunner) {
        kind = 17
        this.context = context
        this.data = data
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. The manager is kept in extra
        // after the "texts" channel is registered, so later posts on that channel can use it.
        val systemService = context.getSystemService(NotificationManager::class.java)!!
        systemService.createNotificationChannel(NotificationChannel("texts", context.getString(R.string.texts_channel), 3))
        extra = systemService
    }

    constructor(context: Application) {
        kind = 28
        this.context = context
        // context must be assigned before this call, because isNotificationListenerEnabled reads
        // the Application from context. data holds the writable flow and extra holds the read-only
        // view of the same flow that is handed out.
        val state = MutableStateFlow(isNotificationListenerEnabled())
        data = state
        extra = state.asStateFlow()
    }

    constructor(engine: LinkEngine, predicate: (LinkPeer) -> Boolean) {
        kind = 7
        context = engine
        data = predicate
        // matchesRule later uses context as the engine and data as the predicate. extra holds the
        // peer flow narrowed by the same predicate, which filteredPeers returns.
        extra = FilteredFlow(engine.hub.peers, predicate)
    }

    constructor(engine: LinkEngine, names: StateFlow<Map<String, String>>, scope: CoroutineScope) {
        kind = 12
        context = engine
        val devices = engine.devices
        // With SharingStarted.Eagerly both flows start collecting in the scope at once. The
        // initial value is computed from the current devices and names, so .value is already
        // correct before combine emits for the first time. pairedDevices returns this flow and
        // connectedPeers returns the one in extra.
        data = combine(devices, names) { list, map -> DeviceNames.applyNames(list, map) }
            .stateIn(scope, SharingStarted.Eagerly, DeviceNames.applyNames(devices.value, names.value))
        val peers = engine.peers
        extra = combine(peers, names) { peerList, map -> peerList.map { DeviceNames.applyName(it, map) } }
            .stateIn(scope, SharingStarted.Eagerly, peers.value.map { DeviceNames.applyName(it, names.value) })
    }

    constructor(context: Application, data: FileTransfers) {
        kind = 25
        this.context = context
        this.data = data
        // extra starts as an empty insertion-ordered map.
        extra = LinkedHashMap<Any, Any>()
    }

    constructor(url: String, params: HashMap<String, String?>) {
        kind = 4
        context = url
        data = params
        // extra collects request headers through putEntry, and performGet adds each one to the
        // connection. data holds the query parameters that buildQueryUrl appends to the url in
        // context.
        extra = HashMap<String, String>()
    }

    constructor(view: View) {
        kind = 24
        context = view
        val callback = ViewCallback(18, this)
        // LazyThreadSafetyMode.NONE takes no lock, so the value should be read from a single
        // thread. On concurrent first access the callback could run more than once.
        data = lazy(LazyThreadSafetyMode.NONE, callback)
        extra = ViewSupport(view)
    }

    constructor(scope: CanvasScope) {
        kind = 15
        extra = scope
        // extra holds the canvas scope whose drawParams the setCanvas, setDensity,
        // setLayoutDirection and setSize methods and their getters read and write.
        context = ViewSupport(15, this)
    }

    constructor(context: Context, array: TypedArray) {
        kind = 2
        this.context = context
        // Kind 2 is what obtain() produces. The TypedArray in data must be released through
        // recycleArray once the getters are done with it.
        data = array
    }

    constructor(host: ComponentHost) {
        kind = 22
        data = CopyOnWriteArrayList<Any>()
        extra = HashMap<Any, Any>()
        context = host
    }

    /**
     * Copies a compat notification spec into a platform Notification.Builder stored in context.
     * Extras that should accompany the built notification are gathered in the Bundle in extra.
     */
    constructor(spec: NotificationSpec) {
        kind = 6
        ArrayList<Any>()
        extra = Bundle()
        data = spec
        val appContext = spec.context
        val invisibleActions = spec.invisibleActions
        val channelId = spec.channelId
        val builder = Notification.Builder(appContext, channelId)
        // The builder has to be in context before any action is added, because
        // addNotificationAction casts context to Notification.Builder.
        context = builder
        val notification = spec.notification
        // The flag bits are the platform constants FLAG_ONGOING_EVENT (2), FLAG_ONLY_ALERT_ONCE
        // (8), FLAG_AUTO_CANCEL (0x10) and FLAG_HIGH_PRIORITY (0x80). The last one decides whether
        // the full-screen intent is marked high priority.
        builder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView).setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0)
            .setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0)
            .setDefaults(notification.defaults).setContentTitle(spec.contentTitle).setContentText(spec.contentText)
            .setContentInfo(null).setContentIntent(spec.contentIntent).setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(spec.fullScreenIntent, (notification.flags and 0x80) != 0)
            .setNumber(spec.number).setProgress(spec.progressMax, spec.progress, spec.progressIndeterminate)
        // Counts the ordinary style actions allowed before the answer action is placed. For
        // example, with an answer action and two non-priority actions A and B: decline is added, A
        // drops the count to 1 so answer follows, then B drops it to -1, giving decline, A,
        // answer, B. With no style actions the count stays 2, and the final check adds answer
        // after decline.
        var remainingSlots = 2
        val largeIcon = spec.largeIcon
        builder.setLargeIcon(if (largeIcon == null) null else largeIcon.toIcon())
        builder.setSubText(null).setUsesChronometer(false).setPriority(spec.priority)
        val style = spec.style
        if (style is CallStyle) {
            val declineIntent = style.declineIntent
            // Without a separate decline intent, the first button becomes a hang-up button that
            // fires hangUpIntent.
            val declineAction = if (declineIntent == null) {
                style.makeAction(R.drawable.ic_call_decline, R.string.call_notification_hang_up_action, style.declineColor,
                    R.color.call_notification_decline_color, style.hangUpIntent)
            } else {
                style.makeAction(R.drawable.ic_call_decline, R.string.call_notification_decline_action, style.declineColor,
                    R.color.call_notification_decline_color, declineIntent)
            }
            val answerIntent = style.answerIntent
            // An answer button exists only when answerIntent is set. The video flag switches both
            // its icon and its label.
            val answerAction = if (answerIntent == null) {
                null
            } else {
                val isVideo = style.isVideo
                style.makeAction(if (isVideo) R.drawable.ic_call_answer_video else R.drawable.ic_call_answer,
                    if (isVideo) R.string.call_notification_answer_video_action else R.string.call_notification_answer_action,
                    style.answerColor, R.color.call_notification_answer_color, answerIntent)
            }
            val actions = ArrayList<NotificationAction>(3)
            actions.add(declineAction)
            val styleActions = style.spec.actions
            if (styleActions != null) {
                for (item in styleActions) {
                    val action = item as NotificationAction
                    // Actions whose extras set key_action_priority are left out and use up no
                    // slot.
                    if (!action.extras.getBoolean("key_action_priority")) {
                        actions.add(action)
                        remainingSlots--
                    }
                    if (answerAction != null && remainingSlots == 1) {
                        actions.add(answerAction)
                        remainingSlots--
                    }
                }
            }
            // Reached when fewer than two ordinary actions came first, for instance none, or only
            // priority ones. The answer button then goes last.
            if (answerAction != null && remainingSlots >= 1) {
                actions.add(answerAction)
            }
            for (action in actions) {
                addNotificationAction(action)
            }
        } else {
            // For any other style, every spec action is added in its original order.
            for (action in spec.actions) {
                addNotificationAction(action as NotificationAction)
            }
        }
        val specExtras = spec.extras
        if (specExtras != null) {
            (extra as Bundle).putAll(specExtras)
        }
        builder.setShowWhen(spec.showWhen)
        builder.setLocalOnly(spec.localOnly)
        builder.setGroup(null)
        builder.setSortKey(null)
        builder.setGroupSummary(false)
        builder.setCategory(spec.category)
        builder.setColor(spec.color)
        builder.setVisibility(spec.visibility)
        builder.setPublicVersion(null)
        builder.setSound(notification.sound, notification.audioAttributes)
        val people = spec.people
        // Each entry is taken as a String and passed to the string form of addPerson. Structured
        // people are added further down from spec.persons.
        if (people != null && !people.isEmpty()) {
            for (person in people) {
                builder.addPerson(person as String)
            }
        }
        // Invisible actions are turned into bundles keyed "0", "1" and so on, under
        // "invisible_actions" inside the "android.car.EXTENSIONS" bundle. The bundle in
        // spec.extras and a copy in extra both receive them.
        if (invisibleActions.size > 0) {
            if (spec.extras == null) {
                spec.extras = Bundle()
            }
            // When the spec has no extensions bundle yet, a new one is made here. It is attached
            // to spec.extras only further down, after the actions are filled in.
            var carExtensions = spec.extras.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            // The copy is taken before the actions are added. Both the copy and the original then
            // receive the same actionBundles object, so the two share it.
            val carExtensionsCopy = Bundle(carExtensions)
            val actionBundles = Bundle()
            for (index in 0 until invisibleActions.size) {
                val key = Integer.toString(index)
                val action = invisibleActions[index] as NotificationAction
                val actionBundle = Bundle()
                val icon = action.iconCompat()
                val actionExtras = action.extras
                // 0 stands for "no icon" when the action has no compat icon.
                actionBundle.putInt("icon", if (icon != null) icon.resId else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                // Copying first means adding allowGeneratedReplies does not change the action's
                // own extras bundle. Bundle's copy constructor is shallow, so nested values are
                // still shared.
                val extrasBundle = if (actionExtras != null) Bundle(actionExtras) else Bundle()
                extrasBundle.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", extrasBundle)
                val remoteInputs = action.remoteInputs
                val remoteInputBundles: Array<Bundle?>?
                if (remoteInputs == null) {
                    remoteInputBundles = null
                } else {
                    // Stays null when the action has no remote inputs. Otherwise it is sized to
                    // them, and each RemoteInput is flattened into a bundle at the same index.
                    remoteInputBundles = arrayOfNulls(remoteInputs.size)
                    if (remoteInputs.size > 0) {
                        remoteInputs.forEachIndexed { i, input ->
                            val remoteInput = input as RemoteInput
                            val inputBundle = Bundle()
                            inputBundle.putString("resultKey", remoteInput.resultKey)
                            inputBundle.putCharSequence("label", remoteInput.label)
                            inputBundle.putCharSequenceArray("choices", remoteInput.choices)
                            inputBundle.putBoolean("allowFreeFormInput", remoteInput.allowFreeFormInput)
                            inputBundle.putBundle("extras", remoteInput.extras)
                            // The key is written only when the input declares allowed data types.
                            remoteInput.allowedDataTypes?.let { inputBundle.putStringArrayList("allowedDataTypes", ArrayList(it)) }
                            remoteInputBundles[i] = inputBundle
                        }
                    }
                }
                actionBundle.putParcelableArray("remoteInputs", remoteInputBundles)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                // 0 is SEMANTIC_ACTION_NONE.
                actionBundle.putInt("semanticAction", 0)
                actionBundles.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionBundles)
            carExtensionsCopy.putBundle("invisible_actions", actionBundles)
            if (spec.extras == null) {
                spec.extras = Bundle()
            }
            spec.extras.putBundle("android.car.EXTENSIONS", carExtensions)
            (extra as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        // setExtras replaces the builder's extras with spec.extras, which now also carries the car
        // extensions added above.
        builder.setExtras(spec.extras)
        builder.setRemoteInputHistory(null as Array<CharSequence>?)
        builder.setBadgeIconType(0)
        builder.setSettingsText(null)
        builder.setShortcutId(null)
        builder.setTimeoutAfter(spec.timeoutAfter)
        builder.setGroupAlertBehavior(0)
        // A notification posted to a channel takes its alerting from the channel, so the sound,
        // defaults, lights and vibration copied from the legacy notification are cleared.
        if (!TextUtils.isEmpty(spec.channelId)) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
        }
        for (person in spec.persons) {
            builder.addPerson((person as NotificationPerson).toPlatformPerson())
        }
        val sdk = Build.VERSION.SDK_INT
        builder.setAllowSystemGeneratedContextualActions(spec.allowSystemActions)
        builder.setBubbleMetadata(null)
        // Foreground behavior is set only on API 31 and above, and only when the spec asks for a
        // non-zero value.
        if (sdk >= 31) {
            val behavior = spec.foregroundBehavior
            if (behavior != 0) {
                NotificationApi31.setForegroundBehavior(builder, behavior)
            }
        }
        if (sdk >= 36) {
            Api36Notifications.apply(builder)
        }
        // Silencing removes sound and vibration. and 3.inv() clears DEFAULT_SOUND (1) and
        // DEFAULT_VIBRATE (2) but keeps DEFAULT_LIGHTS (4), so defaults 7 become 4.
        if (spec.silent) {
            builder.setVibrate(null)
            builder.setSound(null)
            notification.defaults = notification.defaults and 3.inv()
            builder.setDefaults(notification.defaults)
            // TextUtils.isEmpty(null) is true, so silent notifications are always put in the
            // "silent" group. Group alert behavior 1 is GROUP_ALERT_SUMMARY.
            if (TextUtils.isEmpty(null)) {
                builder.setGroup("silent")
            }
            builder.setGroupAlertBehavior(1)
        }
    }

    constructor(context: Context) {
        kind = 19
        this.context = context
        // Both values are built on first access under the default synchronized lazy.
        // crashReporter() reads data, while setUserId, resetAnalytics and logEvent read the
        // FirebaseAnalytics in extra.
        data = lazy(InstanceFactory(20))
        extra = lazy(HelperFactory(27, this))
    }

    constructor(metadataRepo: EmojiNode, spanFactory: ModuleFactory, glyphChecker: PaintGlyphChecker, emojiSet: Set<*>) {
        kind = 14
        context = spanFactory
        data = metadataRepo
        extra = glyphChecker
        // data and extra must already be set at this point, because processEmoji reads the trie
        // root from data. Each set entry is an array of code points, scanned with a limit of one
        // match and processAll true, so hasGlyphFor is never consulted here.
        if (!emojiSet.isEmpty()) {
            for (item in emojiSet) {
                val codePoints = item as IntArray
                val text = String(codePoints, 0, codePoints.size)
                val collector = EmojiCollector(text, 2)
                processEmoji(text, 0, text.length, 1, true, collector)
            }
        }
    }

    constructor(name: String) {
        kind = 9
        val holder = ValueHolder(18)
        data = holder
        // data and extra start as the same head holder. toString begins at data.next, so the
        // head's own value is never printed.
        extra = holder
        context = name
    }

    /**
     * The low two bits of metadata.flags cache the answer: 0 means not yet checked, 1 means no
     * glyph and 2 means a glyph exists, while bit 4 is kept. Only the first call per metadata asks
     * the Paint. For example, flags 4 with a drawable glyph become 6, and 6 and 3 is 2, so the
     * result is true.
     */
    fun hasGlyphFor(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if ((metadata.flags and 3) == 0) {
            val table = metadata.table()
            val offset = table.fieldOffset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            val checker = extra as PaintGlyphChecker
            val builders = PaintGlyphChecker.stringBuilders
            // The shared StringBuilder is created on first use and reset to length 0 before each
            // use. It receives the chars from start up to, but not including, end.
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val paint = checker.paint
            val text = builder.toString()
            val hasGlyph = paint.hasGlyph(text)
            val exclusion = metadata.flags and 4
            metadata.flags = if (hasGlyph) exclusion or 2 else exclusion or 1
        }
        return (metadata.flags and 3) == 2
    }

    fun putEntry(key: String, value: String) {
        // A second put with the same header name replaces the earlier value. performGet sends
        // whatever the map holds at that moment.
        @Suppress("UNCHECKED_CAST")
        (extra as HashMap<String, String>).put(key, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun matchesRule(to: Fingerprint): Boolean {
        val peers = (context as LinkEngine).hub.peers.value as Iterable<LinkPeer>
        return peers.any { it.fingerprint == to.hex && (data as (LinkPeer) -> Boolean)(it) }
    }

    /**
     * Ordinal 0 opens this app's details page. Ordinal 1 opens the notification-listener screen
     * for this app's listener component, and any other ordinal throws.
     */
    fun settingsIntentFor(step: PermissionStep): Intent {
        val app = context as Application
        val ordinal = step.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            val detailIntent = Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                .putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                    ComponentName(app, LinkNotificationListener::class.java).flattenToString())
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept implicit
            // default launches count.
            val info = app.packageManager.resolveActivity(detailIntent, 65536)
            // Stays false when nothing resolves, which makes the method fall back to the general
            // notification-listener settings screen.
            var usable = false
            if (info != null) {
                val activityInfo = info.activityInfo
                if (activityInfo != null) {
                    val packageName = activityInfo.packageName
                    val name = activityInfo.name
                    // TV builds ship a stub activity for the detail screen.
                    usable = !(packageName.startsWith("com.android.tv.") && name.contains("Stub"))
                }
            }
            return if (usable) detailIntent else Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        }
        // The package: URI points the details screen at this app, for example package:com.example.
        return Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.fromParts("package", app.packageName, null))
    }

    @Throws(IOException::class)
    fun mediaUriFor(file: File, isVideo: Boolean): Uri? {
        val uri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = (context as Application).contentResolver
            .query(uri, arrayOf("_id"), "_data = ?", arrayOf(file.absolutePath), null)
        cursor?.use {
            if (it.moveToFirst()) {
                return ContentUris.withAppendedId(uri, it.getLong(0))
            }
        }
        return null
    }

    fun addListener(listener: PeerListener): Subscription {
        // The hub receives a FilteredListener that holds both this helper and the caller's
        // listener. The returned Subscription is the hub's own.
        val engine = context as LinkEngine
        val filtered = FilteredListener(this, listener)
        return engine.hub.addListener(filtered)
    }

    suspend fun requestFrom(fingerprint: Fingerprint): Any? {
        // A peer that fails matchesRule gets null at once, with no query sent to the hub.
        if (matchesRule(fingerprint)) {
            return (context as LinkEngine).hub.query(fingerprint)
        }
        return null
    }

    // Walks the emoji trie over the text and reports each matched sequence to the callback.
    fun processEmoji(
        sequence: CharSequence,
        startIndex: Int,
        end: Int,
        maxEmojiCount: Int,
        processAll: Boolean,
        callback: EmojiCallback,
    ): Any? {
        // The scan starts at the trie root in data. Each code point produces one of three actions:
        // 1 restarts one code point after start, 2 moves past the current code point, and 3
        // reports the match from start to index.
        val state = rg_2(data as EmojiNode)
        var index = startIndex
        // Scanning works on whole code points, and Character.charCount advances index by 2 across
        // a surrogate pair.
        var codePoint = Character.codePointAt(sequence, index)
        var emojiCount = 0
        var keepGoing = true
        outer@ while (true) {
            val start = index
            // The loop also stops once maxEmojiCount matches have been reported, or once the
            // callback returns false from handleEmoji.
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                val children = (state.f as EmojiNode).children
                val node = if (children == null) null else children.get(codePoint) as EmojiNode?
                val action: Int
                if (state.b != 2) {
                    // Outside a match, a code point with no child in the trie gives action 1,
                    // which moves the scan start forward by one code point.
                    if (node == null) {
                        state.a()
                        action = 1
                    } else {
                        state.b = 2
                        state.f = node
                        state.d = 1
                        action = 2
                    }
                } else if (node != null) {
                    state.f = node
                    state.d++
                    action = 2
                } else if (codePoint == 65038) {
                    state.a()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = state.f as EmojiNode
                    // When a match can go no further, it is reported only if the node reached
                    // carries metadata. A one-code-point match also needs the extra check on the
                    // state to pass.
                    if (current.metadata != null) {
                        if (state.d == 1) {
                            if (!state.b()) {
                                state.a()
                                action = 1
                            } else {
                                state.g = state.f as EmojiNode
                                state.a()
                                action = 3
                            }
                        } else {
                            state.g = current
                            state.a()
                            action = 3
                        }
                    } else {
                        state.a()
                        action = 1
                    }
                } else {
                    action = 2
                }
                state.c = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // When processAll is false and the font already draws the sequence, no
                        // callback is made. The next pass starts at index, which is the end of the
                        // skipped sequence.
                        if (!processAll && hasGlyphFor(sequence, start, index, (state.g as EmojiNode).metadata)) {
                            continue@outer
                        }
                        keepGoing = callback.handleEmoji(sequence, start, index, (state.g as EmojiNode).metadata)
                        emojiCount++
                        continue@outer
                    }
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // Restarting one code point past start, instead of at index, lets a failed longer
                // match be tried again from every later position.
                index = Character.charCount(Character.codePointAt(sequence, start)) + start
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // Covers a match still open when the text ends. It follows the same rules as the loop,
            // including the emoji limit, so with maxEmojiCount 1 at most one match is ever
            // reported.
            if (state.b == 2 && (state.f as EmojiNode).metadata != null && (state.d > 1 || state.b()) &&
                emojiCount < maxEmojiCount && keepGoing &&
                (processAll || !hasGlyphFor(sequence, start, index, (state.f as EmojiNode).metadata))
            ) {
                callback.handleEmoji(sequence, start, index, (state.f as EmojiNode).metadata)
            }
            return callback.result()
        }
    }

    fun recycleArray() {
        (data as TypedArray).recycle()
    }

    fun schedule(uploadContext: UploadContext, attempt: Int, force: Boolean) {
        val config = extra as SchedulerSettings
        val appContext = context as Context
        val serviceComponent = ComponentName(appContext, JobInfoSchedulerService::class.java)
        val scheduler = appContext.getSystemService("jobscheduler") as JobScheduler
        // The job id is an Adler32 checksum over the package name, the backend name, the priority
        // as a 4-byte big-endian int and any extras. The same upload context therefore always maps
        // to the same id, and JobScheduler replaces a pending job that has that id.
        val checksum = Adler32()
        checksum.update(appContext.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = uploadContext.backendName
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = uploadContext.priority
        checksum.update(buffer.putInt(PriorityMapping.toInt(priority)).array())
        val extras = uploadContext.extras
        if (extras != null) {
            checksum.update(extras)
        }
        // Adler32 yields 32 bits inside a Long. toInt keeps every bit, so ids can be negative.
        val jobId = checksum.value.toInt()
        // Without force, scheduling is skipped when the pending job with this id already has an
        // attempt number at least as high. For example, a pending attempt 2 blocks a request for
        // attempt 1 but not one for attempt 3.
        if (!force) {
            for (info in scheduler.allPendingJobs) {
                val attemptNumber = info.extras.getInt("attemptNumber")
                if (info.id == jobId) {
                    if (attemptNumber >= attempt) {
                        Logs.d("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext)
                        return
                    }
                    break
                }
            }
        }
        // No stored row means no backend-imposed wait, so the delay is computed from 0. (The
        // store runs that query itself: SQLiteEventStore's database is package-private.)
        val nextRequest = (data as UploadEventStore).getNextCallTime(uploadContext)
        val builder = JobInfo.Builder(jobId, serviceComponent)
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequest, attempt))
        val flags = config.getFlags(priority)
        if (flags.contains(SchedulingFlag.NETWORK_UNMETERED)) {
            // Network type 2 is NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY.
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(SchedulingFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(SchedulingFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The attempt, backend name, priority and Base64 extras (flag 0, DEFAULT) are stored in
        // the job so it can rebuild its upload context. The attemptNumber stored here is what the
        // duplicate check above reads back.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attempt)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", PriorityMapping.toInt(priority))
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, 0))
        }
        builder.setExtras(bundle)
        val args = arrayOf<Any?>(uploadContext, jobId, config.getScheduleDelay(priority, nextRequest, attempt), nextRequest, attempt)
        val tag = "TRuntime." + "JobInfoScheduler"
        // Level 3 is Log.DEBUG, so the message is formatted only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                *args))
        }
        scheduler.schedule(builder.build())
    }

    fun sendBytes(to: Fingerprint, channel: ChannelId, bytes: ByteArray): Boolean {
        // Short-circuits, so a peer that fails matchesRule gets false and nothing is sent.
        return matchesRule(to) && (context as LinkEngine).sendBytes(to, channel, bytes)
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        // build() reads the backend name from context, the optional extras from data and the
        // priority from extra.
        context = backendName
    }

    fun setCanvas(canvas: DrawCanvas) {
        (extra as CanvasScope).drawParams.canvas = canvas
    }

    fun setDensity(density: ScreenDensity) {
        (extra as CanvasScope).drawParams.density = density
    }

    fun setLayoutDirection(direction: Direction) {
        (extra as CanvasScope).drawParams.layoutDirection = direction
    }

    fun setTextsOnMac(enabled: Boolean) {
        // The flow is updated first so collectors see the new value, then it is persisted with
        // apply, which writes in the background. After that updateServices runs and the settings
        // panel is told about the change.
        val container = context as AppContainer
        val settings = container.smsSettings
        settings.textsOnMacFlow.value = enabled
        val prefs = settings.prefs
        val editor = prefs.edit()
        editor.putBoolean("textsOnMac", enabled)
        editor.apply()
        container.updateServices()
        (extra as SettingsPanel).changes.notifyChanged()
    }

    fun setSendFromMac(enabled: Boolean) {
        // Follows the same order as setTextsOnMac, for the sendFromMac preference.
        val container = context as AppContainer
        val settings = container.smsSettings
        settings.sendFromMacFlow.value = enabled
        val prefs = settings.prefs
        val editor = prefs.edit()
        editor.putBoolean("sendFromMac", enabled)
        editor.apply()
        container.updateServices()
        (extra as SettingsPanel).changes.notifyChanged()
    }

    fun setSize(size: Long) {
        (extra as CanvasScope).drawParams.size = size
    }

    fun getFileInfo(path: String): FileEntry? {
        // The /storage directory itself, including forms like "/storage//", skips resolveFile,
        // because it lies outside every storage root and would be rejected there.
        if (path.trimEnd('/') == "/storage") {
            return fileInfo(File("/storage"), "/storage")
        }
        val file = resolveFile(path)
        // A dangling symbolic link is still listed. exists() follows the link and returns false,
        // but isSymbolicLink does not follow it.
        if (file == null || !file.exists() && !Files.isSymbolicLink(file.toPath())) {
            return null
        }
        return fileInfo(file, path.trimEnd('/'))
    }

    fun setUserId(userId: String) {
        // When a crash reporter is present, the id is handed to it on its common worker. Analytics
        // always receives it, with an empty string passed as null.
        val reporter = crashReporter()
        if (reporter != null) {
            val core = reporter.core
            core.workers.common.submit(DeferredAction(6, core, userId))
        }
        val analytics = (extra as Lazy<*>).value as FirebaseAnalytics
        val id = if (userId.length == 0) null else userId
        val measurement = analytics.a
        measurement.a(n7_2(measurement, id, 0))
    }

    fun countersFor(channel: ChannelId, to: Fingerprint): LinkCounters {
        // Returns EMPTY when the peer fails matchesRule or when no counters exist for the (peer,
        // channel) pair. Otherwise the four totals are read one at a time into a new LinkCounters.
        if (matchesRule(to)) {
            val engine = context as LinkEngine
            val hub = engine.hub
            val registry = hub.channels
            val counters = registry.counters.get() as Map<*, *>
            val entry = counters[Pair(to, channel)] as ChannelCounters?
            return if (entry == null) {
                LinkCounters.EMPTY
            } else {
                LinkCounters(entry.sentMessages.get(), entry.receivedMessages.get(), entry.sentBytes.get(), entry.receivedBytes.get())
            }
        }
        return LinkCounters.EMPTY
    }

    override fun onMessage(type: String, handler: MessageHandler): Subscription {
        // The engine receives a MessageFilter that wraps the handler together with this helper,
        // built with mode 1 here and mode 0 in onRequest.
        return (context as LinkEngine).onMessage(type, MessageFilter(this, handler, 1))
    }

    override fun connectedPeers(): StateFlow<*> {
        return extra as StateFlow<*>
    }

    override fun onRequest(type: String, handler: MessageHandler): Subscription {
        return (context as LinkEngine).onRequest(type, MessageFilter(this, handler, 0))
    }

    override fun pairedDevices(): StateFlow<*> {
        return data as StateFlow<*>
    }

    override fun release(fingerprint: Fingerprint) {
        (context as LinkEngine).release(fingerprint)
    }

    override fun send(to: Fingerprint, message: LinkMessage): Boolean {
        return matchesRule(to) && (context as LinkEngine).send(to, message)
    }

    /**
     * Converts a compat action into a platform Notification.Action and appends it to the builder
     * in context, so the helper must be the notification kind. allowGeneratedReplies is set on the
     * builder and also stored under the compat extras key for readers of the extras.
     */
    fun addNotificationAction(action: NotificationAction) {
        val icon = action.iconCompat()
        val allowGeneratedReplies = action.allowGeneratedReplies
        val actionExtras = action.extras
        val platformIcon = if (icon != null) icon.toIcon() else null
        val title = action.title
        val actionIntent = action.actionIntent
        val actionBuilder = Notification.Action.Builder(platformIcon, title, actionIntent)
        val remoteInputs = action.remoteInputs
        if (remoteInputs != null) {
            val inputs = arrayOfNulls<RemoteInput>(remoteInputs.size)
            if (remoteInputs.size > 0) {
                remoteInputs.forEachIndexed { i, input -> inputs[i] = input as RemoteInput }
            }
            for (input in inputs) {
                actionBuilder.addRemoteInput(input)
            }
        }
        // The copy leaves the action's own extras untouched when compat keys are added.
        val bundle = if (actionExtras != null) Bundle(actionExtras) else Bundle()
        bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
        val sdk = Build.VERSION.SDK_INT
        actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
        bundle.putInt("android.support.action.semanticAction", 0)
        // 0 is SEMANTIC_ACTION_NONE. The action is also marked as not contextual.
        actionBuilder.setSemanticAction(0)
        actionBuilder.setContextual(false)
        if (sdk >= 31) {
            NotificationApi31.applyActionDefaults(actionBuilder)
        }
        bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
        actionBuilder.addExtras(bundle)
        (context as Notification.Builder).addAction(actionBuilder.build())
    }

    override fun get(): Any {
        // Each call builds a new object from the providers in the three slots, and nothing is
        // cached. Kind 1 builds the upload worker, kind 5 the session data store, kind 10 the
        // session lifecycle, and any other kind the kind 13 scheduler helper.
        return when (kind) {
            1 -> {
                val first = ModuleFactory(18)
                val second = ModuleFactory(17)
                val backends = (context as ValueProvider).get() as BackendLookup
                val timeSource = (data as ValueProvider).get() as TimeSource
                val manager = (extra as ValueProvider).get()
                UploadWorker(first, second, backends, timeSource, manager)
            }
            5 -> {
                val appContext = (context as AppContextHolder).instance as Context
                val blockingDispatcher = (data as SessionsProvider).get() as CoroutineContext
                val sessionDataSerializer = (extra as SessionsProvider).get() as SessionDataSerializer
                // The store gets a corruption handler that builds a default value from the same
                // serializer. It runs in a scope on the blocking dispatcher.
                SessionStores.create(sessionDataSerializer,
                    CorruptionHandler(DefaultSessionFactory(19, sessionDataSerializer)),
                    CoroutineScope(blockingDispatcher), SessionFileLocator(appContext, 1))
            }
            10 -> {
                val dispatcher = (context as SessionsProvider).get() as CoroutineContext
                val tracker = (data as SessionsProvider).get() as SessionTracker
                val settingsStore = (extra as SessionsProvider).get() as SettingsStore
                SessionLifecycle(dispatcher, tracker, settingsStore)
            }
            else -> {
                val appContext = (context as InstanceProvider).get() as Context
                val store = (data as InstanceProvider).get() as UploadEventStore
                val config = (extra as ConfigModule).get() as SchedulerSettings
                LinkServiceHelper(appContext, store, config, 13)
            }
        }
    }

    fun build(): UploadContext {
        // Names every missing required property before failing. If both are missing, the message
        // is "Missing required properties: backendName priority". Extras in data are optional and
        // may be null.
        var missing = if (context as String? == null) " backendName" else ""
        if (extra as UploadPriority? == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return UploadContext.builder().setBackendName(context as String).setExtras(data as ByteArray?).setPriority(extra as UploadPriority).build()
    }

    fun isNotificationListenerEnabled(): Boolean {
        // The secure setting is a colon-separated list of flattened component names, for example
        // "com.a/.L:com.b/.M", which yields the packages {com.a, com.b}.
        val app = context as Application
        val setting = Settings.Secure.getString(app.contentResolver, "enabled_notification_listeners")
        val packages: HashSet<String>
        synchronized(NotificationListenerCache.LOCK) {
            // Reparsing happens only when the setting string differs from the cached one, and the
            // cache is shared by all instances under LOCK. A null setting leaves the previous
            // package set in place.
            if (setting != null && setting != NotificationListenerCache.cachedSetting) {
                val entries = setting.split(":")
                val set = HashSet<String>(entries.size)
                for (entry in entries) {
                    val name = ComponentName.unflattenFromString(entry)
                    // Entries that do not unflatten into a ComponentName are skipped.
                    if (name != null) {
                        set.add(name.packageName)
                    }
                }
                NotificationListenerCache.cachedPackages = set
                NotificationListenerCache.cachedSetting = setting
            }
            packages = NotificationListenerCache.cachedPackages
        }
        return packages.contains((context as Application).packageName)
    }

    fun resetAnalytics() {
        val reporter = crashReporter()
        if (reporter != null) {
            val controller = reporter.core.controller
            // The pending report decision is completed with false before analytics collection is
            // reset.
            controller.pendingDecision.complete(false)
            val decisionTask = controller.reportDecision.task
        }
        val measurement = ((extra as Lazy<*>).value as FirebaseAnalytics).a
        measurement.a(o7_2(measurement))
    }

    @Throws(IOException::class)
    fun encode(value: Any, stream: ByteArrayOutputStream) {
        @Suppress("UNCHECKED_CAST")
        val encoders = context as HashMap<Class<*>, ObjectWriter>
        val writer = StreamEncodingContext(stream, encoders, data as HashMap<*, *>, extra as ObjectWriter)
        val encoder = encoders[value.javaClass]
        if (encoder == null) {
            throw EncodingException("No encoder for " + value.javaClass.toString())
        }
        encoder.encode(value, writer)
    }

    fun logEvent(event: String, params: Map<String, String>) {
        val analytics = (extra as Lazy<*>).value as FirebaseAnalytics
        val bundle = Bundle()
        // Each parameter becomes a string entry in the event bundle, and no event origin is
        // passed.
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        val measurement = analytics.a
        measurement.a(s7_2(measurement, null, event, bundle, false))
    }

    @Throws(IOException::class)
    @Suppress("UNCHECKED_CAST")
    fun performGet(): HttpResult {
        // Must run off the main thread, because the request blocks while connecting and reading.
        ThreadChecks.checkBackgroundThread()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        var responseCode = 0
        try {
            val url = buildQueryUrl(context as String, data as HashMap<String, String?>)
            val message = "GET Request URL: $url"
            // Level 2 is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            // A 10 second limit applies both to connecting and to each read.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((key, value) in extra as HashMap<String, String>) {
                connection.addRequestProperty(key, value)
            }
            connection.connect()
            responseCode = connection.responseCode
            // HttpURLConnection throws from getInputStream for error status codes, so such
            // responses end in the catch below rather than as an HttpResult.
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // The body is decoded as UTF-8 and read in 8192-char chunks until end of stream. A
                // null stream leaves body null.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
        } catch (e: Throwable) {
            // On any failure the stream and connection are released before the exception is
            // rethrown.
            stream?.close()
            connection?.disconnect()
            throw e
        }
        stream?.close()
        connection!!.disconnect()
        return HttpResult(responseCode, body)
    }

    // Maps a user path onto primary or removable storage and rejects restricted locations.
    fun resolveFile(path: String): File? {
        val trimmed = path.trimEnd('/')
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        // "/sdcard" and paths under it are rebased onto the primary external storage directory, so
        // "/sdcard/DCIM" becomes that directory plus "DCIM".
        val file = if (trimmed == "/sdcard") {
            externalStorageDirectory
        } else if (trimmed.startsWith("/sdcard/")) {
            File(externalStorageDirectory, trimmed.removePrefix("/sdcard/"))
        } else {
            File(trimmed)
        }
        // Canonicalizing resolves symbolic links and "..", so a path such as "/sdcard/../../data"
        // ends up outside every root and is rejected. A failure to canonicalize also gives null.
        val canonicalPath = runCatching { file.canonicalPath }.getOrNull() ?: return null
        // If querying storage volumes fails, only the primary storage counts as a root. Removable
        // volumes without a directory are dropped.
        val removableDirectories = runCatching {
            (context as Application).getSystemService(StorageManager::class.java)!!.storageVolumes
                .filter { it.isRemovable }
                .mapNotNull { it.directory }
        }.getOrElse { emptyList() }
        val roots = (listOf(externalStorageDirectory) + removableDirectories)
            .mapNotNull { runCatching { it.canonicalPath }.getOrNull() }
        val root = roots.firstOrNull { StorageAccess.isPathWithin(canonicalPath, it) }
        if (root != null) {
            // The check runs on the path relative to the matching root, for example
            // "Android/data/x" under the primary root. That relative path is rejected when it
            // falls within any of the restricted paths.
            val relative = canonicalPath.removePrefix(root).trimStart('/')
            val restricted = StorageAccess.ANDROID_DATA_PATHS
            if (restricted.isEmpty()) {
                return file
            }
            for (blocked in restricted) {
                if (StorageAccess.isPathWithin(relative, blocked)) {
                    return null
                }
            }
            // The file returned is the uncanonicalized one, so a path that went through a symbolic
            // link keeps its link form.
            return file
        }
        return null
    }

    fun getCanvas(): DrawCanvas {
        return (extra as CanvasScope).drawParams.canvas
    }

    fun getColorStateList(index: Int): ColorStateList? {
        val array = data as TypedArray
        // A referenced resource is resolved through the context, which applies the context's
        // theme. When there is no resource id or no result, the array's own value is used, for
        // example an inline color.
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = (context as Context).getColorStateList(resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return array.getColorStateList(index)
    }

    fun filteredPeers(): StateFlow<*> {
        return extra as FilteredFlow
    }

    override fun toString(): String {
        // Kind 9 prints the name followed by the chained values, as in "name{1, null, [1, 2]}".
        // Every other kind uses the default Object.toString.
        return when (kind) {
            9 -> {
                val builder = StringBuilder(32)
                builder.append(context as String)
                builder.append('{')
                var entry = (data as ValueHolder).next as ValueHolder?
                var separator = ""
                while (entry != null) {
                    val value = entry.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // An array value is wrapped in a one-element array so that deepToString
                        // can handle any element type, then the outer brackets are cut off. For
                        // example, intArrayOf(1, 2) gives "[[1, 2]]" and then "[1, 2]".
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.next as ValueHolder?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    fun crashReporter(): CrashReporter? {
        // Reading the value runs the lazy initializer on first use. The result may be null, and
        // callers check for that.
        return (data as Lazy<*>).value as CrashReporter?
    }

    fun getLocalesList(): LocaleSet {
        val list = LocaleList.getDefault()
        synchronized(extra as LockToken) {
            val current = data as LocaleSet?
            if (current == null || list !== context as LocaleList?) {
                val size = list.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (index in 0 until size) {
                    entries.add(LocaleEntry(list.get(index).toLanguageTag()))
                }
                val created = LocaleSet(entries)
                context = list
                data = created
                return created
            }
            return current
        }
    }

    fun getDrawable(index: Int): Drawable? {
        // Uses the same pattern as getColorStateList: a resource id goes through DrawableLoader
        // with the context, and otherwise the array's inline drawable is returned.
        val array = data as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                return DrawableLoader.load(context as Context, resourceId)
            }
        }
        return array.getDrawable(index)
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. The
     * TypedValue is created once and reused through extra. Every failure reports code -3 to the
     * callback.
     */
    fun getFont(index: Int, style: Int, callback: FontCallback): Typeface? {
        val resourceId = (data as TypedArray).getResourceId(index, 0)
        var typeface: Typeface? = null
        if (resourceId != 0) {
            if (extra == null) {
                extra = TypedValue()
            }
            val appContext = context as Context
            val value = extra as TypedValue
            if (!appContext.isRestricted) {
                val resources = appContext.resources
                resources.getValue(resourceId, value, true)
                val string = value.string
                    ?: throw Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" +
                        Integer.toHexString(resourceId) + ") is not a Font: " + value)
                val path = string.toString()
                // Only paths under "res/" are treated as font resources. Anything else fails, and
                // the method returns null.
                if (!path.startsWith("res/")) {
                    callback.onFontRetrievalFailed(-3)
                } else {
                    val assetCookie = value.assetCookie
                    val cached = TypefaceLoader.findFromCache(
                        resources, resourceId, path, assetCookie, style)
                    if (cached != null) {
                        // A cache hit is reported to the callback on the main looper, and the
                        // typeface is also returned right away.
                        Handler(Looper.getMainLooper()).post(DeferredAction(18, callback, cached))
                        typeface = cached
                    } else {
                        try {
                            // A path ending in .xml is parsed as a font family, and the result of
                            // createFromResourcesFamilyXml is returned. Any other file is loaded
                            // directly as a single font.
                            if (path.lowercase(Locale.getDefault()).endsWith(".xml")) {
                                val family = FontResourceParser.parse(resources.getXml(resourceId), resources)
                                if (family == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag")
                                    callback.onFontRetrievalFailed(-3)
                                    return typeface
                                }
                                return TypefaceLoader.createFromResourcesFamilyXml(appContext, family, resources, resourceId, path,
                                    value.assetCookie, style, callback, null, true)
                            }
                            val loaded = TypefaceLoader.createFromResourcesFontFile(appContext, resources, resourceId, path, value.assetCookie, style)
                            if (loaded != null) {
                                Handler(Looper.getMainLooper()).post(DeferredAction(18, callback, loaded))
                            } else {
                                callback.onFontRetrievalFailed(-3)
                            }
                            return loaded
                        } catch (e: XmlPullParserException) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource $path", e)
                        } catch (e: IOException) {
                            Log.e("ResourcesCompat", "Failed to read xml resource $path", e)
                        }
                        // Reached only after a parse or read error has been logged, and the method
                        // then returns null.
                        callback.onFontRetrievalFailed(-3)
                    }
                }
                return typeface
            }
        }
        return null
    }

    fun getSize(): Long {
        return (extra as CanvasScope).drawParams.size
    }

    fun onChannel(channel: ChannelId, handler: ChannelHandler): Subscription {
        val engine = context as LinkEngine
        // The channel handler is wrapped with this helper and registered in the router's
        // ChannelRegistry under the channel id.
        val filtered = FilteredCountersHandler(this, handler, 0)
        val router = engine.hub.router
        return (router.registry as ChannelRegistry).register(channel, filtered)
    }

    companion object {
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): LinkServiceHelper {
            return LinkServiceHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }

        @JvmStatic
        fun readBatteryStatus(intent: Intent): BatteryStatus? {
            // A missing "present" extra counts as present. An absent battery, or a level or scale
            // that is missing or invalid, gives null.
            if (intent.getBooleanExtra("present", true)) {
                val status = intent.getIntExtra("status", 1)
                val plugged = intent.getIntExtra("plugged", 0) != 0
                val level = intent.getIntExtra("level", -1)
                val scale = intent.getIntExtra("scale", -1)
                // Status 2 is BatteryManager.BATTERY_STATUS_CHARGING.
                val isCharging = status == 2
                if (level >= 0 && scale > 0) {
                    // Rounds half up before clamping. Level 1 of 3 gives (1 + 100) / 3 = 33, level
                    // 2 of 3 gives (1 + 200) / 3 = 67, and level 110 of 100 is clamped to 100.
                    val percent = ((scale / 2 + level * 100) / scale).coerceIn(0, 100)
                    // The battery counts as powered when any plug type is reported or when it is
                    // charging.
                    val powered = plugged || isCharging
                    return BatteryStatus(percent, isCharging, powered)
                }
            }
            return null
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildQueryUrl(url: String, params: HashMap<String, String?>): String {
            // Values are URL-encoded as UTF-8 but keys are not, and a null value gives "key=".
            // Parameters follow the HashMap's iteration order.
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            val first = iterator.next()
            builder.append(first.key)
            builder.append("=")
            builder.append(if (first.value != null) URLEncoder.encode(first.value, "UTF-8") else "")
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return url + if (!url.endsWith("&")) "&$query" else query
            }
            return "$url?$query"
        }

        @JvmStatic
        fun fileInfo(file: File, path: String): FileEntry {
            // A symbolic link is reported as LINK without following it, and the directory test
            // also uses NOFOLLOW_LINKS. A link to a folder therefore never shows up as FOLDER.
            val symbolicLink = Files.isSymbolicLink(file.toPath())
            val type = if (symbolicLink) {
                EntryType.LINK
            } else if (Files.isDirectory(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
                EntryType.FOLDER
            } else {
                EntryType.FILE
            }
            val lastModified = file.lastModified()
            // Modification time in seconds, absent when unknown.
            val modifiedSeconds = if (lastModified <= 0L) null else lastModified / 1000
            val trimmed = path.trimEnd('/')
            // The name is the last segment after trailing slashes are removed, so "/sdcard/Music/"
            // gives "Music". A path without any slash is its own name.
            val name = trimmed.substringAfterLast('/', trimmed)
            // Size is reported only for regular files, and folders and links get 0.
            val size = if (type == EntryType.FILE) file.length() else 0L
            return FileEntry(name, path, type, size, modifiedSeconds)
        }
    }
}
