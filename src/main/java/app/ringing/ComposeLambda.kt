/*
 * Packs several unrelated Compose UI bodies into one callable object: four untyped slots and an
 * integer tag are stored at construction, and invoke switches on the tag, casts each slot to the
 * type its branch expects and draws that UI. The single argument p1 is interpreted per branch as a
 * layout scope, inner padding or a Modifier, and is ignored by branches that do not read it. The
 * branches cover the ringing screen, the pairing screen, a clickable modifier with feedback, the
 * paired device list, the paired devices page, the sound controls, the zoomed remote screen with
 * its cursor, and the account sheet. Slots must hold exactly the types and order the chosen branch
 * casts to, or invoke throws ClassCastException.
 */
package app.ringing

import account.AccountAction
import account.AccountUiState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import app.androidlink.account.ui.AccountSheetContent
import app.androidlink.sound.ui.OptionRow as SoundOutputRow
import components.AppLogo
import components.ButtonTone
import components.ListDivider
import components.LocalClickFeedback
import components.PageContent
import components.PageState
import components.PercentSlider
import components.PillButton
import components.SectionHeader
import components.screenInsets
import connection.ConnectionState
import cursor.RemoteCursor
import design.DesignTokens
import app.ui.theme.Dimens
import design.LocalAppColors
import design.LocalDimens
import design.ScreenInfo
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import paired.PairedDevice
import paired.PairedDeviceRow
import paired.PairedDevicesContent
import paired.PairedDevicesEvent
import paired.PairedDevicesState
import pairing.PairingActions
import pairing.PairingEvent
import pairing.PairingUiState
import pairingscreen.ConnectionStatus
import pairingscreen.DeviceList
import pairingscreen.ModeSwitch
import remote.CursorState
import remote.RemoteScreenState
import resources.*
import volume.MacSoundAction
import qa.MacSoundUiState
import zoom.applyTo

/**
 * Holds the captured values for one UI body; arity picks the branch in invoke, where 0 through 6
 * have their own branches and every other value reaches the account sheet branch.
 */
