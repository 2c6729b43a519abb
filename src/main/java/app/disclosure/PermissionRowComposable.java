/*
 * Composable content for the trailing part of a permission row. In the non-compact layout it shows
 * one header text chosen by whether the status is actionable. In the compact layout it maps the
 * row's exact status to either a header text or a button. Buttons get a PermissionEventCallback
 * remembered in the composition and rebuilt only when onEvent or the row changes, so clicks reach
 * onEvent as Cancel or Fix events. Each branch opens its own replace group so the composer keeps
 * their slots apart.
 */
package app.disclosure;

import format.MessageFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.androidlink.strings.RemoteStrings2;
import app.androidlink.strings.StringResources2;
import app.androidlink.strings.StringResources3;

import androidx.compose.runtime.Composer;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

import app.ui.widgets.ButtonStyle;
import widgets.ButtonTone;
import widgets.ComponentsKt;

// Status text or fix button of one permission row.
public final class PermissionRowComposable implements Function2 {
    /**
     * When false, the row shows only a header text; when true, it branches on the exact status.
     */
    public final boolean compact;
    public final PermissionRow row;
    public final Function1 onEvent;
    /**
     * Width passed to each button this row shows.
     */
    public final float width;

    public PermissionRowComposable(boolean compact, PermissionRow row, Function1 onEvent, float width) {
        this.compact = compact;
        this.row = row;
        this.onEvent = onEvent;
        this.width = width;
    }

