/*
 * Feeds the container's call book from a ContentProvider registered under either the contacts or
 * the call-log authority, and checks what loadContacts and loadCallLog return. The provider's
 * Bundle query picks rows by authority, sorts them by the date column when a descending sort is
 * asked for, and honours the limit argument, with 1000 as the default. Rows are arrays in the
 * column order given in the companion comments; MatrixCursor lays them against the projection the
 * call book passes, so the two orders must agree. The five-argument query returns null, so only
 * the Bundle form yields rows.
 */
package app.androidlink.calls

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.CallLog
import android.provider.ContactsContract
import app.androidlink.app.AndroidLinkApp
import app.androidlink.calllog.CallLogEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Recents and contacts as `call.sync` reads them, through the container's call book. */
@RunWith(RobolectricTestRunner::class)
class CallBookTest {
    /** The phone's contacts and call log: rows in the projection's column order. */
    class Provider : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, cancel: CancellationSignal?): Cursor {
            // The call-log authority gets the call rows; any other authority gets the contact
            // rows.
            var rows = if (uri.authority == CallLog.AUTHORITY) calls else contacts
            if (args?.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) {
                // Index 6 is the call rows' date column.
                rows = rows.sortedByDescending { it[6] as Long }
            }
            // addRow needs each row to have as many values as the projection has columns. With a
            // limit of 200 and a descending sort, the 250 calls come back with dates 1_000_249
            // down to 1_000_050.
            return MatrixCursor(projection).apply { rows.take(args?.getInt(ContentResolver.QUERY_ARG_LIMIT, 1000) ?: 1000).forEach(::addRow) }
        }
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Read from the running application's container when the test instance is built.
     */
    private val callBook = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container.callBook

    @Test
    fun contactsKeepOneNumberPerLastNineDigitsAndDropRowsWithoutNumber() {
        Robolectric.setupContentProvider(Provider::class.java, ContactsContract.AUTHORITY)
        val book = callBook.loadContacts()
        // The second contact's row with a null number is dropped, so two names remain.
        assertEquals(listOf("Ada", "Bob"), book.map { it.name })
        // "+1 555 123 4567" and "5551234567" share the last nine digits 551234567, so only the
        // first is kept; "0555 000 111" ends in 555000111 and stays.
        assertEquals(listOf("+1 555 123 4567", "0555 000 111"), book[0].numbers.map { it.value })
        assertEquals(listOf("5550100"), book[1].numbers.map { it.value })
        // A starred value of 1 gives favorite true.
        assertEquals(true, book[0].favorite)
    }

    @Test
    fun recentsAreTheNewest200Calls() {
        Robolectric.setupContentProvider(Provider::class.java, CallLog.AUTHORITY)
        @Suppress("UNCHECKED_CAST")
        val recents = callBook.loadCallLog() as List<CallLogEntry>
        // 250 rows exist, and only 200 come back.
        assertEquals(200, recents.size)
        // The newest call is i = 249: date 1_000_000 + 249, number "555000" + "249".
        assertEquals(1_000_249L, recents.first().date)
        assertEquals("555000249", recents.first().number.value)
    }

    /**
     * Kept in the companion object so that the nested Provider, which Robolectric builds itself,
     * and CallsOverUsbTest read the same rows.
     */
    companion object {
        // contact id, name, number, type, label, starred, photo
        val contacts = listOf<Array<Any?>>(
            arrayOf(1L, "Ada", "+1 555 123 4567", 2, null, 1, null),
            arrayOf(1L, "Ada", "5551234567", 1, null, 1, null),
            arrayOf(1L, "Ada", "0555 000 111", 1, null, 1, null),
            arrayOf(2L, "Bob", null, 2, null, 0, null),
            arrayOf(2L, "Bob", "5550100", 2, null, 0, null),
        )
        // id, number, cached name, number type, label, call type, date, duration
        val calls = (0L until 250L).map { i ->
            arrayOf<Any?>(i, "555000$i", null, null, null, CallLog.Calls.INCOMING_TYPE, 1_000_000L + i, 30)
        }
    }
}