class ComposeLambda(
    val slotA: Any?,
    val slotB: Any?,
    val slotC: Any?,
    val slotD: Any?,
    val arity: Int,
) {

    /**
     * Builds the sound controls body (tag 5); dimens is accepted but not stored, and the slots
     * receive state, onAction, connection and showOutputs in that order.
     */
    constructor(
        dimens: Dimens,
        state: MacSoundUiState,
        onAction: (MacSoundAction) -> Unit,
        connection: ConnectionState,
        showOutputs: MutableState<Boolean>,
    ) : this(state, onAction, connection, showOutputs, 5)

    /**
     * Builds the paired devices page body (tag 4); the slots are filled in the order dimens, page,
     * devicesState, onEvent, which differs from the parameter order to match the casts in that
     * branch.
     */
    constructor(
        page: PageState,
        dimens: Dimens,
        devicesState: PairedDevicesState,
        onEvent: (PairedDevicesEvent) -> Unit,
    ) : this(dimens, page, devicesState, onEvent, 4)

    /**
     * Builds the clickable modifier body (tag 2); onClick goes to slotC and role to slotD,
     * swapping their parameter order to match that branch's casts.
     */
    constructor(
        interactionSource: MutableInteractionSource,
        label: String,
        role: Role?,
        onClick: () -> Unit,
    ) : this(interactionSource, label, onClick, role, 2)

    @Composable
    operator fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> {
                val dimens = slotA as Dimens
                val screen = slotB as ScreenInfo
                @Suppress("UNCHECKED_CAST")
                val onClick = slotC as () -> Unit
                val ringing = slotD as RingingUiState
                val scope = p1 as BoxWithConstraintsScope
                // The header takes 30 percent of the available height, capped at HeaderMaxHeight;
                // for example a 400dp tall box gives 120dp unless the cap is smaller.
                val headerHeight = min(DesignTokens.HeaderMaxHeight, scope.maxHeight * 0.3f)
                val contentModifier = Modifier
                    .windowInsetsPadding(screenInsets())
                    .padding(dimens.screenPadding)
                // Short and wide screens put header and actions side by side
                if (scope.maxHeight < DesignTokens.CompactHeight && scope.maxWidth > scope.maxHeight) {
                    // Both halves get weight 1f, so header and actions each take half the width.
                    Row(
                        modifier = Modifier.fillMaxSize().then(contentModifier),
                        horizontalArrangement = Arrangement.spacedBy(dimens.screenPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only the header side scrolls, so a header taller than the screen does
                        // not push the actions out of view.
                        Box(
                            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.Center,
                        ) {
                            RingingHeader(ringing, screen, headerHeight)
                        }
                        RingingActions(screen, onClick, Modifier.weight(1f))
                    }
                } else {
                    // The minimum height equal to the box height, combined with SpaceBetween, pins
                    // the header to the top and the actions to the bottom when everything fits;
                    // when content is taller, the column scrolls instead.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = scope.maxHeight)
                            .verticalScroll(rememberScrollState())
                            .then(contentModifier),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        RingingHeader(ringing, screen, headerHeight)
                        RingingActions(screen, onClick, Modifier.padding(top = dimens.screenPadding))
                    }
                }
                // Gives this branch a Unit result so the when expression yields a value for every
                // tag.
                Unit
            }
            1 -> {
                val dimens = slotA as Dimens
                val pairing = slotB as PairingUiState
                @Suppress("UNCHECKED_CAST")
                val onEvent = slotC as (PairingEvent) -> Unit
                val actions = slotD as PairingActions
                // Top padding is left off the column because the logo adds its own top spacing.
                Column(
                    modifier = Modifier.fillMaxSize().padding(
                        start = dimens.contentPadding,
                        end = dimens.contentPadding,
                        bottom = dimens.contentPadding,
                    ),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AppLogo(Modifier.padding(top = dimens.spaceMedium), 152.dp)
                    Text(
                        stringResource(Res.string.pairing_title),
                        Modifier.padding(top = 6.dp),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    ConnectionStatus(pairing)
                    Text(
                        stringResource(Res.string.pairing_description),
                        Modifier.widthIn(max = 360.dp),
                        color = LocalAppColors.current.secondaryText,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    ModeSwitch(pairing.mode, onEvent, Modifier.padding(top = 6.dp))
                    // The weighted spacer takes all leftover height, pushing the device list to
                    // the bottom of the full-size column.
                    Spacer(Modifier.weight(1f))
                    DeviceList(actions, pairing.devices, onEvent, Alignment.CenterHorizontally)
                }
                Unit
            }
            2 -> {
                val interactionSource = slotA as MutableInteractionSource
                val label = slotB as String
                @Suppress("UNCHECKED_CAST")
                val onClick = slotC as () -> Unit
                val role = slotD as Role?
                val modifier = p1 as Modifier
                val feedback = LocalClickFeedback.current
                // Arguments are positional: no indication is drawn, the click is always enabled,
                // and label and role become the accessibility click label and role.
                modifier.clickable(
                    interactionSource,
                    null,
                    true,
                    label,
                    role,
                    {
                        // Feedback runs before the caller's handler and receives the same role, so
                        // it fires even if onClick changes state.
                        feedback.perform(role)
                        onClick()
                    },
                )
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val devices = slotA as List<PairedDevice>
                @Suppress("UNCHECKED_CAST")
                val onOpen = slotB as (PairedDevice) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onRename = slotC as (PairedDevice) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onForget = slotD as (PairedDevice) -> Unit
                SectionHeader(stringResource(Res.string.paired_devices_title))
                Spacer(Modifier.height(LocalDimens.current.spaceLarge))
                // A divider goes only between rows, never above the first; three devices give two
                // dividers, and an empty list shows just the header and spacers.
                devices.forEachIndexed { index, device ->
                    if (index > 0) {
                        ListDivider(null)
                    }
                    PairedDeviceRow(device, onOpen, onRename, onForget)
                }
                Spacer(Modifier.height(LocalDimens.current.spaceSmall))
                Unit
            }
            4 -> {
                val dimens = slotA as Dimens
                val page = slotB as PageState
                val devicesState = slotC as PairedDevicesState
                @Suppress("UNCHECKED_CAST")
                val onEvent = slotD as (PairedDevicesEvent) -> Unit
                val padding = p1 as PaddingValues
                // p1 carries inner padding supplied by the caller, applied after fillMaxSize so
                // the page content stays clear of it.
                PageContent(page, Modifier.fillMaxSize().padding(padding)) {
                    PairedDevicesContent(dimens, devicesState, onEvent)
                }
                Unit
            }
            5 -> {
                val state = slotA as MacSoundUiState
                @Suppress("UNCHECKED_CAST")
                val onAction = slotB as (MacSoundAction) -> Unit
                val connection = slotC as ConnectionState
                @Suppress("UNCHECKED_CAST")
                val showOutputs = slotD as MutableState<Boolean>
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.spaceMedium)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            stringResource(Res.string.mac_sound_title),
                            Modifier.weight(1f),
                            style = MaterialTheme.typography.titleSmall,
                        )
                        val muted = state.isMuted
                        val volume = state.volume
                        // While muted, the status shows the muted text instead of the volume
                        // number.
                        val status = if (muted) {
                            stringResource(Res.string.mac_sound_muted)
                        } else {
                            stringResource(Res.string.mac_sound_volume, volume)
                        }
                        Text(status, style = MaterialTheme.typography.titleMedium)
                    }
                    val muted = state.isMuted
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Icon and label both follow the muted flag, so the button shows what
                        // pressing it will do next.
                        val icon = painterResource(if (muted) Res.drawable.ic_volume_off else Res.drawable.ic_volume_up)
                        val buttonLabel = stringResource(if (muted) Res.string.unmute else Res.string.mute)
                        PillButton(
                            0f,
                            0,
                            200,
                            { onAction(MacSoundAction.ToggleMute(state)) },
                            null,
                            buttonLabel,
                            if (muted) ButtonTone.Primary else ButtonTone.Neutral,
                            icon,
                            connection.isConnected(),
                            false,
                        )
                        PercentSlider(
                            if (muted) 0f else state.volume / 100f,
                            { fraction ->
                                if (connection.isConnected()) {
                                    onAction(MacSoundAction.SetVolume(state, fraction))
                                }
                            },
                            Modifier.weight(1f),
                        )
                    }
                    val output = state.output()
                    // The fixed-volume note appears only when there is an output and it reports it
                    // cannot set volume; with no output nothing is shown.
                    if (output != null && !output.canSetVolume) {
                        Text(
                            stringResource(Res.string.fixed_volume_output),
                            color = LocalAppColors.current.secondaryText,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    val currentOutput = state.output()
                    if (currentOutput != null) {
                        // Remembered without keys, so the same lambda instance is reused across
                        // recompositions and only sets the flag that opens the output list.
                        val onOutputClick: () -> Unit = remember { { showOutputs.value = true } }
                        SoundOutputRow(currentOutput, connection.isConnected(), onOutputClick)
                    }
                }
                Unit
            }
            6 -> {
                val screen = slotA as RemoteScreenState
                @Suppress("UNCHECKED_CAST")
                val onViewportChanged = slotB as (DpSize) -> Unit
                @Suppress("UNCHECKED_CAST")
                val content = slotC as @Composable (Modifier) -> Unit
                val cursor = slotD as CursorState
                val scope = p1 as BoxWithConstraintsScope
                val zoom = screen.zoom
                // Keyed on both dimensions, the effect runs at first composition and again
                // whenever the box size changes, reporting the new viewport size.
                LaunchedEffect(scope.maxWidth, scope.maxHeight) {
                    onViewportChanged(DpSize(scope.maxWidth, scope.maxHeight))
                }
                // Zoom is applied in the graphics layer, so scale and offset change how the
                // content is drawn without re-measuring it.
                content(Modifier.fillMaxSize().graphicsLayer { zoom.applyTo(this) })
                val position = cursor.position
                if (position != null) {
                    val scale = zoom.scale
                    // Cursor position relative to the zoomed viewport, 0..1 on each axis
                    val relativeX = (position.first - zoom.offsetX) * scale
                    val relativeY = (position.second - zoom.offsetY) * scale
                    // The cursor is drawn only inside the visible zoomed area; with offsetX 0.5
                    // and scale 2, a position of 0.6 gives 0.2 and is drawn, while 0.3 gives -0.4
                    // and is hidden.
                    if (relativeX in 0f..1f && relativeY in 0f..1f) {
                        val scaledWidth = scope.maxWidth * scale
                        val frameWidth = cursor.screenWidth
                        var cursorSize: DpSize? = null
                        // A frame width of zero or less skips sizing, which avoids dividing by
                        // zero and falls back to the default cursor size.
                        if (frameWidth > 0) {
                            // Size of one remote pixel on this screen
                            val pixel = scaledWidth / frameWidth
                            // The cursor spans 17 by 23 remote pixels; with a 400dp box, scale 2
                            // and a 1600 pixel frame, one pixel is 0.5dp, giving 8.5dp by 11.5dp.
                            cursorSize = DpSize(pixel * 17f, pixel * 23f)
                        }
                        RemoteCursor(
                            Color.Black,
                            Modifier.offset(scope.maxWidth * relativeX, scope.maxHeight * relativeY),
                            Color.White,
                            cursorSize ?: DesignTokens.CursorSize,
                        )
                    }
                }
                Unit
            }
            else -> {
                // Reached for tag 7 and for any other tag without its own branch.
                val account = slotA as AccountUiState
                @Suppress("UNCHECKED_CAST")
                val onAction = slotB as (AccountAction) -> Unit
                @Suppress("UNCHECKED_CAST")
                val sheetVisible = slotC as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val signOutConfirm = slotD as MutableState<Boolean>
                // Remembered without keys, so dismissing only hides the sheet through the captured
                // state.
                val onDismiss: () -> Unit = remember { { sheetVisible.value = false } }
                // Keyed on onAction so a new handler rebuilds the lambda; the confirmation flag is
                // cleared before SignOut is sent.
                val onSignOut: () -> Unit = remember(onAction) {
                    {
                        signOutConfirm.value = false
                        onAction(AccountAction.SignOut)
                    }
                }
                AccountSheetContent(
                    account,
                    onDismiss,
                    null,
                    { onAction(AccountAction.Manage) },
                    onSignOut,
                )
                Unit
            }
        }
    }
}
