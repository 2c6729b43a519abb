/*
 * Holds two unrelated jobs in one set of untyped fields, and the constructor used decides which
 * job an instance can do. Built from a LinkManager or LinkClient, it finds out how each linked
 * device is reachable. It then either publishes a map keyed by fingerprint hex or warns through a
 * NoticeCallback. Built from an AnalyticsContext, rewriteEventWithParams joins "_ep" events to the
 * main event that shares their "_eid", keeping that main event and its outstanding child count in
 * the fields and in main_event_params between calls. Each method casts the fields to what one
 * constructor stored, so calls must match the constructor or a ClassCastException follows.
 */
package app.events

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.util.Pair
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.s9_2
import com.google.android.gms.internal.measurement.v9_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import link.LinkClient
import manager.LinkManager
import app.db.Fingerprint
import app.db.Reachability
import notice.NoticeCallback
import settings.LinkSettings
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class EventProcessor {

    companion object {
        /** Warns when the device behind [fingerprint] is only reachable over the internet or a relay. */
        @JvmStatic
        suspend fun verifyConnection(processor: EventProcessor, fingerprint: String) {
            // A CancellationException is rethrown so coroutine cancellation still propagates. Any
            // other failure, like a missing status, yields null and so sends no warning.
            val reachability = try {
                (processor.service as LinkClient).connections.queryStatus(fingerprint)?.route
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (reachability == Reachability.Internet || reachability == Reachability.Relayed) {
                (processor.delegate as NoticeCallback).invoke(Fingerprint(fingerprint), "a TV links only on the same network")
            }
        }
    }

    /**
     * This is the AnalyticsContext, the read-only StateFlow of statuses, or the NoticeCallback,
     * depending on the constructor.
     */
    @JvmField
    val delegate: Any
    /**
     * Holds the LinkManager or LinkClient. In the analytics role it starts null and later caches
     * the current main event.
     */
    @JvmField
    var service: Any? = null
    /**
     * In the analytics role, this counts the extra-parameter events still expected for the cached
     * main event.
     */
    @JvmField
    var remaining: Long = 0
    /**
     * Holds the LinkSettings, the writable status flow, or in the analytics role the "_eid" of the
     * cached main event.
     */
    @JvmField
    var state: Any? = null
    private var timeout: Duration = Duration.ZERO

    /**
     * service and state stay null here, so the first "_ep" event always loads its main event from
     * the store.
     */
    constructor(delegate: AnalyticsContext) {
        this.delegate = delegate
    }

    constructor(linkManager: LinkManager) {
        service = linkManager
        timeout = 15.seconds
        // Starts empty. fetchAllStatuses replaces it wholesale and runAndRelease empties it when
        // collection ends.
        val statuses = MutableStateFlow<Map<String, Reachability>>(emptyMap())
        state = statuses
        delegate = statuses.asStateFlow()
    }

    constructor(linkClient: LinkClient, settings: LinkSettings, callback: NoticeCallback) {
        service = linkClient
        state = settings
        delegate = callback
        timeout = 15.seconds
    }

    /**
     * Queries the peers one after another and assigns the map only after all have answered, so
     * observers never see a partial result.
     */
    suspend fun fetchAllStatuses() {
        val fingerprints = (service as LinkManager).peers.value.map { Fingerprint(it.fingerprint) }

        // Peers whose reachability could not be determined are left out of the map.
        (state as MutableStateFlow<Map<String, Reachability>>).value = fingerprints
            .mapNotNull { fp ->
                fetchStatus(fp.hex)?.let { fp.hex to it }
            }
            .toMap()
    }

    /**
     * Returns null when there is no status or route, when the route is Unknown, or when the
     * request throws anything but cancellation.
     */
    suspend fun fetchStatus(id: String): Reachability? {
        return try {
            (service as LinkManager).requestStatus(id)?.route?.takeIf { it != Reachability.Unknown }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** Refreshes the statuses whenever the peer set changes; the statuses are cleared when collection ends. */
    suspend fun runAndRelease() {
        val statuses = state as MutableStateFlow<Map<String, Reachability>>
        try {
            (service as LinkManager).peers
                .map { peers -> peers.map { it.fingerprint } }
                .distinctUntilChanged()
                .collectLatest {
                    fetchAllStatuses()
                }
        } finally {
            // Runs on normal end, failure or cancellation, so no stale reachability stays
            // published.
            statuses.value = emptyMap()
        }
    }

    /**
     * Merges the parameters of a stored main event into its "_ep" extra-parameter events,
     * and stores main events that announce extra parameters through "_epc".
     */
    fun rewriteEventWithParams(event: s9_2, appId: String): s9_2? {
        // Starts as the event's y() value. For an "_ep" event it is replaced by the "_en"
        // parameter before the rebuild at the end.
        var eventName: String? = event.y()
        var params: List<v9_2> = event.v()
        val context = delegate as AnalyticsContext
        val helper = context.analyticsService
        val root = context.root as AnalyticsRoot

        helper.ensureUtils()

        val idParam = EventParamUtils.findParam(event, "_eid")
        // The "_eid" value must be a Long or this cast throws. Events without "_eid" skip merging
        // and are only rebuilt.
        val eventId = (if (idParam == null) null else EventParamUtils.valueOf(idParam)) as Long?

        if (eventId != null) {
            if (eventName == "_ep") {
                helper.ensureUtils()
                val nameParam = EventParamUtils.findParam(event, "_en")
                eventName = (if (nameParam == null) null else EventParamUtils.valueOf(nameParam)) as String?

                if (eventName.isNullOrEmpty()) {
                    val logger = root.logger
                    AnalyticsRoot.ensureInitialized(logger)
                    logger.warning.logValue(eventId, "Extra parameter without an event name. eventId")
                    return null
                }

                // A cached main event with a matching id is reused. Otherwise it is read from the
                // store, which includes the first call when service and state are null.
                if (service == null || state == null || eventId != state as Long) {
                    val store = helper.store
                    AnalyticsService.requireRegistered(store)
                    val storeRoot = store.root as AnalyticsRoot
                    store.assertThread()
                    store.assertReady()
                    var cursor: Cursor? = null
                    // The cursor is closed in finally in every case. A missing row, an IOException
                    // while parsing or a SQLiteException each yield null.
                    val pair: Pair<s9_2, Long>? = try {
                        cursor = store.database().rawQuery(
                            "select main_event, children_to_process from main_event_params where app_id=? and event_id=?",
                            arrayOf(appId, eventId.toString())
                        )
                        if (!cursor.moveToFirst()) {
                            val logger = storeRoot.logger
                            AnalyticsRoot.ensureInitialized(logger)
                            logger.debug.log("Main event not found")
                            null
                        } else {
                            val blob = cursor.getBlob(0)
                            val children = cursor.getLong(1)
                            try {
                                val parsed = (EventParamUtils.parseInto(s9_2.J(), blob) as r9_2).e() as s9_2
                                Pair.create(parsed, children)
                            } catch (e: IOException) {
                                val logger = storeRoot.logger
                                AnalyticsRoot.ensureInitialized(logger)
                                logger.error.logDetails("Failed to merge main event. appId, eventId", LoggerSet.tagAppId(appId), eventId, e)
                                null
                            }
                        }
                    } catch (e: SQLiteException) {
                        val logger = storeRoot.logger
                        AnalyticsRoot.ensureInitialized(logger)
                        logger.error.logValue(e, "Error selecting main event")
                        null
                    } finally {
                        cursor?.close()
                    }

                    val mainEvent = pair?.first
                    // In any of those failure cases the extra-parameter event is dropped.
                    if (pair == null || mainEvent == null) {
                        val logger = root.logger
                        AnalyticsRoot.ensureInitialized(logger)
                        logger.warning.logValues("Extra parameter without existing main event. eventName, eventId", eventName, eventId)
                        return null
                    }

                    service = mainEvent
                    remaining = pair.second
                    helper.ensureUtils()
                    // state comes from the loaded event's own "_eid". If that is absent, state
                    // becomes null and the next "_ep" event reloads from the store.
                    state = EventParamUtils.findValue(service as s9_2, "_eid") as Long?
                }

                // Suppose "_epc" is 2, so remaining starts at 2. The first "_ep" event leaves 1
                // and saves it, and the second reaches 0 and clears the stored row.
                remaining -= 1

                if (remaining <= 0L) {
                    val store = helper.store
                    AnalyticsService.requireRegistered(store)
                    val storeRoot = store.root as AnalyticsRoot
                    store.assertThread()
                    val logger = storeRoot.logger
                    AnalyticsRoot.ensureInitialized(logger)
                    logger.debug.logValue(appId, "Clearing complex main event info. appId")
                    try {
                        // This deletes by app_id only, so every main_event_params row for the app
                        // goes, not just this event id.
                        store.database().execSQL("delete from main_event_params where app_id=?", arrayOf(appId))
                    } catch (e: SQLiteException) {
                        val errorLogger = storeRoot.logger
                        AnalyticsRoot.ensureInitialized(errorLogger)
                        errorLogger.error.logValue(e, "Error clearing complex main event")
                    }
                } else {
                    val store = helper.store
                    AnalyticsService.requireRegistered(store)
                    store.saveMainEvent(appId, eventId, remaining, service as s9_2)
                }

                // Main event parameters that the extra-parameter event does not override
                val kept = ArrayList<v9_2>()
                for (mainParam in (service as s9_2).v()) {
                    helper.ensureUtils()
                    // A main parameter is kept only if the event has no parameter matching its u()
                    // value, so the event's own values win.
                    if (EventParamUtils.findParam(event, mainParam.u()) == null) {
                        kept.add(mainParam)
                    }
                }

                // Kept main parameters come first, then the event's own. For main a,b and event
                // b,c the result is a, b from the event, c.
                if (kept.isNotEmpty()) {
                    kept.addAll(params)
                    params = kept
                } else {
                    val logger = root.logger
                    AnalyticsRoot.ensureInitialized(logger)
                    logger.warning.logValue(eventName, "No unique parameters in main event. eventName")
                }
            } else {
                // A non-"_ep" event with "_eid" becomes the cached main event, replacing any
                // earlier one and its countdown.
                state = eventId
                service = event
                helper.ensureUtils()
                val countParam = EventParamUtils.findParam(event, "_epc")
                val countValue = if (countParam == null) null else EventParamUtils.valueOf(countParam)
                // A missing "_epc" counts as zero. A value that is not a Long makes this cast
                // throw.
                remaining = (countValue ?: 0L) as Long

                // With a count of zero or less nothing is stored, but the event stays cached in
                // service and state.
                if (remaining <= 0L) {
                    val logger = root.logger
                    AnalyticsRoot.ensureInitialized(logger)
                    logger.warning.logValue(eventName, "Complex event with zero extra param count. eventName")
                } else {
                    val store = helper.store
                    AnalyticsService.requireRegistered(store)
                    store.saveMainEvent(appId, eventId, remaining, event)
                }
            }
        }

        // Every path that reaches here rebuilds the event from k() with the possibly replaced name
        // and merged params. b() is called before each access to builder.n.
        val builder = event.k() as r9_2
        builder.o(eventName)
        builder.b()
        (builder.n as s9_2).N()
        builder.b()
        (builder.n as s9_2).M(params)
        return builder.e() as s9_2
    }
}
