/*
 * Drives the about screen and the Terms and Privacy documents inside Robolectric and checks what
 * they show and which intents their links start. Each test builds MainActivity, navigates to
 * Screen.About and calls settle, so frames, snapshot changes and resource loads run before
 * screenTexts reads the semantics tree. A link is clicked by finding a semantics node with an
 * OnClick action in the unmerged tree under the first Compose root, and the started intent is read
 * back from the activity's shadow. installBrowser runs before the activity is built, since the
 * screen offers its web links only when a browser resolves the website.
 */
package app.androidlink.about

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.androidlink.viewTexts
import app.androidlink.MainActivity
import app.androidlink.screenTexts
import app.markdown.blocks.DocumentScreen
import app.markdown.blocks.PolicyDocument
import androidx.compose.material3.MaterialTheme
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import screens.Screen

// Its own sandbox (native graphics), so no earlier test's Compose state is shared.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutScreenTest {
    /** Lets the frames and the resource loads of the screen run. */
    private fun settle() = repeat(10) {
        // State written outside a composition reaches it through the global snapshot's apply notifications.
        Snapshot.sendApplyNotifications()
        // Each of the ten rounds runs the main-looper tasks due within 50 ms and then sleeps 50 ms
        // of real time, so work done off the main thread can post back. That gives about a second
        // in all.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    @Before
    fun resources() {
        // Registers the Compose resources content provider under the app's authority before each
        // test, so Compose resources get an Android context in the sandbox.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
    }

    /** A browser that opens the website: the window offers the about screen's links only then. */
    private fun installBrowser() {
        val packageManager = org.robolectric.RuntimeEnvironment.getApplication().packageManager
        // Adds a resolve entry for a VIEW intent on the website address, so a package manager
        // query for that intent finds one activity.
        shadowOf(packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://website.example")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.browser"; name = "Browser" } },
        )
    }

    @Test
    fun aboutShowsTheVersionAndItsWebsiteButtonOpensTheWebsite() {
        installBrowser()
        // Built with an empty intent, so no launch extras apply. setup() takes the activity
        // through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        activity.navigator.navigate(Screen.About)
        settle()
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Version 1.0.5" in texts)
        assertTrue(texts.toString(), "About version build 1005" in texts)
        assertTrue(texts.toString(), "About licences" in texts)

        // has tells whether a node or any of its descendants carries the text 'About website'.
        // find searches children first, so it returns the deepest node that has an OnClick action
        // and contains that text, and a clickable row wins over its parents.
        fun has(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "About website" } == true || node.children.any(::has)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && has(it) }
        // Each !! makes the test fail if no Compose root, no matching node or no click action is
        // found.
        find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Read straight after the click with no settle, so the test expects the click to start the
        // intent within the same call.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://website.example", opened.dataString)
    }

    @Test
    fun withoutABrowserAboutOffersNoWebsiteOrLicences() {
        // No browser is installed in this test, so the package manager resolves no VIEW intent for
        // the website.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        activity.navigator.navigate(Screen.About)
        settle()
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), "Version 1.0.5" in texts)
        assertTrue(texts.toString(), "About website" !in texts && "About licences" !in texts)
        // The window is compact (AppScreenLambda's LocalIsCompact): the Terms document's toolbar has its back button only.
        assertEquals(1, openTerms(activity).size)
    }

    /**
     * Searches the views depth first for the first one that is a Compose root for tests. Gives
     * null if the tree has none.
     */
    private fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** Opens the Terms document from the about screen's legal line; gives the document's clickable nodes (its toolbar first). */
    private fun openTerms(activity: MainActivity): List<SemanticsNode> {
        // The about screen's legal line reads as a single text, 'Legal terms & Legal privacy'.
        assertTrue(screenTexts(activity).toString(), "Legal terms & Legal privacy" in screenTexts(activity))
        // The line's first link is the Terms title: it opens the Terms document over the screen.
        fun line(node: SemanticsNode): SemanticsNode? = node.takeIf { node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("Legal terms") } == true }
            ?: node.children.firstNotNullOfOrNull(::line)
        // The first node whose text starts with 'Legal terms' is the line. Its clickable children
        // are its links, and exactly two are expected.
        val links = line(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.children.filter { SemanticsActions.OnClick in it.config }
        assertEquals(2, links.size)
        links.first().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // The document opens in a dialog, so it is looked up as the latest dialog Robolectric
        // recorded rather than in the activity's window.
        val document = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(document.isShowing)
        // The line may be composed in the owner activity's window or in the dialog's own one, so
        // the texts of both are searched. The test's activity is used when ownerActivity is null.
        assertTrue("Use the app with your own devices." in screenTexts(document.ownerActivity ?: activity) + viewTexts(document.window!!.decorView))
        fun clickable(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap(::clickable)
        // clickable lists a node before its children, so the returned order follows the tree from
        // the top. That is why the toolbar's buttons come first.
        return clickable(root(document.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun theLegalLineLinksToTheTerms() {
        installBrowser()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        activity.navigator.navigate(Screen.About)
        settle()
        // Where a browser opens it, the document's toolbar (back, share) opens its web address.
        openTerms(activity)[1].config[SemanticsActions.OnClick].action!!.invoke()
        // Index 1 is the second clickable node after the back button. Its click is expected to
        // start a VIEW of the Terms page under the website address.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://website.example/terms", opened.dataString)
    }

    @Test
    fun theTermsAndPrivacyDocumentsShowTheirText() {
        for ((document, title, line) in listOf(
            Triple(PolicyDocument.Terms, "Legal terms", "Use the app with your own devices."),
            Triple(PolicyDocument.Privacy, "Legal privacy", "The phone and the Mac talk to each other directly."),
        )) {
            // A plain ComponentActivity hosts DocumentScreen directly, so the documents are
            // checked without the app's navigation. Each round of the loop builds a fresh
            // activity.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent { MaterialTheme { DocumentScreen(document, {}, Modifier) } }
            settle()
            val texts = screenTexts(activity)
            assertTrue(texts.toString(), title in texts)
            assertTrue(texts.toString(), line in texts)
        }
    }
}
