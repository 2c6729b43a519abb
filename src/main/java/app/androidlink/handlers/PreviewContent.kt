/*
 * Holds one function object whose body is picked by the kind value given at construction: nineteen
 * numbered branches plus an else branch. Kinds 0 to 17 read the second and third arguments as a
 * composer and an Int flag word. Kind 18 and every unmatched kind read all three arguments as a
 * scope, a measurable and constraints. Most composable kinds build fixed sample data for the
 * permissions and connection screens, or show themed text, rows and surfaces. Every composable
 * kind calls composer.Q on the branch where its body does not run and returns Unit, while the
 * measure kinds return whatever scope.R gives.
 */
package app.androidlink.handlers

import app.androidlink.permissions.ui.PermissionsUi
import app.androidlink.editor.n0_2
import app.androidlink.editor.q0_2
import app.androidlink.strings.CardStrings
import app.androidlink.strings.HeaderStrings
import app.androidlink.strings.RowStrings
import app.compose.lambdas.PreviewSlots
import app.disclosure.Blocked
import app.disclosure.DeviceAccessItem
import app.disclosure.DeviceAppItem
import app.disclosure.FixAction
import app.disclosure.Granted
import app.disclosure.MacHeader
import app.disclosure.MacPermissionItem
import app.disclosure.NeedsAction
import app.disclosure.NotRequested
import app.disclosure.PerSession
import app.disclosure.PermissionEntry
import app.disclosure.PermissionGroup
import app.disclosure.PermissionsUiState
import app.disclosure.PhoneFeatureItem
import app.disclosure.PhoneHeader
import app.disclosure.PhonePermission
import app.disclosure.ThisMacHeader
import app.disclosure.ThisMacPermissionItem
import app.disclosure.ThisPhoneHeader
import app.disclosure.ThisPhonePermissionItem
import app.ui.theme.AppColors
import app.ui.theme.Shapes
import app.ui.theme.Spacing
import app.ui.theme.ThemeLocals
import access.message.LinkFeature
import app.disclosure.MacPermission
import app.ui.widgets.ListRows
import app.ui.widgets.Surfaces
import app.display2.LinkTransport
import ph.e0_2
import app.androidlink.phonehome.Idle
import app.androidlink.phonehome.KnownMac
import app.androidlink.phonehome.PairedMac
import s0.a4_2
import s0.l3_2
import s0.x2_2
import s0.z3_2
import app.ui.device.ConnectionScreens
import app.ui.device.ConnectionUiState
import y.x0_2

/**
 * Composable lambdas and layout measure blocks used by the previews; [kind] selects which one runs.
 */
