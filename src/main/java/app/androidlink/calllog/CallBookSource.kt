/*
 * Loads the device's address book and recent call history through the ContentResolver and watches
 * both providers for changes. loadContacts and loadCallLog each build a projection and query
 * arguments, then pass a row mapper to queryRows, which walks the cursor and drops rows the mapper
 * rejects. Both mappers share getPhoneLabel, which works only because both projections put the
 * number type at index 3 and the custom label at index 4. registerObservers swaps any earlier
 * observers for a new pair, one for calls and one for contacts, all delivered through the given
 * handler.
 */
package app.androidlink.calllog

import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.CallLog
import android.provider.ContactsContract
import android.util.Base64
import android.util.Log
import calls.PhoneNumber
import calls.Supplier
import java.io.ByteArrayOutputStream
import java.io.IOException

// Reads address book contacts and call history via ContentResolver and
// observes both for changes.
class CallBookSource(private val context: Application, private val handler: Handler) {
    private val resolver: ContentResolver = context.contentResolver
    private var observers: List<ChangeObserver> = emptyList()
    var state: CallBookState? = null
    var contactsPending = false
    var callsPending = false

    // Address book contacts, one entry per contact id with all of its numbers.
    @Throws(IOException::class)
    fun loadContacts(): ArrayList<Supplier> {
        val rows = queryRows(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.CommonDataKinds.Phone.STARRED,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
            ),
            Bundle().apply { putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) },
            ::contactRow
        )
        // groupBy keeps keys in first-seen order, so contacts come out sorted by display name, as
        // the query requested; each group's name, favorite flag and photo come from its first row.
        return rows.groupBy { it.id }.map { (id, group) ->
            val first = group.first()
            // Keep the first number for each set of trailing nine digits,
            // ignoring how the number is formatted.
            val numbers = group.map { it.number }.distinctBy { number -> number.value.filter { it.isDigit() }.takeLast(9) }
            Supplier(
                id, first.name, numbers,
                first.favorite,
                first.photo?.let { uri ->
                    runCatching {
                        // Any failure in opening, decoding, cropping or encoding makes the photo
                        // null instead of failing the whole load; a null stream or an undecodable
                        // image also gives null.
                        resolver.openInputStream(Uri.parse(uri))?.use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }?.let { bitmap ->
                            val size = minOf(bitmap.width, bitmap.height)
                            // Centered square crop: a 200x120 image gives size 120 and offsets
                            // (40, 0).
                            val square = Bitmap.createBitmap(
                                bitmap,
                                (bitmap.width - size) / 2,
                                (bitmap.height - size) / 2,
                                size,
                                size
                            )
                            // Only larger squares are shrunk to 96x96; smaller ones keep their
                            // size.
                            val scaled = if (size > 96) Bitmap.createScaledBitmap(square, 96, 96, true) else square
                            val output = ByteArrayOutputStream()
                            scaled.compress(Bitmap.CompressFormat.JPEG, 80, output)
                            // NO_WRAP gives a single line of Base64 with no line breaks.
                            Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
                        }
                    }.getOrNull()
                }
            )
        }.toCollection(ArrayList())
    }

    // Localized label for the phone type and custom label in columns 3 and 4,
    // or null when it is blank.
    fun getPhoneLabel(cursor: Cursor): String? {
        // Column 3 holds TYPE for contacts and CACHED_NUMBER_TYPE for calls; a null type skips the
        // lookup, and the label in column 4 is used when the type is custom.
        if (!cursor.isNull(3)) {
            val local = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                context.resources, cursor.getInt(3), cursor.getString(4)
            )?.toString()
            if (!local.isNullOrBlank()) return local
        }
        return null
    }

    private fun contactRow(cursor: Cursor): ContactRow? {
        // A row without a number gives null, and queryRows skips it.
        val number = cursor.getString(2) ?: return null
        // Indexes follow the projection in loadContacts: id, name (empty when null), number, type
        // and label via getPhoneLabel, STARRED (any nonzero value means favorite) and the photo
        // thumbnail URI.
        return ContactRow(
            cursor.getLong(0),
            cursor.getString(1).orEmpty(),
            PhoneNumber(number, getPhoneLabel(cursor)),
            cursor.getInt(5) != 0,
            cursor.getString(6)
        )
    }

    private fun callRow(cursor: Cursor): Any? {
        val number = cursor.getString(1) ?: return null
        // Indexes follow the projection in loadCallLog: id, number, cached name (may be null),
        // call type, date and duration; columns 3 and 4 are read through getPhoneLabel.
        return CallLogEntry(
            cursor.getLong(0),
            PhoneNumber(number, getPhoneLabel(cursor)),
            cursor.getString(2),
            cursor.getInt(5),
            cursor.getLong(6),
            cursor.getInt(7)
        )
    }

    @Throws(IOException::class)
    fun <T> queryRows(uri: Uri, columns: Array<String>, bundle: Bundle, mapper: (Cursor) -> T?): List<T> {
        try {
            // The list is returned from inside use, so the cursor is closed before the method
            // returns; a null cursor falls through to the empty list.
            resolver.query(uri, columns, bundle, null)?.use { cursor ->
                return buildList {
                    while (cursor.moveToNext()) {
                        mapper(cursor)?.let { add(it) }
                    }
                }
            }
        } catch (error: SecurityException) {
            Log.i("AndroidCallBook", "Can't read $uri: ${error.message}")
        }
        return emptyList()
    }

    @Throws(IOException::class)
    fun loadCallLog(): Any =
        queryRows(
            CallLog.Calls.CONTENT_URI,
            arrayOf(
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.CACHED_NUMBER_TYPE,
                CallLog.Calls.CACHED_NUMBER_LABEL,
                CallLog.Calls.TYPE,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION
            ),
            Bundle().apply {
                // Newest calls first, capped at 200 rows.
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(CallLog.Calls.DATE))
                putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                putInt(ContentResolver.QUERY_ARG_LIMIT, 200)
            },
            ::callRow
        )

    fun registerObservers(callback: (Boolean, Any) -> Unit) {
        // Earlier observers are removed first, so repeated calls never leave duplicate
        // registrations.
        observers.forEach { resolver.unregisterContentObserver(it) }
        observers =
            listOf(CallLog.Calls.CONTENT_URI to true, ContactsContract.Contacts.CONTENT_URI to false)
                .mapNotNull { (uri, calls) ->
                    val observer = ChangeObserver(calls, this, callback, handler)
                    // Descendant URIs also notify; a registration that throws is left out of the
                    // list, so it is never unregistered later.
                    runCatching { resolver.registerContentObserver(uri, true, observer) }
                        .map { observer }
                        .getOrNull()
                }
    }
}
