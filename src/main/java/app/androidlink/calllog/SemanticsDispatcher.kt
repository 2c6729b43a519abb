package app.androidlink.calllog

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.androidlink.settings.ConversationEntity
import app.androidlink.ui.UiState
import app.call.EndedPhase
import app.call.ViewState
import app.db.Fingerprint
import p2.t_2
import p2.v

/**
 * Function bodies that share one captured string; [clearErrorOnChange] selects the body that runs.
 */
class SemanticsDispatcher(val aspectRatio: String?, val clearErrorOnChange: Int) :
    Function1<Any?, Any?> {
    /**
     * Selectors 0 through 28 each have their own body, and any other value runs the conversation
     * delete. The argument must match the type its branch casts to, or a ClassCastException is
     * thrown.
     */
    override fun invoke(arg: Any?): Any? {
        return when (clearErrorOnChange) {
            // Appends "|" to the captured string, so "abc" becomes "abc|". A null capture is
            // rendered by the template as "null|".
            0 -> og.s_2.v0(arg as String, "$aspectRatio|")
            1 -> v.d(arg as p2.k_2, aspectRatio)
            2 -> v.c(arg as p2.k_2, aspectRatio)
            3 -> v.d(arg as p2.k_2, aspectRatio)
            // The selection takes the captured string as is, so a null capture clears the
            // selection.
            4 -> (arg as UiState).copy(selection = if (aspectRatio == null) null else aspectRatio)
            5 -> {
                // Yields a Boolean: whether the pair's first element has the captured hex.
                val pair = arg as Pair<*, *>
                (pair.first as Fingerprint).hex == aspectRatio
            }
            6 -> v.c(arg as p2.k_2, aspectRatio)
            7 -> v.c(arg as p2.k_2, aspectRatio)
            8 -> v.c(arg as p2.k_2, aspectRatio)
            9 -> v.c(arg as p2.k_2, aspectRatio)
            10 -> v.c(arg as p2.k_2, aspectRatio)
            11 -> v.c(arg as p2.k_2, aspectRatio)
            12 -> v.c(arg as p2.k_2, aspectRatio)
            13 -> v.c(arg as p2.k_2, aspectRatio)
            14 -> v.c(arg as p2.k_2, aspectRatio)
            15 -> v.c(arg as p2.k_2, aspectRatio)
            16 -> v.c(arg as p2.k_2, aspectRatio)
            17 -> v.c(arg as p2.k_2, aspectRatio)
            18 -> v.c(arg as p2.k_2, aspectRatio)
            19 -> {
                val semantics = arg as p2.k_2
                v.c(semantics, aspectRatio)
                v.f(semantics, 5)
                Unit
            }
            20 -> v.c(arg as p2.k_2, aspectRatio)
            21 -> v.d(arg as p2.k_2, aspectRatio)
            22 -> {
                val semantics = arg as p2.k_2
                v.c(semantics, aspectRatio)
                v.f(semantics, 5)
                Unit
            }
            23 -> {
                val semantics = arg as p2.k_2
                v.d(semantics, aspectRatio)
                t_2.s.a(semantics, 0.0f)
                Unit
            }
            24 -> {
                val semantics = arg as p2.k_2
                t_2.j.a(semantics, p2.e_2(1))
                v.d(semantics, aspectRatio)
                Unit
            }
            // Ends the phase with the captured string and empties showInspector in the same copy.
            25 -> (arg as ViewState).copy(
                aspectRatio = EndedPhase(aspectRatio),
                showInspector = emptyList()
            )
            26 -> {
                val semantics = arg as p2.k_2
                v.c(semantics, aspectRatio)
            }
            27 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM conversations WHERE id = ?")
                try {
                    // A null capture throws here, before the query runs; the finally block still
                    // closes the statement.
                    statement.bindText(1, aspectRatio!!)
                    // Column lookups happen before stepping, so a missing column throws even when
                    // no row matches.
                    val idIndex: Int = getColumnIndexOrThrow(statement, "id")
                    val appIndex: Int = getColumnIndexOrThrow(statement, "app")
                    val appNameIndex: Int = getColumnIndexOrThrow(statement, "appName")
                    val titleIndex: Int = getColumnIndexOrThrow(statement, "title")
                    val groupIndex: Int = getColumnIndexOrThrow(statement, "group")
                    val avatarIndex: Int = getColumnIndexOrThrow(statement, "avatar")
                    val lastTimeIndex: Int = getColumnIndexOrThrow(statement, "lastTime")
                    // Only the first matching row is read. No match returns null.
                    if (statement.step()) {
                        val id: String = statement.getText(idIndex)
                        val app: String = statement.getText(appIndex)
                        val appName: String = statement.getText(appNameIndex)
                        val title: String = statement.getText(titleIndex)
                        // The group column is stored as an integer; any nonzero value means true.
                        val group: Boolean = statement.getLong(groupIndex).toInt() != 0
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
                    return null
                } finally {
                    statement.close()
                }
            }
            28 -> {
                val connection = arg as SQLiteConnection
                // Deletes only the messages; the conversation row itself is removed by the else
                // branch in a separate call.
                val statement = connection.prepare("DELETE FROM messages WHERE conversationId = ?")
                try {
                    statement.bindText(1, aspectRatio!!)
                    // One step executes the DELETE. Matching no rows is not an error.
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            else -> {
                val connection = arg as SQLiteConnection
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