class PreviewContent(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Arguments are cast according to kind, so an argument of another type, or null, throws at the
     * matching cast. p1 is ignored by every composable kind except 14.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> {
                val composer = p2 as x0.r_2
                // Worked example: changed 16 masked with 0x11 is 16, so N gets 0 and false.
                // Changed 17 masks to 17, which is not 16, so N gets 1 and true. The same test
                // repeats in kinds 0 to 13 and 15 to 17.
                val changed = p3 as Int
                // Runs the body unless the composer can skip this group.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The text comes from HeaderStrings.sectionTitle through mc.a_2.a0. It is
                    // drawn by l3_2.b with the colors' headerText and the k_3 field of the value
                    // read for a4_2.a. All other optional arguments are left as zero, null or
                    // false.
                    val text = mc.a_2.a0(HeaderStrings.sectionTitle.value as e0_2, composer, 0)
                    val style = (composer.j(a4_2.a) as z3_2).k_3
                    l3_2.b(text, null, (composer.j(ThemeLocals.colors) as AppColors).headerText, 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
                } else {
                    // On this branch only Q is called, so none of the text from this kind's body
                    // runs on this pass.
                    composer.Q()
                }
                Unit
            }
            1 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Same shape as kind 0, but with the row title, the l field of the style value
                    // and rowText as color. The two kinds differ only in those three inputs.
                    val text = mc.a_2.a0(RowStrings.rowTitle.value as e0_2, composer, 0)
                    val style = (composer.j(a4_2.a) as z3_2).l
                    l3_2.b(text, null, (composer.j(ThemeLocals.colors) as AppColors).rowText, 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
                } else {
                    composer.Q()
                }
                Unit
            }
            2 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                // Kinds 2, 12 and 13 have no body. When N returns true nothing is done, otherwise
                // only Q is called, and all three return Unit.
                if (!composer.N(changed and 1, (changed and 0x11) != 16)) {
                    composer.Q()
                }
                Unit
            }
            3 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The labeled row takes the card message as text and fills its two slot
                    // positions with PreviewSlots.cardLeading and cardTrailing. The remaining
                    // optional arguments stay null or false.
                    ListRows.labeledRow(mc.a_2.a0(CardStrings.cardMessage.value as e0_2, composer, 0), null, null, false,
                            null, PreviewSlots.cardLeading, PreviewSlots.cardTrailing, composer, 1769472, 30)
                } else {
                    composer.Q()
                }
                Unit
            }
            4 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The modifier is d.c called with j1.o_2.a and 1.0f. The panel then takes
                    // Shapes.container as its shape and PreviewSlots.stepContent as its content.
                    val modifier = androidx.compose.foundation.layout.d.c(j1.o_2.a, 1.0f)
                    composer.j(ThemeLocals.shapes)
                    Surfaces.panel(modifier, null, Shapes.container, null, PreviewSlots.stepContent, composer, 24582, 10)
                } else {
                    composer.Q()
                }
                Unit
            }
            5 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Sample state with three groups. The first is this Mac with one Granted entry
                    // per MacPermission value. The second is a phone whose header flag is true.
                    // The third is a phone with an empty entry list, which covers a group with no
                    // rows.
                    val thisMac = PermissionGroup(
                            ThisMacHeader,
                            MacPermission.entries.map { PermissionEntry(ThisMacPermissionItem(it), Granted) })
                    val pixel = PhoneHeader("pixel", "Pixel 10 Pro Fold", true)
                    val deviceEntries = listOf(
                            PermissionEntry(DeviceAppItem(), NotRequested),
                            PermissionEntry(DeviceAccessItem(), Blocked))
                    // The phone group lists the two device entries (NotRequested, then Blocked)
                    // first and the five feature entries, all Granted, after them. That gives
                    // seven rows in the order the + concatenation keeps.
                    val featureEntries = listOf(
                            LinkFeature.Mirror,
                            LinkFeature.Camera,
                            LinkFeature.Files,
                            LinkFeature.Notifications,
                            LinkFeature.Input).map { PermissionEntry(PhoneFeatureItem("pixel", it), Granted) }
                    val sidekick = PhoneHeader("sidekick", "Sidekick", false)
                    val state = PermissionsUiState(listOf(
                            thisMac,
                            PermissionGroup(pixel, deviceEntries + featureEntries),
                            PermissionGroup(sidekick, emptyList())))
                    // K() is compared by identity with x0.n_2.a. Only on a match is g0.a_2(19)
                    // built and handed to f0. Otherwise the object K returned is cast to a
                    // one-argument function and used as the fix callback.
                    var onFix: Any? = composer.K()
                    if (onFix === x0.n_2.a) {
                        onFix = g0.a_2(19)
                        composer.f0(onFix)
                    }
                    // Kinds 5, 8, 9 and 10 pass the same trailing arguments (null, 2, false, 3120,
                    // 20). Kinds 6 and 7 pass 0, false, 48, 28 instead.
                    PermissionsUi.PermissionsScreen(state, onFix as (Any?) -> Unit, null, 2, false, composer, 3120, 20)
                } else {
                    composer.Q()
                }
                Unit
            }
            6 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Each PhonePermission value becomes one Granted entry, except ScreenSharing,
                    // which is PerSession. The Mac group below lists every MacPermission value as
                    // Granted, and there is no empty group.
                    val phoneEntries = PhonePermission.entries.map {
                        PermissionEntry(
                                ThisPhonePermissionItem(it),
                                if (it == PhonePermission.ScreenSharing) PerSession else Granted)
                    }
                    val thisPhone = PermissionGroup(ThisPhoneHeader, phoneEntries)
                    val mac = MacHeader("mbp", "MacBook Pro")
                    val macEntries = MacPermission.entries.map { PermissionEntry(MacPermissionItem("mbp", it), Granted) }
                    val state = PermissionsUiState(listOf(thisPhone, PermissionGroup(mac, macEntries)))
                    var onFix: Any? = composer.K()
                    if (onFix === x0.n_2.a) {
                        onFix = g0.a_2(22)
                        composer.f0(onFix)
                    }
                    PermissionsUi.PermissionsScreen(state, onFix as (Any?) -> Unit, null, 0, false, composer, 48, 28)
                } else {
                    composer.Q()
                }
                Unit
            }
            7 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // A mixed sample: two of the four phone rows need an Allow action. The Mac's
                    // camera extension row needs an OnMac action while its other two rows are
                    // Granted.
                    val phoneEntries = listOf(
                            PermissionEntry(ThisPhonePermissionItem(PhonePermission.NotificationAccess), Granted),
                            PermissionEntry(ThisPhonePermissionItem(PhonePermission.Camera), NeedsAction(FixAction.Allow)),
                            PermissionEntry(ThisPhonePermissionItem(PhonePermission.ScreenSharing), PerSession),
                            PermissionEntry(ThisPhonePermissionItem(PhonePermission.Battery), NeedsAction(FixAction.Allow)))
                    val thisPhone = PermissionGroup(ThisPhoneHeader, phoneEntries)
                    val mac = MacHeader("mbp", "MacBook Pro")
                    val macEntries = listOf(
                            PermissionEntry(MacPermissionItem("mbp", MacPermission.ScreenRecording), Granted),
                            PermissionEntry(MacPermissionItem("mbp", MacPermission.Accessibility), Granted),
                            PermissionEntry(
                                    MacPermissionItem("mbp", MacPermission.CameraExtension),
                                    NeedsAction(FixAction.OnMac)))
                    val state = PermissionsUiState(listOf(thisPhone, PermissionGroup(mac, macEntries)))
                    // Each permissions kind builds its callback with a different g0.a_2 argument:
                    // 19, 22, 21, 20, 18, 17 and 16 for kinds 5 to 11. The identity check and f0
                    // step are the same in all of them.
                    var onFix: Any? = composer.K()
                    if (onFix === x0.n_2.a) {
                        onFix = g0.a_2(21)
                        composer.f0(onFix)
                    }
                    PermissionsUi.PermissionsScreen(state, onFix as (Any?) -> Unit, null, 0, false, composer, 48, 28)
                } else {
                    composer.Q()
                }
                Unit
            }
            8 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Only this phone is shown. NotificationAccess and Accessibility need TurnOn,
                    // AllFiles is Granted and ScreenSharing is PerSession.
                    val phoneEntries = listOf(
                            PermissionEntry(
                                    ThisPhonePermissionItem(PhonePermission.NotificationAccess),
                                    NeedsAction(FixAction.TurnOn)),
                            PermissionEntry(ThisPhonePermissionItem(PhonePermission.AllFiles), Granted),
                            PermissionEntry(ThisPhonePermissionItem(PhonePermission.ScreenSharing), PerSession),
                            PermissionEntry(
                                    ThisPhonePermissionItem(PhonePermission.Accessibility),
                                    NeedsAction(FixAction.TurnOn)))
                    val state = PermissionsUiState(listOf(PermissionGroup(ThisPhoneHeader, phoneEntries)))
                    var onFix: Any? = composer.K()
                    if (onFix === x0.n_2.a) {
                        onFix = g0.a_2(20)
                        composer.f0(onFix)
                    }
                    PermissionsUi.PermissionsScreen(state, onFix as (Any?) -> Unit, null, 2, false, composer, 3120, 20)
                } else {
                    composer.Q()
                }
                Unit
            }
            9 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The largest sample has four groups. This Mac has five rows, two of them
                    // needing action. The phone has rows in the NotRequested, PerSession, Granted
                    // and Blocked states. A further device has two feature rows, and a last device
                    // has an empty list.
                    val macEntries = listOf(
                            PermissionEntry(ThisMacPermissionItem(MacPermission.ScreenRecording), Granted),
                            PermissionEntry(
                                    ThisMacPermissionItem(MacPermission.Accessibility),
                                    NeedsAction(FixAction.OpenSystemSettings)),
                            PermissionEntry(ThisMacPermissionItem(MacPermission.Notifications), Granted),
                            PermissionEntry(
                                    ThisMacPermissionItem(MacPermission.CameraExtension),
                                    NeedsAction(FixAction.TurnOn)),
                            PermissionEntry(ThisMacPermissionItem(MacPermission.Finder), Granted))
                    val thisMac = PermissionGroup(ThisMacHeader, macEntries)
                    val pixel = PhoneHeader("pixel", "Pixel 10 Pro Fold", true)
                    val pixelEntries = listOf(
                            PermissionEntry(DeviceAppItem(), NotRequested),
                            PermissionEntry(DeviceAccessItem(), NotRequested),
                            PermissionEntry(PhoneFeatureItem("pixel", LinkFeature.Mirror), PerSession),
                            PermissionEntry(PhoneFeatureItem("pixel", LinkFeature.Camera), Granted),
                            PermissionEntry(PhoneFeatureItem("pixel", LinkFeature.Files), NotRequested),
                            PermissionEntry(PhoneFeatureItem("pixel", LinkFeature.Notifications), Granted),
                            PermissionEntry(PhoneFeatureItem("pixel", LinkFeature.Input), Blocked))
                    // Both later device headers pass false as their third argument, like the empty
                    // device in kind 5, while the phone header passes true.
                    val tab = PhoneHeader("tab", "Galaxy Tab S7", false)
                    val tabEntries = listOf(
                            PermissionEntry(PhoneFeatureItem("tab", LinkFeature.Extend), Granted),
                            PermissionEntry(PhoneFeatureItem("tab", LinkFeature.Files), NotRequested))
                    val secondTab = PhoneHeader("tab2", "Galaxy Tab A7", false)
                    val state = PermissionsUiState(listOf(
                            thisMac,
                            PermissionGroup(pixel, pixelEntries),
                            PermissionGroup(tab, tabEntries),
                            PermissionGroup(secondTab, emptyList())))
                    var onFix: Any? = composer.K()
                    if (onFix === x0.n_2.a) {
                        onFix = g0.a_2(18)
                        composer.f0(onFix)
                    }
                    PermissionsUi.PermissionsScreen(state, onFix as (Any?) -> Unit, null, 2, false, composer, 3120, 20)
                } else {
                    composer.Q()
                }
                Unit
            }
            10 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The state comes ready-made from PermissionsUi.previewState() instead of
                    // being built here.
                    val state = PermissionsUi.previewState()
                    var onFix: Any? = composer.K()
                    if (onFix === x0.n_2.a) {
                        onFix = g0.a_2(17)
                        composer.f0(onFix)
                    }
                    PermissionsUi.PermissionsScreen(state, onFix as (Any?) -> Unit, null, 2, false, composer, 3120, 20)
                } else {
                    composer.Q()
                }
                Unit
            }
            11 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Same state as kind 10. The differences are the g0.a_2 argument, true in the
                    // fifth position, and the last two Int arguments 27696 and 4.
                    val state = PermissionsUi.previewState()
                    var onFix: Any? = composer.K()
                    if (onFix === x0.n_2.a) {
                        onFix = g0.a_2(16)
                        composer.f0(onFix)
                    }
                    PermissionsUi.PermissionsScreen(state, onFix as (Any?) -> Unit, null, 2, true, composer, 27696, 4)
                } else {
                    composer.Q()
                }
                Unit
            }
            12 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (!composer.N(changed and 1, (changed and 0x11) != 16)) {
                    composer.Q()
                }
                Unit
            }
            13 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (!composer.N(changed and 1, (changed and 0x11) != 16)) {
                    composer.Q()
                }
                Unit
            }
            14 -> {
                // Kind 14 is the only composable kind that reads p1, using it as the padding
                // value.
                val padding = p1 as x0_2
                val composer = p2 as x0.r_2
                var changed = p3 as Int
                // If both bits of mask 6 are clear, one of them is set from composer.f(padding): 4
                // when it returns true, 2 when it returns false.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                // Worked example: starting from 16, f false gives 18, which masks with 0x13 to 18,
                // so the check is false. f true gives 20, which masks to 16, so the check is true.
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier chain is built inside out. a_2.h takes d.c and the padding,
                    // i5.v.P adds the value from i5.v.N(composer) with true, and a_2.i then
                    // applies Spacing.screen.
                    val scrolled = i5.v.P(
                            androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.d.c, padding),
                            i5.v.N(composer), true)
                    composer.j(ThemeLocals.spacing)
                    val padded = androidx.compose.foundation.layout.a_2.i(scrolled, Spacing.screen)
                    val measurePolicy = y.q_2.a(y.h_2.c, j1.c_2.y, composer, 0)
                    // This hash of composer.T is the value compared against K() further down.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = j1.a_2.c(padded, composer)
                    val factory = h2.j_2.b
                    // Emits the column node, creating it on first composition and reusing it afterwards.
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    // The measure policy, the local map and the modifier are each passed to
                    // x0.b_2.w with their own h2.j_2 key. The modifier goes last, after the hash
                    // step.
                    x0.b_2.w(h2.j_2.f, measurePolicy, composer)
                    x0.b_2.w(h2.j_2.e, localMap, composer)
                    val setCompositeKeyHash = h2.j_2.g
                    // The hash is written through k.j_2.x when S is true or when K() differs from
                    // it. With S false and an unchanged hash, that call is skipped.
                    if (composer.S || composer.K() != compositeKeyHash) {
                        k.j_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x0.b_2.w(h2.j_2.d, modifier, composer)
                    composer.V(-989775240)
                    // Emits forty text items, indexes 0 through 39, each labeled by v1.f0_2.b from
                    // the index and the "Row " prefix, with every style argument left at its
                    // default.
                    for (row in 0 until 40) {
                        l3_2.b(v1.f0_2.b(row, "Row "), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262142)
                    }
                    // p(false) pairs with the V call made before the loop, and p(true) pairs with
                    // Y. They run innermost first.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                Unit
            }
            15 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The section takes Surfaces.sectionHeader as its first argument and
                    // Surfaces.sectionContent as its content, with the four arguments between them
                    // left null.
                    Surfaces.section(Surfaces.sectionHeader, null, null, null, null, Surfaces.sectionContent, composer,
                            196614, 30)
                } else {
                    composer.Q()
                }
                Unit
            }
            16 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The connection state holds one paired computer with a relayed transport and
                    // one known computer in the Idle state. Its third argument is null.
                    val pairedMac = PairedMac("Taylor Quinn's MacBook Air", LinkTransport.Relayed)
                    val macs = listOf(KnownMac("bb00000000000002", "Studio iMac", Idle, null, null, null, 504))
                    val state = ConnectionUiState(pairedMac, macs, null)
                    // The sentinel is read once. Each of the three callbacks is checked against it
                    // in its own K() and f0 step, so each x2_2(11) object is created only when its
                    // own K() call returns the sentinel.
                    val empty = x0.n_2.a
                    var first: Any? = composer.K()
                    if (first === empty) {
                        first = x2_2(11)
                        composer.f0(first)
                    }
                    val onFirst = first as () -> Unit
                    var second: Any? = composer.K()
                    if (second === empty) {
                        second = x2_2(11)
                        composer.f0(second)
                    }
                    val onSecond = second as () -> Unit
                    var third: Any? = composer.K()
                    if (third === empty) {
                        third = x2_2(11)
                        composer.f0(third)
                    }
                    // onFirst and onSecond fill the second and third positions and the third
                    // callback the eighth. Every other optional callback is null.
                    ConnectionScreens.ConnectionScreen(state, onFirst, onSecond, null, null, null, null,
                            third as () -> Unit, null, null, null, null, null, composer, 12583344, 8056)
                } else {
                    composer.Q()
                }
                Unit
            }
            17 -> {
                val composer = p2 as x0.r_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // ConnectionScreens.systemBarsPreview is placed inside Surfaces.frame with d.c
                    // as modifier and false as the second argument.
                    Surfaces.frame(androidx.compose.foundation.layout.d.c, false, ConnectionScreens.systemBarsPreview,
                            composer, 390, 2)
                } else {
                    composer.Q()
                }
                Unit
            }
            18 -> {
                val scope = p1 as q0_2
                val measurable = p2 as n0_2
                val constraints = p3 as e3.a_2
                // In this measure block, the inset comes from scope.S on t0.b_2.a. Twice the inset
                // is passed to e3.b_2.i as the second of three values, after constraints.a and
                // before 0.
                val inset = scope.S(t0.b_2.a)
                val value = constraints.a
                val doubled = inset * 2
                val placeable = measurable.e(e3.b_2.i(value, doubled, 0))
                val height = placeable.n_3
                // The reported width removes both insets from the measured width, while the height
                // is kept. With an inset of 8, a placeable 200 wide reports width 184.
                val width = placeable.m - doubled
                val placement = t0.a_2(inset, 1, placeable)
                // scope.R receives the width, the height, an empty map and the placement built
                // from the inset and 1. Its result is what invoke returns for this kind.
                scope.R(width, height, emptyMap(), placement)
            }
            else -> {
                // This branch handles kind 19 and every value not matched above, negative kinds
                // included. It repeats kind 18 along the other axis: t0.b_2.b instead of t0.b_2.a,
                // doubled as the third value to e3.b_2.i, and 0 for t0.a_2.
                val scope = p1 as q0_2
                val measurable = p2 as n0_2
                val constraints = p3 as e3.a_2
                val inset = scope.S(t0.b_2.b)
                val value = constraints.a
                val doubled = inset * 2
                val placeable = measurable.e(e3.b_2.i(value, 0, doubled))
                // Worked example: an inset of 6 and a placeable 100 high report a height of 88,
                // with the width passed through unchanged.
                val height = placeable.n_3 - doubled
                val width = placeable.m
                val placement = t0.a_2(inset, 0, placeable)
                scope.R(width, height, emptyMap(), placement)
            }
        }
}
