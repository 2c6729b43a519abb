/*
 * Maps a numeric classId, fixed at construction, to one prebuilt event for prompts, feature setup,
 * the phone home screen, do-not-disturb choices and the remote screen. invoke() switches on
 * classId and falls back to HideKeyboard for any id outside 0 to 28, negatives included. $callback
 * is a raw Function1, so the receiver must accept whatever the chosen case sends: enum constants,
 * singleton objects, newly built events, or plain Booleans for ids 19 and 20.
 */
package app.androidlink.dispatch;

import app.androidlink.access.ui.AccessPromptEvent;
import app.androidlink.access.ui.FeatureSetupEvent;
import app.androidlink.link.ui.PhoneHomeEvent;
import app.androidlink.remote.ui.RemoteScreenEvent;
import app.androidlink.mac.KeyboardChoice;
import app.androidlink.sound.ui.DndChoice;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument action that sends one fixed value to $callback, picked by classId, and always
 * returns Unit.
 */
public final class PromptEventCallback implements Function0 {
    // selects which event this callback sends
    public final int classId;
    /**
     * Gets the selected value once per invoke() call, and its own return value is ignored.
     */
    public final Function1 $callback;

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$callback.invoke(AccessPromptEvent.Continue);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(AccessPromptEvent.Deny);
                return Unit.INSTANCE;
            case 2:
                this.$callback.invoke(FeatureSetupEvent.Continue.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.$callback.invoke(FeatureSetupEvent.Done.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.$callback.invoke(PhoneHomeEvent.SendClipboard.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.$callback.invoke(PhoneHomeEvent.OpenNotificationAccess.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.$callback.invoke(PhoneHomeEvent.Cameras.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.$callback.invoke(PhoneHomeEvent.Settings.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.$callback.invoke(PhoneHomeEvent.MacSound.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.$callback.invoke(PhoneHomeEvent.ForgetPin.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.$callback.invoke(PhoneHomeEvent.OpenTexts.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.$callback.invoke(PhoneHomeEvent.TurnOnPointer.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.$callback.invoke(PhoneHomeEvent.ChooseKeyboard.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                // Ids 13 to 16 send the DndChoice constants in the order Both, PhoneOnly, MacOnly,
                // Off.
                this.$callback.invoke(DndChoice.Both);
                return Unit.INSTANCE;
            case 14:
                this.$callback.invoke(DndChoice.PhoneOnly);
                return Unit.INSTANCE;
            case 15:
                this.$callback.invoke(DndChoice.MacOnly);
                return Unit.INSTANCE;
            case 16:
                this.$callback.invoke(DndChoice.Off);
                return Unit.INSTANCE;
            case 17:
                // Unlike the singleton cases, a new ChooseKeyboard object carrying
                // KeyboardChoice.Android is allocated on every call.
                this.$callback.invoke(new RemoteScreenEvent.ChooseKeyboard(KeyboardChoice.Android));
                return Unit.INSTANCE;
            case 18:
                this.$callback.invoke(RemoteScreenEvent.HideKeyboard.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                // Ids 19 and 20 send a boxed Boolean (false, then true) instead of an event, so a
                // callback built with them must take a Boolean.
                this.$callback.invoke(false);
                return Unit.INSTANCE;
            case 20:
                this.$callback.invoke(true);
                return Unit.INSTANCE;
            case 21:
                // Ids 22 and 25 also send Stop. Editing this case changes only callbacks built
                // with id 21.
                this.$callback.invoke(RemoteScreenEvent.Stop.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.$callback.invoke(RemoteScreenEvent.Stop.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.$callback.invoke(RemoteScreenEvent.ToggleKeyboard.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.$callback.invoke(RemoteScreenEvent.ToggleSound.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.$callback.invoke(RemoteScreenEvent.Stop.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.$callback.invoke(RemoteScreenEvent.PinDelete.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                // The digit is fixed at 0, because this class has no field that could supply
                // another digit.
                this.$callback.invoke(new RemoteScreenEvent.PinDigit(0));
                return Unit.INSTANCE;
            case 28:
                this.$callback.invoke(RemoteScreenEvent.PinUnlock.INSTANCE);
                return Unit.INSTANCE;
        }
        // Reached for any classId not matched above, for example 29 or -1. It sends the same
        // HideKeyboard event as id 18.
        this.$callback.invoke(RemoteScreenEvent.HideKeyboard.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * classId is not range-checked. An unknown id only shows up as HideKeyboard when invoke()
     * runs.
     */
    public PromptEventCallback(Function1 callback, int i) {
        this.classId = i;
        this.$callback = callback;
    }
}
