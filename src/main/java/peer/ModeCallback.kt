package peer

import remotecamera.domain.WatchRecord
import java.text.DateFormat
import java.util.Date

/** A watch history row's label: when the watch began, as a short date and time. */
class ModeCallback : (WatchRecord) -> String {
    override fun invoke(record: WatchRecord): String =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(record.startedAt))
}
