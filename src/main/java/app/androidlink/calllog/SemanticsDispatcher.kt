/*
 * Runs one of thirty small functions picked by an integer code, each using the same captured
 * nullable string. The functions do one of these jobs: a prefix test, setting Compose
 * accessibility semantics, copying UI or call state, matching a fingerprint, or running a SQLite
 * statement keyed by a conversation id. The code is fixed at construction, so an instance runs the
 * same branch on every call. The argument given to invoke must have the type that branch casts to,
 * or a ClassCastException is thrown. Every branch except the prefix test, the UiState copy and the
 * fingerprint match dereferences the string with !!, so those branches need it non-null.
 */
package app.androidlink.calllog

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.androidlink.settings.ConversationEntity
import app.androidlink.ui.UiState
import app.call.EndedPhase
import app.call.ViewState
import app.db.Fingerprint
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex

/**
 * Function bodies that share one captured string; [clearErrorOnChange] selects the body that runs.
 */
class SemanticsDispatcher(val aspectRatio: String?, val clearErrorOnChange: Int) :
    Function1<Any?, Any?> {
    /**
     * Only the branch for clearErrorOnChange runs. Any code outside 0 to 28, negative codes
     * included, reaches the final branch, which deletes a conversation row.
     */
    override fun invoke(arg: Any?): Any? {
        return when (clearErrorOnChange) {
            // True when arg starts with the captured string followed by a bar. With "abc"
            // captured, "abc|7" matches but "abcd|7" and "abc" do not; a null capture is written
            // into the template as the text null.
            0 -> (arg as String).startsWith("$aspectRatio|")
            // The lambda ends in an assignment, so this branch and the other setter branches
            // return Unit.
            1 -> with(arg as SemanticsPropertyReceiver) { stateDescription = aspectRatio!! }
            2 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            3 -> with(arg as SemanticsPropertyReceiver) { stateDescription = aspectRatio!! }
            // Returns a new UiState whose selection is the captured string, null included; the
            // incoming state object is left as it was.
            4 -> (arg as UiState).copy(selection = if (aspectRatio == null) null else aspectRatio)
            5 -> {
                // Compares the hex of the pair's first element, cast to Fingerprint, with the
                // captured string; the second element is never read.
                val pair = arg as Pair<*, *>
                (pair.first as Fingerprint).hex == aspectRatio
            }
            6 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            7 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            8 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            9 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            10 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            11 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            12 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            13 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            14 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            15 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            16 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            17 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            18 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            // Sets the text as content description and gives the node the image role; branch 22
            // does exactly the same.
            19 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = aspectRatio!!
                semantics.role = Role.Image
                Unit
            }
            20 -> with(arg as SemanticsPropertyReceiver) { contentDescription = aspectRatio!! }
            21 -> with(arg as SemanticsPropertyReceiver) { stateDescription = aspectRatio!! }
            22 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = aspectRatio!!
                semantics.role = Role.Image
                Unit
            }
            23 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.stateDescription = aspectRatio!!
                semantics.traversalIndex = 0.0f
                Unit
            }
            24 -> {
                val semantics = arg as SemanticsPropertyReceiver
                // An assertive live region asks accessibility services to announce changes to this
                // node right away; the state description carries the text announced.
                semantics.liveRegion = LiveRegionMode.Assertive
                semantics.stateDescription = aspectRatio!!
                Unit
            }
            // Ends the phase with the captured string and empties the levels in the same copy.
            25 -> (arg as ViewState).copy(
                phase = EndedPhase(aspectRatio!!),
                levels = emptyList()
            )
            26 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = aspectRatio!!
                Unit
            }
            27 -> {
                val connection = arg as SQLiteConnection
                // Column positions are looked up by name before stepping, so a missing column
                // throws even when no row matches the id.
                val statement = connection.prepare("SELECT * FROM conversations WHERE id = ?")
                try {
                    statement.bindText(1, aspectRatio!!)
                    val idIndex: Int = getColumnIndexOrThrow(statement, "id")
                    val appIndex: Int = getColumnIndexOrThrow(statement, "app")
                    val appNameIndex: Int = getColumnIndexOrThrow(statement, "appName")
                    val titleIndex: Int = getColumnIndexOrThrow(statement, "title")
                    val groupIndex: Int = getColumnIndexOrThrow(statement, "group")
                    val avatarIndex: Int = getColumnIndexOrThrow(statement, "avatar")
                    val lastTimeIndex: Int = getColumnIndexOrThrow(statement, "lastTime")
                    if (statement.step()) {
                        val id: String = statement.getText(idIndex)
                        val app: String = statement.getText(appIndex)
                        val appName: String = statement.getText(appNameIndex)
                        val title: String = statement.getText(titleIndex)
                        // group is stored as an integer, and any nonzero value reads as true, so 2
                        // is true just as 1 is.
                        val group: Boolean = statement.getLong(groupIndex).toInt() != 0
                        // Only the first matching row is read. avatar is the only column checked
                        // for SQL NULL, which becomes a null field instead of text.
                        return ConversationEntity(
                            id = id,
                            app = app,
                            appName = appName,
                            title = title,
                            group = group,
                            avatar = if (statement.isNull(avatarIndex)) null else statement.getText(avatarIndex),
                            lastTime = statement.getLong(lastTimeIndex)
                        )
                    }
                    // An id with no row yields null rather than an exception.
                    return null
                } finally {
                    // Closing in finally releases the statement on every path, including both
                    // returns and any exception from binding or reading.
                    statement.close()
                }
            }
            28 -> {
                val connection = arg as SQLiteConnection
                // Removes every message whose conversationId equals the captured id. One step runs
                // the delete, and finding zero matching rows is not an error.
                val statement = connection.prepare("DELETE FROM messages WHERE conversationId = ?")
                try {
                    statement.bindText(1, aspectRatio!!)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            else -> {
                val connection = arg as SQLiteConnection
                // Deletes the conversation row itself; as in the other database branches, the
                // statement is closed in finally.
                val statement = connection.prepare("DELETE FROM conversations WHERE id = ?")
                try {
                    statement.bindText(1, aspectRatio!!)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
        }
    }
}
