package app.androidlink

import app.androidlink.app.AndroidLinkApp
import app.linksettings.LinkSettings
import org.robolectric.RuntimeEnvironment

/** Marks the device onboarding finished, for tests that start where a set-up phone starts: the home screen. */
fun onboarded() {
    (RuntimeEnvironment.getApplication() as AndroidLinkApp).container.settingsStore.update { (it as LinkSettings).copy(onboarded = true) }
}
