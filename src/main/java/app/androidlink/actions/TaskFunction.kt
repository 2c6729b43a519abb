/*
 * Runs one of three one-argument tasks chosen by arity: a snapshot make-current and restore step,
 * inserting the held collection into a list, and a query for a conversation's newest messages.
 * limit is the insert index for one task and the row cap for the query.
 */
package app.androidlink.actions

import common.Helpers
import model.Message
import prefetch.PrefetchRequest
import snapshotops.SnapshotOps
import sqlite.DbConnection

class TaskFunction(
    @JvmField val limit: Int,
    @JvmField val arity: Int,
    @JvmField val impl: Any?,
) : Function1<Any?, Any?> {
    constructor(limit: Int, impl: Collection<*>) : this(limit, 1, impl)

    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> {
            impl as GridScrollState
            p1 as PrefetchRequest
            val snapshot = SnapshotOps.currentOrNull()
            val observer = snapshot?.readObserver()
            SnapshotOps.restore(snapshot, SnapshotOps.makeCurrent(snapshot), observer)
            Unit
        }
        // addAll returns its Boolean. A list [a, b] with limit 1 and impl [x] becomes [a, x, b]; a
        // limit past the list size throws IndexOutOfBoundsException.
        1 -> (p1 as MutableList<Any?>).addAll(limit, impl as Collection<Any?>)
        else -> {
            val conversationId = impl as String
            val count = limit
            val connection = p1 as DbConnection
            // Rows come newest first, with id breaking ties on equal time, and at most count rows
            // are returned; SQLite treats a negative LIMIT as no limit.
            val statement = connection.prepare("SELECT * FROM messages WHERE conversationId = ? ORDER BY time DESC, id DESC LIMIT ?")
            val list: ArrayList<Message>
            try {
                statement.bindText(1, conversationId)
                statement.bindLong(2, count.toLong())
                val idIndex = Helpers.columnIndexOrThrow(statement, "id")
                val conversationIdIndex = Helpers.columnIndexOrThrow(statement, "conversationId")
                val senderIndex = Helpers.columnIndexOrThrow(statement, "sender")
                val textIndex = Helpers.columnIndexOrThrow(statement, "text")
                val timeIndex = Helpers.columnIndexOrThrow(statement, "time")
                val fromMeIndex = Helpers.columnIndexOrThrow(statement, "fromMe")
                list = ArrayList()
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val conversation = statement.getText(conversationIdIndex)
                    val sender = if (statement.isNull(senderIndex)) null else statement.getText(senderIndex)
                    val text = statement.getText(textIndex)
                    val time = statement.getLong(timeIndex)
                    // fromMe is stored as an integer, and any non-zero value reads as true.
                    val fromMe = statement.getLong(fromMeIndex).toInt() != 0
                    list.add(Message(id, conversation, sender, text, time, fromMe))
                }
            } finally {
                statement.close()
            }
            list
        }
    }
}