    @Override
    public final Object invoke(Object composer_, Object changed) {
        Composer sink = (Composer) composer_;
        int flags = (Integer) changed;
        // Example: flags 6 has low bits 2, so the first argument is false and the composer may
        // skip to the group end. Flags 7 gives 3, and the body runs.
        if (sink.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Success is the default tone; only the non-actionable text clears it to null.
            ButtonTone tone = ButtonTone.Success;
            if (!this.compact) {
                // Outer group of the non-compact path; it and the inner branch group both close
                // after showHeaderText.
                sink.startReplaceGroup(-2067465458);
                String text;
                int textChanged;
                int textDefaults;
                // With the interface default, actionable means the status equals SuspendHandler or
                // CallCommand.
                if (row.status.isActionable()) {
                    sink.startReplaceGroup(-2006353951);
                    text = StringResourcesKt.stringResource((StringResource) RemoteStrings2.settingsLinkedMacs.getValue(), sink, 0);
                    // This is the same flag pair the compact path passes with an explicit tone.
                    // The null-tone branch below uses 0 and 30, as the SmsMmsQueryTask text does.
                    textChanged = 384;
                    textDefaults = 26;
                } else {
                    sink.startReplaceGroup(-2006351254);
                    text = StringResourcesKt.stringResource((StringResource) StringResources3.notActionableLabel.getValue(), sink, 0);
                    textChanged = 0;
                    textDefaults = 30;
                    tone = null;
                }
                // One call after either branch, so both texts share a single call site.
                ComponentsKt.showHeaderText(text, null, tone, null, null, sink, textChanged, textDefaults);
                // Closes the inner branch group and then the outer one; dropping either would
                // leave the composer's groups unbalanced.
                sink.endReplaceGroup();
                sink.endReplaceGroup();
            } else {
                // The compact path opens and at once closes an empty group; each status branch
                // below opens its own.
                sink.startReplaceGroup(-2082193744);
                sink.endReplaceGroup();
                PermissionStatus status = this.row.status;
                // Statuses are checked in this order: SuspendHandler, CallCommand,
                // SmsMmsQueryTask, Companion, EndedCompanion, then FixStatus. Any other status
                // throws.
                if (status.equals(SuspendHandler.INSTANCE)) {
                    sink.startReplaceGroup(-2006345119);
                    // Same text and Success tone as the actionable non-compact case.
                    ComponentsKt.showHeaderText(StringResourcesKt.stringResource((StringResource) RemoteStrings2.settingsLinkedMacs.getValue(), sink, 0), null, tone, null, null, sink, 384, 26);
                    sink.endReplaceGroup();
                } else if (status.equals(CallCommand.INSTANCE)) {
                    sink.startReplaceGroup(-2006341117);
                    // CallCommand gets the Primary tone instead of Success.
                    ComponentsKt.showHeaderText(StringResourcesKt.stringResource((StringResource) RemoteStrings2.remoteStoppedSchedule.getValue(), sink, 0), null, ButtonTone.Primary, null, null, sink, 384, 26);
                    sink.endReplaceGroup();
                } else if (status.equals(SmsMmsQueryTask.INSTANCE)) {
                    sink.startReplaceGroup(-2006337179);
                    // No tone here, with the same 0 and 30 flags as the non-actionable text.
                    ComponentsKt.showHeaderText(StringResourcesKt.stringResource((StringResource) StringResources3.smsMmsQueryLabel.getValue(), sink, 0), null, null, null, null, sink, 0, 30);
                    sink.endReplaceGroup();
                } else {
                    boolean isCompanion = status.equals(Companion.INSTANCE);
                    Function1 onEvent = this.onEvent;
                    float width = this.width;
                    // Marker the remembered slot holds before any value has been stored.
                    Object empty = Composer.Companion.getEmpty();
                    if (isCompanion) {
                        sink.startReplaceGroup(-2006333908);
                        String label = StringResourcesKt.stringResource(StringResources2.getPrimaryString(), sink, 0);
                        // The non-short-circuit | makes both change checks run on every
                        // composition, so the composer's slot sequence stays the same.
                        boolean inputsChanged = sink.changed(onEvent) | sink.changedInstance(row);
                        Object callback = sink.rememberedValue();
                        // Reuses the remembered callback unless onEvent or row changed or nothing
                        // was stored yet.
                        if (inputsChanged || callback == empty) {
                            // Kind 0 makes the click send Cancel for the row's item.
                            callback = new PermissionEventCallback(onEvent, row, 0);
                            sink.updateRememberedValue(callback);
                        }
                        // Companion's button uses the quiet style; the other two buttons use
                        // tonal.
                        ComponentsKt.showButton(width, (Function0) callback, label, ButtonStyle.Quiet, sink, 0);
                        sink.endReplaceGroup();
                    } else {
                        boolean isEnded = status.equals(EndedCompanion.INSTANCE);
                        ButtonStyle tonal = ButtonStyle.Tonal;
                        if (isEnded) {
                            sink.startReplaceGroup(-2006324587);
                            String label = StringResourcesKt.stringResource((StringResource) RemoteStrings2.settingsLinkedMacsNone.getValue(), sink, 0);
                            boolean inputsChanged = sink.changed(onEvent) | sink.changedInstance(row);
                            Object callback = sink.rememberedValue();
                            if (inputsChanged || callback == empty) {
                                // Kind 1 sends Fix, just as kind 2 does.
                                callback = new PermissionEventCallback(onEvent, row, 1);
                                sink.updateRememberedValue(callback);
                            }
                            ComponentsKt.showButton(width, (Function0) callback, label, tonal, sink, 0);
                            sink.endReplaceGroup();
                        } else {
                            // Any status not matched above lands here and throws the error built
                            // by MessageFormat.unknownStateError.
                            if (!(status instanceof FixStatus)) {
                                throw MessageFormat.unknownStateError(-2006346390, sink, false);
                            }
                            sink.startReplaceGroup(-2006314908);
                            StringResource labelRes;
                            // Ordinals follow PermissionActionKind's declaration order:
                            // OpenSystemSettings 0, TurnOn 1, Allow 2, OnMac 3. Reordering the
                            // enum would change which label each action gets.
                            switch (((FixStatus) status).action.ordinal()) {
                                case 0:
                                    labelRes = (StringResource) StringResources3.openSettingsLabel.getValue();
                                    break;
                                case 1:
                                    labelRes = (StringResource) StringResources3.turnOnLabel.getValue();
                                    break;
                                case 2:
                                    labelRes = (StringResource) RemoteStrings2.settingsKeepScreenOnBody.getValue();
                                    break;
                                case 3:
                                    labelRes = (StringResource) StringResources3.onMacLabel.getValue();
                                    break;
                                default:
                                    // Reached only by an action constant that has no case above.
                                    throw new kotlin.NoWhenBranchMatchedException();
                            }
                            String label = StringResourcesKt.stringResource(labelRes, sink, 0);
                            boolean inputsChanged = sink.changed(onEvent) | sink.changedInstance(row);
                            Object callback = sink.rememberedValue();
                            if (inputsChanged || callback == empty) {
                                // Kind 2 sends Fix for the row's item.
                                callback = new PermissionEventCallback(onEvent, row, 2);
                                sink.updateRememberedValue(callback);
                            }
                            ComponentsKt.showButton(width, (Function0) callback, label, tonal, sink, 0);
                            sink.endReplaceGroup();
                        }
                    }
                }
            }
        } else {
            // When skipped, the composer keeps the row's previous output.
            sink.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
