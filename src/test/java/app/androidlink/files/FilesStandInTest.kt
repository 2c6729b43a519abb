/*
 * Runs the files feature end to end over StandInLink's USB connection. The peer sends files.* JSON
 * messages and binary frames on channel 5, and the tests check the replies, the bytes on disk and
 * the refusals. Each test grants or withdraws the manage_external_storage app op and prepares
 * folders under external storage before bringing the link up. The After hook takes the link down.
 * Data frames begin with four bytes carrying the request id, which ties them to their read, write
 * or thumbnail.
 */
package app.androidlink.files

import android.app.Notification
import android.app.NotificationManager
import android.os.Environment
import app.androidlink.R
import app.androidlink.flows.StandInLink
import app.androidlink.link.StandInUsbManager
import java.io.File
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stand-in computer browses and edits a folder tree on the phone's storage over USB. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class FilesStandInTest {
    /**
     * Each test gets its own StandInLink. app, container and mac are getters, so they always reach
     * this link's current objects.
     */
    private val link = StandInLink()
    private val app get() = link.app
    private val container get() = link.container
    private val mac get() = link.mac
    /**
     * Read on every access, after the Before hook has added the "emulated" volume.
     */
    private val sdcard get() = Environment.getExternalStorageDirectory()

    @Before
    fun externalStorage() {
        // Environment.isExternalStorageManager() looks at the first external volume.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
    }

    @After
    fun unplug() = link.down()

    /** Grants or takes away "All files access" (the app op behind Environment.isExternalStorageManager). */
    private fun allFilesAccess(granted: Boolean) = shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
        "android:manage_external_storage", app.applicationInfo.uid, app.packageName,
        if (granted) android.app.AppOpsManager.MODE_ALLOWED else android.app.AppOpsManager.MODE_ERRORED,
    )

    /**
     * Produces bytes 0..2 as zero, byte 3 as the id, then the data. For example, id 2 with "phone"
     * gives 9 bytes. toByte keeps the low 8 bits, so the prefix as written carries ids 0–255.
     */
    private fun prefixed(id: Int, data: ByteArray) = byteArrayOf(0, 0, 0, id.toByte()) + data

    @Test
    fun theComputerListsReadsAndWritesPhoneFiles() {
        allFilesAccess(true)
        File(sdcard, "Projects/drafts").mkdirs()
        File(sdcard, "Projects/notes.txt").writeText("hello phone")
        link.up()

        // send reports whether the message was handed to the link, and the reply is then awaited
        // by its type.
        assertTrue(mac.send("files.list", """{"id":1,"path":"/sdcard/Projects"}"""))
        val listing = mac.awaitMessage("files.listing")!!.body
        assertEquals(1, listing["id"]!!.jsonPrimitive.int)
        val entries = listing["entries"]!!.jsonArray.map { it.jsonObject }
        // Compared as lists, so order counts. "drafts" comes before "notes.txt" both by name and
        // as folder before file.
        assertEquals(listOf("drafts", "notes.txt"), entries.map { it["name"]!!.jsonPrimitive.content })
        assertEquals(listOf("folder", "file"), entries.map { it["kind"]!!.jsonPrimitive.content })
        // "hello phone" is 11 bytes long.
        assertEquals(11L, entries[1]["size"]!!.jsonPrimitive.long)
        // The modified time goes in seconds.
        assertEquals(File(sdcard, "Projects/notes.txt").lastModified() / 1000, entries[1]["modified"]!!.jsonPrimitive.long)

        // Offset 6 skips "hello ", and length 100 runs past the end, so only the remaining 5 bytes
        // "phone" come back. single also requires exactly one channel-5 frame at this point.
        assertTrue(mac.send("files.read", """{"id":2,"path":"/sdcard/Projects/notes.txt","offset":6,"length":100}"""))
        assertEquals(2, mac.awaitMessage("files.done")!!.body["id"]!!.jsonPrimitive.int)
        assertArrayEquals(prefixed(2, "phone".toByteArray()), mac.frames.single { it.channel == 5 }.data)

        // Size 10 is declared up front. The two 5-byte frames "from " and "Mac!!" add up to it,
        // and files.done for id 3 is awaited after both are sent.
        assertTrue(mac.send("files.write", """{"id":3,"path":"/sdcard/Projects/drafts/new.txt","offset":0,"size":10}"""))
        assertTrue(mac.sendFrame(5, prefixed(3, "from ".toByteArray())))
        assertTrue(mac.sendFrame(5, prefixed(3, "Mac!!".toByteArray())))
        // The received messages serve as the failure text, so a timeout prints everything the peer
        // got.
        assertEquals(mac.received.toString(), 3, mac.awaitMessage("files.done")?.body?.get("id")?.jsonPrimitive?.int)
        assertEquals("from Mac!!", File(sdcard, "Projects/drafts/new.txt").readText())

        // A picture's thumbnail comes on the files channel, then files.done.
        File(sdcard, "Projects/shot.png").outputStream().use { android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(mac.send("files.thumbnail", """{"id":9,"path":"/sdcard/Projects/shot.png","size":10}"""))
        assertEquals(mac.received.toString(), 9, mac.awaitMessage("files.done")?.body?.get("id")?.jsonPrimitive?.int)
        // The last channel-5 frame must hold more than the 4 prefix bytes, and byte 3 must be 9,
        // the thumbnail request's id.
        assertTrue(mac.frames.last { it.channel == 5 }.data.let { it.size > 4 && it[3] == 9.toByte() })

        // The listed folder is watched: changes in it (the observer's events) reach the Mac as one batch.
        assertTrue(link.waitFor(5_000) { "/sdcard/Projects" in container.storageAccess.hub.extra })
        val observer = container.storageAccess.hub.extra["/sdcard/Projects"]!!
        // onEvent is called directly, so two changes are reported without touching the disk. They
        // arrive as a single files.changed naming the folder once, and the 1 s wait below shows no
        // second message follows.
        observer.onEvent(android.os.FileObserver.CREATE, "a.txt")
        observer.onEvent(android.os.FileObserver.DELETE, "b.txt")
        val changed = mac.awaitMessage("files.changed")!!.body["folders"]!!.jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content }
        assertEquals(listOf("/sdcard/Projects"), changed)
        assertEquals(null, mac.awaitMessage("files.changed", 1_000))
    }

    @Test
    fun pathsOutsideTheSandboxOrProtectedAreRefused() {
        allFilesAccess(true)
        link.up()
        val reasons = mutableListOf<String>()
        // Each entry packs "type","escaped body" into one string. The split below cuts at the
        // first "," between the quoted parts, strips the outer quotes and turns \" back into ".
        // For example, entry 4 yields files.list and {"id":4,"path":"/data/data"}. The paths cover
        // a path outside storage, a .. climb out of it, and two protected places inside it, and
        // all four must be "denied".
        for ((id, request) in listOf(
            4 to """"files.list","{\"id\":4,\"path\":\"/data/data\"}"""",
            5 to """"files.read","{\"id\":5,\"path\":\"/sdcard/../data/x\",\"offset\":0,\"length\":1}"""",
            6 to """"files.mkdir","{\"id\":6,\"path\":\"/sdcard/DCIM\"}"""",
            7 to """"files.list","{\"id\":7,\"path\":\"/sdcard/Android/data\"}"""",
        )) {
            val (type, body) = request.split("\",\"", limit = 2).let { it[0].trim('"') to it[1].trimEnd('"').replace("\\\"", "\"") }
            assertTrue(mac.send(type, body))
            val error = mac.awaitMessage("files.error")!!.body
            assertEquals(id, error["id"]!!.jsonPrimitive.int)
            reasons += error["reason"]!!.jsonPrimitive.content
        }
        assertEquals(List(4) { "denied" }, reasons)
        // DCIM may already exist, but the refused mkdir must have left nothing inside it.
        assertTrue(!File(sdcard, "DCIM").exists() || File(sdcard, "DCIM").list().isNullOrEmpty())

        // A link in storage that leads out of it is not followed.
        val outside = kotlin.io.path.createTempDirectory().toFile().also { File(it, "secret.txt").writeText("x") }
        // A symbolic link inside storage points to a temp folder outside it. Reading through it
        // answers "missing" rather than "denied", so the link is treated as absent.
        java.nio.file.Files.createSymbolicLink(File(sdcard, "out").toPath(), outside.toPath())
        assertTrue(mac.send("files.read", """{"id":9,"path":"/sdcard/out/secret.txt","offset":0,"length":1}"""))
        assertEquals("missing", mac.awaitMessage("files.error")!!.body["reason"]!!.jsonPrimitive.content)

        // Without all-files access the request is answered "access" and the prompt notification shows.
        allFilesAccess(false)
        assertTrue(mac.send("files.list", """{"id":8,"path":"/sdcard"}"""))
        assertEquals("access", mac.awaitMessage("files.error")!!.body["reason"]!!.jsonPrimitive.content)
        val manager = app.getSystemService(NotificationManager::class.java)
        // The prompt is looked up by notification id 6 in the shadow's posted notifications.
        val prompt = shadowOf(manager).getNotification(6)
        assertEquals(app.getString(R.string.files_access_title), prompt.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
