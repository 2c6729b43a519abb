package app.androidlink.strings

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringTablesTest {
    @Test
    fun aHolderEntryReadsItsTextAtItsOffsetInTheTable() {
        // StringResourcesB.stringUpperJ is access_prompt_deny, 42 bytes at offset 3065 of strings_access.
        // The host creates the manifest's providers; this one gives the resource reader its context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val resource = StringResourcesB.stringUpperJ.value as StringResource
        assertEquals("Prompt deny", runBlocking { getString(resource) })
    }
}
