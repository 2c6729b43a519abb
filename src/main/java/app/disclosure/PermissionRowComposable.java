package app.disclosure;

import format.MessageFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.androidlink.strings.RemoteStrings2;
import app.androidlink.strings.StringResources2;
import app.androidlink.strings.StringResources3;

import app.ui.widgets.ButtonStyle;
import widgets.ButtonTone;
import widgets.ComponentsKt;

// Status text or fix button of one permission row.
public final class PermissionRowComposable implements Function2 {
    public final boolean compact;
    public final PermissionRow row;
    public final Function1 onEvent;
    public final float width;

    public PermissionRowComposable(boolean compact, PermissionRow row, Function1 onEvent, float width) {
        this.compact = compact;
        this.row = row;
        this.onEvent = onEvent;
        this.width = width;
    }

    /**
     * In compact mode every status either renders or throws. The handled cases are the singletons
     * and FixStatus; anything else ends in an unknown-state error.
     */
    @Override
    public final Object invoke(Object composer_, Object changed) {
        x0.r_2 sink = (x0.r_2) composer_;
        int flags = (Integer) changed;
        // Worked values: flags 2 gives false as the second argument, while flags 0 or 3 give true.
        if (sink.N(flags & 1, (flags & 3) != 2)) {
            // The tone starts as Success and is cleared to null only for the non-actionable text.
            ButtonTone tone = ButtonTone.Success;
            // When compact is false only a status text is shown. Buttons appear only on the
            // compact path.
            if (!this.compact) {
                sink.V(-2067465458);
                String text;
                int textChanged;
                int textDefaults;
                // Both actionable statuses share this text here. In compact mode CallCommand gets
                // its own text and the Primary tone.
                if (row.status.isActionable()) {
                    sink.V(-2006353951);
                    text = mc.a_2.a0((ph.e0_2) RemoteStrings2.settingsLinkedMacs.getValue(), sink, 0);
                    // Keep 384/26 with a non-null tone and 0/30 with a null tone, as every text
                    // call in this method does.
                    textChanged = 384;
                    textDefaults = 26;
                } else {
                    sink.V(-2006351254);
                    text = mc.a_2.a0((ph.e0_2) StringResources3.notActionableLabel.getValue(), sink, 0);
                    textChanged = 0;
                    textDefaults = 30;
                    tone = null;
                }
                ComponentsKt.showHeaderText(text, null, tone, null, null, sink, textChanged, textDefaults);
                sink.p(false);
                sink.p(false);
            } else {
                sink.V(-2082193744);
                sink.p(false);
                PermissionStatus status = this.row.status;
                if (status.equals(SuspendHandler.INSTANCE)) {
                    sink.V(-2006345119);
                    ComponentsKt.showHeaderText(mc.a_2.a0((ph.e0_2) RemoteStrings2.settingsLinkedMacs.getValue(), sink, 0), null, tone, null, null, sink, 384, 26);
                    sink.p(false);
                } else if (status.equals(CallCommand.INSTANCE)) {
                    sink.V(-2006341117);
                    ComponentsKt.showHeaderText(mc.a_2.a0((ph.e0_2) RemoteStrings2.remoteStoppedSchedule.getValue(), sink, 0), null, ButtonTone.Primary, null, null, sink, 384, 26);
                    sink.p(false);
                } else if (status.equals(SmsMmsQueryTask.INSTANCE)) {
                    sink.V(-2006337179);
                    ComponentsKt.showHeaderText(mc.a_2.a0((ph.e0_2) StringResources3.smsMmsQueryLabel.getValue(), sink, 0), null, null, null, null, sink, 0, 30);
                    sink.p(false);
                } else {
                    boolean isCompanion = status.equals(Companion.INSTANCE);
                    Function1 onEvent = this.onEvent;
                    float width = this.width;
                    x0.s0_2 empty = x0.n_2.a;
                    if (isCompanion) {
                        sink.V(-2006333908);
                        String label = mc.a_2.a0(StringResources2.getPrimaryString(), sink, 0);
                        // The single | makes both checks always run, even when the first one
                        // already reports a change.
                        boolean inputsChanged = sink.f(onEvent) | sink.h(row);
                        Object callback = sink.K();
                        // A new callback is built only on a reported change or when the stored
                        // value is the empty one. Otherwise the stored callback is reused.
                        if (inputsChanged || callback == empty) {
                            // Kind 0 sends Cancel for this row's item.
                            callback = new PermissionEventCallback(onEvent, row, 0);
                            sink.f0(callback);
                        }
                        // Only the Companion button uses the Quiet style; the other two buttons
                        // use Tonal.
                        ComponentsKt.showButton(width, 3072, 436, (Function0) callback, null, label, ButtonStyle.Quiet, null, sink, false, false);
                        sink.p(false);
                    } else {
                        boolean isEnded = status.equals(EndedCompanion.INSTANCE);
                        ButtonStyle tonal = ButtonStyle.Tonal;
                        if (isEnded) {
                            sink.V(-2006324587);
                            String label = mc.a_2.a0((ph.e0_2) RemoteStrings2.settingsLinkedMacsNone.getValue(), sink, 0);
                            boolean inputsChanged = sink.f(onEvent) | sink.h(row);
                            Object callback = sink.K();
                            if (inputsChanged || callback == empty) {
                                // Kind 1 sends Fix, the same event as kind 2.
                                callback = new PermissionEventCallback(onEvent, row, 1);
                                sink.f0(callback);
                            }
                            ComponentsKt.showButton(width, 3072, 436, (Function0) callback, null, label, tonal, null, sink, false, false);
                            sink.p(false);
                        } else {
                            // Any status not handled above and not a FixStatus stops here with an
                            // error.
                            if (!(status instanceof FixStatus)) {
                                throw MessageFormat.unknownStateError(-2006346390, sink, false);
                            }
                            sink.V(-2006314908);
                            ph.e0_2 labelRes;
                            // Cases follow PermissionActionKind's declared order, so reordering
                            // the enum changes which label each action gets. Allow shows
                            // settingsKeepScreenOnBody.
                            switch (((FixStatus) status).action.ordinal()) {
                                case 0:
                                    labelRes = (ph.e0_2) StringResources3.openSettingsLabel.getValue();
                                    break;
                                case 1:
                                    labelRes = (ph.e0_2) StringResources3.turnOnLabel.getValue();
                                    break;
                                case 2:
                                    labelRes = (ph.e0_2) RemoteStrings2.settingsKeepScreenOnBody.getValue();
                                    break;
                                case 3:
                                    labelRes = (ph.e0_2) StringResources3.onMacLabel.getValue();
                                    break;
                                default:
                                    // Unreachable with the four current constants. A fifth
                                    // constant would throw here until it gets a case.
                                    throw new com.google.android.gms.internal.measurement.d0_2(4);
                            }
                            String label = mc.a_2.a0(labelRes, sink, 0);
                            boolean inputsChanged = sink.f(onEvent) | sink.h(row);
                            Object callback = sink.K();
                            if (inputsChanged || callback == empty) {
                                // The callback carries only the row, not which action kind
                                // produced the button.
                                callback = new PermissionEventCallback(onEvent, row, 2);
                                sink.f0(callback);
                            }
                            ComponentsKt.showButton(width, 3072, 436, (Function0) callback, null, label, tonal, null, sink, false, false);
                            sink.p(false);
                        }
                    }
                }
            }
        } else {
            sink.Q();
        }
        return Unit.INSTANCE;
    }
}
