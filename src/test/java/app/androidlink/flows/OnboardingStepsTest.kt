/*
 * Drives parts of the onboarding in a Robolectric MainActivity. One test sets the link-setup
 * presenter's state straight to the feature setup step, then checks where its taps land: the
 * settings store, and the boot receiver's choice to start nothing. The other installs a
 * CloudServer, prepares a Google account and waits for the account step's sign-in to reach
 * SignedIn and show on screen. Each test builds its StandInLink before the activity and uses its
 * waitFor wherever the UI or the stores change asynchronously.
 */
package app.androidlink.flows

import android.content.Intent
import app.androidlink.MainActivity
import app.androidlink.account.SignedIn
import app.androidlink.link.StandInUsbManager
import app.androidlink.link.adapters.LinkStartReceiver
import app.androidlink.screenTexts
import app.androidlink.strings.SoundStrings
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import standin.google.GoogleAccounts

/** The onboarding's feature setup step and its account step's sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInUsbManager::class])
class OnboardingStepsTest {
    /**
     * Resolves a Compose resource string synchronously, so it can be compared with the texts on
     * screen or tapped by its text.
     */
    private fun text(resource: StringResource) = runBlocking { getString(resource) }

    @Test
    fun theFeatureSetupStepKeepsItsChoicesInTheLinkSettings() {
        val link = StandInLink()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val setup = activity.presenters.linkSetup
        // The linked computer's step, as the onboarding reaches it after pairing.
        setup.state.value = setup.featureSetup(link.mac.asPeer())
        assertTrue(screenTexts(activity).toString(), link.waitFor { "Open at login" in screenTexts(activity) })
        // Both toggles flip away from their defaults, so the wait below expects autoConnect off
        // and useRelay on.
        tap(activity, "Open at login")
        tap(activity, "Use relay")
        // Only the holder is read here; its value is read again inside each wait, so later changes
        // are seen.
        val settings = link.container.settingsStore.current
        assertTrue(link.waitFor { !settings.value.autoConnect && settings.value.useRelay })
        // Open at login off: a reboot leaves the link off.
        shadowOf(link.app).clearStartedServices()
        LinkStartReceiver().onReceive(link.app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(link.app).nextStartedService)
        // The features are kept on continuing, and the permissions they need follow.
        tap(activity, text(app.androidlink.access.ui.featureName("clipboard")))
        tap(activity, text(SoundStrings.summaryAction))
        assertTrue(screenTexts(activity).toString(), link.waitFor { text(SoundStrings.setupTitle) in screenTexts(activity) })
        assertFalse(settings.value.syncClipboard)
    }

    @Test
    fun theAccountStepSignsInThroughTheSignInStandIn() {
        // The finally block signs the account out and closes the server even when an assertion
        // fails, so neither is left for later tests.
        val cloud = CloudServer().install()
        try {
            val link = StandInLink()
            // Prepared before the activity is built, so the sign-in started by the tap can find
            // it.
            GoogleAccounts.signIn("cy@example.com", "Cy")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(screenTexts(activity).toString(), link.waitFor { "Account sign in" in screenTexts(activity) })
            tap(activity, "Account sign in")
            // Sign-in is given an explicit 10_000 wait rather than the default one.
            assertTrue(link.waitFor(10_000) { link.container.auth.state.value is SignedIn })
            // Success on screen means the email shows and the sign-in button has gone.
            assertTrue(screenTexts(activity).toString(), link.waitFor { "cy@example.com" in screenTexts(activity) && "Account sign in" !in screenTexts(activity) })
        } finally {
            GoogleAccounts.signOut()
            cloud.close()
        }
    }
}
