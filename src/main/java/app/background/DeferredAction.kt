/*
 * DeferredAction packages one of six small side effects as a no-argument function, so a caller can
 * queue or post it and run it later. Each action is described by kind, target and flag. invoke
 * dispatches on kind: kinds 0 to 4 each cast target to one specific type, and any other kind
 * treats target as a holder of telemetry settings. The boolean flag is the one input each branch
 * needs, such as enabled or disabled, reader or writer, start or stop. A branch returns Unit
 * unless a cast or a call inside it throws.
 */
package app.background

import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.SQLException
import android.media.session.MediaSessionManager

import backnav.BackCallback
import com.google.android.gms.internal.measurement.l7_2
import com.google.firebase.analytics.FirebaseAnalytics
import compat.ReceiverCompat
import database.SqlConnectionPool
import futures.ValueHolder
import jobs.JobState
import app.androidlink.session.NowPlayingTracker
import pager.PageController
import app.audio.model.MediaState
import settings.TelemetrySettings
import storage.SqlErrors
import tasks.ResultCallback
import telemetry.Telemetry

class DeferredAction : () -> Any {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val flag: Boolean

    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    /**
     * Stores the same three fields as the first constructor with flag first, so both argument
     * orders build an identical action.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val callback: BackCallback = target as CallCommand
                // The new enabled state is stored before onEnabledChanged runs, so the handler
                // reads the updated value; a null handler skips notification.
                callback.enabled = flag
                val onChanged = callback.onEnabledChanged
                if (onChanged != null) {
                    (onChanged as () -> Any?).invoke()
                }
                return Unit
            }
            1 -> {
                val enabled = flag
                val page = target as PageController
                // Only a true flag completes the page's pending job; false leaves the job waiting,
                // and a null job is ignored.
                if (enabled) {
                    val job = page.pendingJob()
                    if (job != null) {
                        (job as JobState).complete(Unit)
                    }
                }
                return Unit
            }
            2 -> {
                val pool = target as SqlConnectionPool
                // A true flag reports a reader timeout and false a writer timeout; for example,
                // false yields "Timed out attempting to acquire a writer connection." followed by
                // the writer pool dump and then the reader pool dump.
                val role = if (flag) "reader" else "writer"
                val builder = StringBuilder()
                builder.append("Timed out attempting to acquire a " + role + " connection.")
                builder.append("\n\nWriter pool:\n")
                pool.writers.dump(builder)
                builder.append("Reader pool:")
                builder.append('\n')
                pool.readers.dump(builder)
                val message = builder.toString()
                try {
                    SqlErrors.raise(5, message)
                    throw NullPointerException()
                } catch (e: SQLException) {
                    // timeoutMode decides what happens to the SQLException carrying the message: 1
                    // rethrows it to whoever invoked the action, 2 prints its stack trace and
                    // returns Unit, and any other value drops it silently.
                    val mode = pool.timeoutMode
                    if (mode == 1) {
                        throw e
                    }
                    if (mode == 2) {
                        e.printStackTrace()
                    }
                    return Unit
                }
            }
            3 -> {
                val ready = flag
                val listener = target as () -> Any?
                if (!ready) {
                    listener.invoke()
                }
                return Unit
            }
            4 -> {
                val active = flag
                val tracker = target as NowPlayingTracker
                // A true flag starts watching media sessions and volume changes and false tears
                // the watch down; checking watching first keeps a repeated start or stop from
                // registering or unregistering twice.
                if (active) {
                    val handler = tracker.handler
                    val context = tracker.context
                    val component = tracker.listenerComponent
                    if (!tracker.watching) {
                        // All registration steps share one runCatching, so a failure is reported
                        // under "media.watch", and a failure before watching is set leaves it
                        // false for a later start.
                        val error = runCatching {
                            context.getSystemService(MediaSessionManager::class.java)
                                .addOnActiveSessionsChangedListener(tracker.sessionsListener, component, handler)
                            ReceiverCompat.registerReceiver(
                                context,
                                tracker.volumeReceiver,
                                IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
                                handler,
                                4
                            )
                            tracker.watching = true
                            // The tracker is seeded with the sessions already active, because the
                            // sessions listener reports only later changes.
                            val activeSessions = context.getSystemService(MediaSessionManager::class.java)
                                .getActiveSessions(component)
                            tracker.updateSessions(activeSessions)
                        }.exceptionOrNull()
                        if (error != null) {
                            Telemetry.report(error, "media.watch")
                        }
                    }
                } else {
                    val watching = tracker.watching
                    val context = tracker.context
                    if (watching) {
                        // watching is cleared first, and each unregister is wrapped on its own, so
                        // one failing call does not skip the other or the reset that follows.
                        tracker.watching = false
                        runCatching {
                            context.getSystemService(MediaSessionManager::class.java)
                                .removeOnActiveSessionsChangedListener(tracker.sessionsListener)
                        }
                        runCatching {
                            context.unregisterReceiver(tracker.volumeReceiver)
                        }
                        // Sessions are dropped, any queued update is cancelled and the cached
                        // controller and metadata are cleared, and then observers get an empty
                        // MediaState meaning nothing is playing.
                        tracker.updateSessions(emptyList())
                        tracker.handler.removeCallbacks(tracker.pendingUpdate)
                        tracker.activeController = null
                        tracker.lastMetadata = null
                        tracker.lastPlayback = null
                        tracker.onChanged.invoke(MediaState(null, null), null)
                    }
                }
                return Unit
            }
            else -> {
                val holder = target as ValueHolder
                val enabled = flag
                val settings = holder.value as TelemetrySettings
                val crashReporter = settings.crashReporter()
                if (crashReporter != null) {
                    val arbiter = crashReporter.core.arbiter
                    // The arbiter's lock guards the collection flags and the preference write, and
                    // taskLock nested inside it guards the collection task.
                    synchronized(arbiter) {
                        // The choice is marked as made at runtime rather than taken from the
                        // manifest, and it is persisted in preferences so it outlasts the process.
                        arbiter.fromManifest = false
                        arbiter.collectionEnabled = enabled
                        val editor = (arbiter.preferences as SharedPreferences).edit()
                        editor.putBoolean("firebase_crashlytics_collection_enabled", enabled)
                        editor.apply()
                        synchronized(arbiter.taskLock) {
                            // When collection reports enabled, the waiting task is completed once;
                            // when it reports disabled after that, a fresh unresolved task
                            // replaces it so later waiters block again.
                            if (arbiter.isCollectionEnabled()) {
                                if (!arbiter.taskResolved) {
                                    (arbiter.collectionTask as ResultCallback<Any?>).complete(null)
                                    arbiter.taskResolved = true
                                }
                            } else if (arbiter.taskResolved) {
                                arbiter.collectionTask = ResultCallback<Any?>()
                                arbiter.taskResolved = false
                            }
                        }
                    }
                }
                // Analytics gets the flag whether or not a crash reporter exists, and reading the
                // Lazy creates the analytics instance if needed.
                val analytics = ((settings.analytics as Lazy<*>).value as FirebaseAnalytics).a
                analytics.a(l7_2(analytics, enabled))
                // Only disabling also calls disableCollection; enabling relies on the steps above.
                if (!enabled) {
                    (holder.value as TelemetrySettings).disableCollection()
                }
                return Unit
            }
        }
    }
}
