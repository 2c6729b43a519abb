/*
 * Gives each Disclosure a title, a body, a continue-button label and an icon. The title and body
 * `when` blocks list every entry with no else, so adding a Disclosure entry fails to compile until
 * both get a branch. The action label instead sorts entries into a settings-page group and a
 * catch-all. Every text is fetched through a fresh string supplier on each read, and nothing is
 * cached here.
 */
package app.disclosure

import app.androidlink.strings.DevicesDisclosureStrings
import app.androidlink.strings.DisclosureDisplayStrings
import app.androidlink.strings.DndFilesStrings
import app.androidlink.strings.FilesStrings
import app.androidlink.strings.StringEntryFactory
import app.designsystem.icons.Res
import app.designsystem.icons.ic_permission
import disclosure.Disclosure
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * The supplier's result is cast to StringResource, so a supplier that returns any other type
 * throws ClassCastException when the text is read.
 */
private fun text(supplier: Function0<*>): StringResource = supplier.invoke() as StringResource

/** The disclosure's headline. */
val Disclosure.title: StringResource
    get() = when (this) {
        // Each read builds a new supplier and invokes it.
        Disclosure.Phone -> text(DisclosureDisplayStrings(9))
        Disclosure.Texts -> text(DisclosureDisplayStrings(13))
        Disclosure.AllFiles -> text(DevicesDisclosureStrings(27))
        Disclosure.Camera -> text(DisclosureDisplayStrings(3))
        Disclosure.Bluetooth -> text(DisclosureDisplayStrings(1))
        Disclosure.DoNotDisturb -> text(StringEntryFactory(14))
        Disclosure.BatteryExemption -> text(DevicesDisclosureStrings(29))
        // FullScreenIntent and Overlay share this title, and they share a body below as well.
        Disclosure.FullScreenIntent, Disclosure.Overlay -> text(DndFilesStrings(8))
        Disclosure.Accessibility -> text(DevicesDisclosureStrings(25))
        Disclosure.ScreenSharing -> text(DisclosureDisplayStrings(11))
        Disclosure.Cameras -> text(DisclosureDisplayStrings(8))
        // Posting notifications has no text of its own: it shares the notification access one.
        Disclosure.Notifications, Disclosure.NotificationAccess -> text(FilesStrings(4))
    }

/** The disclosure's explanation. */
val Disclosure.body: StringResource
    get() = when (this) {
        Disclosure.Phone -> text(DisclosureDisplayStrings(7))
        Disclosure.Texts -> text(DisclosureDisplayStrings(12))
        Disclosure.AllFiles -> text(DevicesDisclosureStrings(26))
        Disclosure.Camera -> text(DisclosureDisplayStrings(2))
        Disclosure.Bluetooth -> text(DisclosureDisplayStrings(0))
        Disclosure.DoNotDisturb -> text(StringEntryFactory(2))
        Disclosure.BatteryExemption -> text(DevicesDisclosureStrings(28))
        Disclosure.FullScreenIntent, Disclosure.Overlay -> text(StringEntryFactory(26))
        Disclosure.Accessibility -> text(DevicesDisclosureStrings(23))
        Disclosure.ScreenSharing -> text(DisclosureDisplayStrings(10))
        Disclosure.Cameras -> text(DisclosureDisplayStrings(6))
        // Both notification entries share the body too, yet they get different action labels: only
        // NotificationAccess is in the settings-page group.
        Disclosure.Notifications, Disclosure.NotificationAccess -> text(DndFilesStrings(23))
    }

/** The continue button: "open settings" where the next step is a system settings page. */
val Disclosure.actionLabel: StringResource
    get() = when (this) {
        // These seven entries get the settings label. The other seven (Phone, Texts, Camera,
        // Bluetooth, ScreenSharing, Cameras and Notifications) fall to the else branch, as would
        // any entry added later.
        Disclosure.AllFiles, Disclosure.NotificationAccess, Disclosure.DoNotDisturb, Disclosure.BatteryExemption,
        Disclosure.FullScreenIntent, Disclosure.Overlay, Disclosure.Accessibility -> text(FilesStrings(15))
        else -> text(DisclosureDisplayStrings(20))
    }

/** The icon at the top of the disclosure card. */
val Disclosure.icon: DrawableResource get() = Res.drawable.ic_permission
