/*
 * Forwards every SqlStatement bind, clear and close call unchanged to the wrapped SQLiteProgram,
 * keeping each index and value as given.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram

import app.db2.SqlStatement

/** Adapter so bindings issued on [SqlStatement] reach the wrapped [SQLiteProgram]. */
open class SqliteProgramBinder(
    val delegate: SQLiteProgram,
) : SqlStatement {
    /**
     * Indexes are 1-based, as SQLiteProgram expects. The overrides are final, so a subclass cannot
     * reroute a binding.
     */
    final override fun bindBlob(index: Int, value: ByteArray): Unit = delegate.bindBlob(index, value)

    final override fun bindDouble(index: Int, value: Double): Unit = delegate.bindDouble(index, value)

    final override fun bindLong(index: Int, value: Long): Unit = delegate.bindLong(index, value)

    final override fun bindNull(index: Int): Unit = delegate.bindNull(index)

    final override fun bindString(index: Int, value: String): Unit = delegate.bindString(index, value)

    final override fun clearBindings(): Unit = delegate.clearBindings()

    /**
     * This closes the delegate program itself.
     */
    final override fun close(): Unit = delegate.close()
}
