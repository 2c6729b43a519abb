package app.androidlink.texts

import app.androidlink.MainActivity
import app.androidlink.app.AppContainer
import app.androidlink.flows.StandInLink
import app.androidlink.flows.tap
import app.androidlink.link.StandInUsbManager
import app.androidlink.screenTexts
import app.androidlink.settings.SmsSettings
import app.androidlink.settings.ui.TextsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.Screen

/** The computer's drafts and "to finish" items, kept by TextsLink (texts.json) and listed back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class TextDeskTest {
    /** A stand-in link whose phone has the texts permissions and "Texts on Mac" on. */
    private fun textsOnTheMac() = StandInLink().also { link ->
        shadowOf(link.app).grantPermissions(*SmsSettings.REQUIRED_PERMISSIONS)
        @Suppress("UNCHECKED_CAST")
        (link.container.smsSettings.textsOnMacFlow as MutableStateFlow<Boolean>).value = true
    }

    @Test
    fun aDraftAndAToFinishItemAreListedAndKeptAcrossARestart() {
        val link = textsOnTheMac()
        link.up()
        val now = System.currentTimeMillis()
        assertTrue(link.mac.send("msg.draft", """{"draft":{"id":"sms/7","title":"Ada","text":"See you at 8","updated":$now}}"""))
        // A delete the phone cannot do itself stays to finish in its texts app; every computer hears of it.
        assertTrue(link.mac.send("msg.delete", """{"id":"sms/7","messages":[{"text":"Old news","time":1000,"id":"sms:3"}],"title":"Ada"}"""))
        val item = link.awaitMessage("msg.tofinish")?.body?.get("items")?.jsonArray?.single()?.jsonObject
        assertEquals("sms/7", item?.get("conversation")?.jsonPrimitive?.content)

        assertTrue(link.mac.send("msg.drafts", """{"drafts":[]}"""))
        assertEquals("See you at 8", link.awaitMessage("msg.drafts")?.body?.get("drafts")?.jsonArray?.single()?.jsonObject?.get("text")?.jsonPrimitive?.content)
        assertTrue(link.mac.send("msg.tofinish", """{"items":[]}"""))
        assertEquals(item, link.awaitMessage("msg.tofinish")?.body?.get("items")?.jsonArray?.single())
        link.down()

        // The part starts again (a new process): it reads both back from its file.
        val desk = AppContainer(link.app).syncManager.stateFlow.value
        assertEquals(listOf("See you at 8"), desk.drafts.map { it.text })
        assertEquals(listOf("Old news"), desk.toFinish.single().messages.map { it.text })
    }

    @Test
    fun theTextsScreenListsTheKeptItemsFinishOpensTheTextsAppAndKeepOrDiscardReachesTheComputer() {
        val link = textsOnTheMac()
        link.up()
        assertTrue(link.mac.send("msg.draft", """{"draft":{"id":"sms/7","title":"Ada","text":"See you at 8","updated":${System.currentTimeMillis()}}}"""))
        assertTrue(link.mac.send("msg.delete", """{"id":"sms/7","messages":[{"text":"Old news","time":1000,"id":"sms:3"}],"title":"Ada","address":"+15550100"}"""))
        link.awaitMessage("msg.tofinish")
        val presenter = link.container.textsPresenter
        assertTrue(link.waitFor { presenter.uiState.value.drafts.map { it.body } == listOf("See you at 8") && presenter.uiState.value.toFinish.size == 1 })
        val item = presenter.uiState.value.toFinish.single()
        assertEquals("Ada" to "Old news", item.person to item.body)

        // Finish opens the conversation in the texts app.
        presenter.onEvent(TextsEvent.Finish(item.id))
        assertEquals("sms:+15550100", shadowOf(link.app).nextStartedActivity?.data?.toString())
        // Keep takes the item off, here and on the computer.
        presenter.onEvent(TextsEvent.Keep(item.id))
        assertEquals(0, link.awaitMessage("msg.tofinish")?.body?.get("items")?.jsonArray?.size)
        assertTrue(link.waitFor { presenter.uiState.value.toFinish.isEmpty() })
        // A draft discarded on the texts screen reaches the computer empty and leaves the screen.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val window = Robolectric.buildActivity(MainActivity::class.java).create()
        window.get().navigator.navigate(Screen.Texts)
        window.start().postCreate(null).resume().visible()
        assertTrue(link.waitFor { "Discard" in screenTexts(window.get()) })
        tap(window.get(), "Discard")
        assertEquals("", link.awaitMessage("msg.draft")?.body?.get("draft")?.jsonObject?.get("text")?.jsonPrimitive?.content)
        assertTrue(link.waitFor { presenter.uiState.value.drafts.isEmpty() })
        window.pause().stop().destroy()
        link.down()
    }

    @Test
    fun theHomeCountsTheItemsLeftToFinish() {
        val link = textsOnTheMac()
        app.androidlink.onboarded()
        link.up()
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(link.waitFor { "Texts" in screenTexts(window) })
        assertTrue(link.mac.send("msg.delete", """{"id":"sms/7","messages":[{"text":"Old news","time":1000,"id":"sms:3"}],"title":"Ada"}"""))
        // The home's way into the texts names the count, and the pending card shows it.
        assertTrue(screenTexts(window).toString(), link.waitFor { "Texts (1)" in screenTexts(window) && "Texts: 1" in screenTexts(window) })
        link.down()
    }
}
