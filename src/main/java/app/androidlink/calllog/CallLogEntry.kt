package app.androidlink.calllog

import calls.PhoneNumber

/**
 * One call-log row: [type] is CallLog.Calls.TYPE, [date] OS epoch ms, [duration] seconds.
 */
data class CallLogEntry(
    val id: Long,
    val number: PhoneNumber,
    val name: String?,
    val type: Int,
    val date: Long,
    val duration: Int,
)
