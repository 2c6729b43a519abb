/*
 * One stats record: an id, a type and untyped member values.
 */
package app.db

data class RtcStatsEntry(
    val id: String,
    val type: String,
    val members: Map<*, *>,
)
