package app.androidlink.telemetry

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import app.androidlink.MainActivity
import app.androidlink.flows.StandInLink
import app.androidlink.flows.tap
import app.androidlink.screenTexts
import app.linksettings.LinkSettings
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import screens.Screen
import standin.cloud.CloudServer
import standin.google.GoogleAccounts
import telemetry.Telemetry

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class TelemetryTest {
    private val cloud = CloudServer().install()
    private val link = StandInLink()
    /**
     * A getter, so each read goes through the container the link holds at that moment.
     */
    private val analytics get() = link.container.analytics

    /** A text store that refuses every read, as without READ_SMS. */
    class RefusingSmsStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            throw SecurityException("no READ_SMS")
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    /** Signs in; returns the id the analytics service must see: SHA-256("android-link-user:" + uid), 16 bytes, hex. */
    private fun signIn(): String {
        GoogleAccounts.signIn("tess@example.com", "Tess")
        assertTrue(runBlocking { link.container.auth.signIn() })
        // The hash input is the fixed prefix plus the uid the cloud gave the account; the first 16
        // of the 32 digest bytes become 32 hex digits.
        val digest = MessageDigest.getInstance("SHA-256").digest(("android-link-user:" + cloud.uidOf("tess@example.com")).toByteArray())
        val id = digest.copyOf(16).joinToString("") { "%02x".format(it) }
        // Telemetry.enabled and the analytics user id change after sign-in returns, so they are
        // polled.
        assertTrue(link.waitFor { Telemetry.enabled && analytics.userId == id })
        return id
    }

    private fun readTexts() {
        // Registering the refusing provider under the sms authority makes the reader's query throw
        // SecurityException.
        Robolectric.setupContentProvider(RefusingSmsStore::class.java, "sms")
        link.container.smsReader.loadMessages(7, null, 20)
    }

    @Test
    fun aTapAndAnErrorReachTheAnalyticsServiceUnderTheHashedAccountId() {
        val id = signIn()
        // The activity is only created at first, so navigating to Texts happens before it starts
        // and draws.
        val window = Robolectric.buildActivity(MainActivity::class.java).create()
        window.get().navigator.navigate(Screen.Texts)
        window.start().postCreate(null).resume().visible()
        assertTrue(link.waitFor { "Texts on mac" in screenTexts(window.get()) })
        tap(window.get(), "Texts on mac")
        // A tap is logged as a ui_action whose action is the lowercased name of the event it
        // produced.
        val action = analytics.events.last { it.name == "ui_action" }
        assertEquals("textsevent.readingchanged", action.params["action"])
        assertEquals(id, action.userId)

        readTexts()
        val error = analytics.errors.last { it.fields["where"] == "texts.read" }
        assertTrue(error.error is SecurityException)
        val event = analytics.events.last { it.name == "app_error" }
        // The trace is taken out of the params before comparing, and the error is named by its
        // lowercased class name.
        assertEquals("app_error" to mapOf("where" to "texts.read", "error" to "securityexception"), event.name to event.params - "trace")
        assertEquals(id, event.userId)
        window.pause().stop().destroy()
    }

    @Test
    fun withReportsOffNothingIsSent() {
        signIn()
        link.container.settingsStore.update { (it as LinkSettings).copy(shareReports = false) }
        assertTrue(link.waitFor { !Telemetry.enabled })
        // Events from the sign-in are cleared, so only what follows turning reports off counts.
        analytics.events.clear()
        // The presenter event takes the place of the tap, with no screen up.
        link.container.textsPresenter.onEvent(app.androidlink.settings.ui.TextsEvent.ReadingChanged(true))
        readTexts()
        assertEquals(emptyList<Any>(), analytics.events + analytics.errors)
    }

    @Test
    fun aLinkThatOpensIsALinkSessionEvent() {
        link.up()
        // Bringing the link up must log a link_session event whose step is link.opened.
        assertTrue(analytics.events.toString(), link.waitFor { analytics.events.any { it.name == "link_session" && it.params["step"] == "link.opened" } })
        link.down()
    }
}
