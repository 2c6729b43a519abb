package transport

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import timing.TimeSource

/** Stands in for the datatransport runtime's Priority (not served). */
enum class UploadPriority { DEFAULT, VERY_LOW, HIGHEST }

/** Stands in for the datatransport runtime's PriorityMapping: a priority's stored number. */
object PriorityMapping {
    @JvmStatic
    fun toInt(priority: UploadPriority): Int = priority.ordinal
}

/** Stands in for the datatransport runtime's BackendRegistry: the upload backends by name. */
class BackendLookup(private val backends: Map<String, Any> = emptyMap()) {
    fun get(name: String): Any? = backends[name]
}

/** Stands in for SchedulerConfig.Flag: what an upload job needs of the device. */
enum class SchedulingFlag { NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE }

/** Stands in for SchedulerConfig.ConfigValue: a priority's base delay, its longest delay, its needs. */
class SchedulingValue(val delta: Long, val maxAllowedDelay: Long, val flags: Set<SchedulingFlag>)

/** Stands in for the datatransport runtime's SchedulerConfig: when to try an upload again. */
class SchedulerSettings(private val clock: TimeSource, val values: Map<UploadPriority, SchedulingValue>) {
    /**
     * The delay before attempt [attempt]: the priority's delay tripled for each attempt before it,
     * at least until the backend's [nextRequest] time, at most its longest delay.
     */
    fun getScheduleDelay(priority: UploadPriority, nextRequest: Long, attempt: Int): Long {
        val value = values.getValue(priority)
        val backoff = (value.delta * 3.0.pow(max(0, attempt - 1))).toLong()
        return min(max(backoff, nextRequest - clock.getTime()), value.maxAllowedDelay)
    }
}

/** Stands in for the datatransport runtime's EventStore. */
interface UploadEventStore

/** Stands in for the datatransport runtime's SQLiteEventStore: the upload contexts and when each may call its backend next. */
class SqliteUploadStore(context: Context) : SQLiteOpenHelper(context, "com.google.android.datatransport.events", null, 1), UploadEventStore {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, " +
                "next_request_ms INTEGER NOT NULL)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun getDatabase(): SQLiteDatabase = writableDatabase
}
