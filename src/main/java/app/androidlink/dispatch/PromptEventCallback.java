package app.androidlink.dispatch;

import app.androidlink.access.ui.AccessPromptEvent;
import app.androidlink.access.ui.FeatureSetupEvent;
import app.androidlink.link.ui.PhoneHomeEvent;
import app.androidlink.remote.ui.RemoteScreenEvent;
import app.androidlink.mac.KeyboardChoice;
import qa.TileChoice;
import qf.z_2;

/**
 * Zero-argument action that sends one fixed value to $callback, picked by classId, and always
 * returns z_2.a.
 */
public final class PromptEventCallback implements gg.a_2 {
    // selects which event this callback sends
    public final int classId;
    public final gg.c_2 $callback;

    @Override
    public final Object invoke() {
        // Ids are positional, so renumbering a case changes what every creator with that id sends.
        // Any id outside 0 to 28 falls through and sends HideKeyboard, the same as case 18.
        switch (this.classId) {
            case 0:
                this.$callback.invoke(AccessPromptEvent.Continue);
                return z_2.a;
            case 1:
                this.$callback.invoke(AccessPromptEvent.Deny);
                return z_2.a;
            case 2:
                this.$callback.invoke(FeatureSetupEvent.Continue.INSTANCE);
                return z_2.a;
            case 3:
                this.$callback.invoke(FeatureSetupEvent.Done.INSTANCE);
                return z_2.a;
            case 4:
                this.$callback.invoke(PhoneHomeEvent.SendClipboard.INSTANCE);
                return z_2.a;
            case 5:
                this.$callback.invoke(PhoneHomeEvent.OpenNotificationAccess.INSTANCE);
                return z_2.a;
            case 6:
                this.$callback.invoke(PhoneHomeEvent.Cameras.INSTANCE);
                return z_2.a;
            case 7:
                this.$callback.invoke(PhoneHomeEvent.Settings.INSTANCE);
                return z_2.a;
            case 8:
                this.$callback.invoke(PhoneHomeEvent.MacSound.INSTANCE);
                return z_2.a;
            case 9:
                this.$callback.invoke(PhoneHomeEvent.ForgetPin.INSTANCE);
                return z_2.a;
            case 10:
                this.$callback.invoke(PhoneHomeEvent.OpenTexts.INSTANCE);
                return z_2.a;
            case 11:
                this.$callback.invoke(PhoneHomeEvent.TurnOnPointer.INSTANCE);
                return z_2.a;
            case 12:
                this.$callback.invoke(PhoneHomeEvent.ChooseKeyboard.INSTANCE);
                return z_2.a;
            case 13:
                this.$callback.invoke(TileChoice.Both);
                return z_2.a;
            case 14:
                this.$callback.invoke(TileChoice.PhoneOnly);
                return z_2.a;
            case 15:
                this.$callback.invoke(TileChoice.MacOnly);
                return z_2.a;
            case 16:
                this.$callback.invoke(TileChoice.Off);
                return z_2.a;
            case 17:
                // A new ChooseKeyboard object is built on each call, always with
                // KeyboardChoice.Android.
                this.$callback.invoke(new RemoteScreenEvent.ChooseKeyboard(KeyboardChoice.Android));
                return z_2.a;
            case 18:
                this.$callback.invoke(RemoteScreenEvent.HideKeyboard.INSTANCE);
                return z_2.a;
            case 19:
                // Cases 19 and 20 pass a plain Boolean rather than an event object, so the
                // callback must accept both kinds of value.
                this.$callback.invoke(false);
                return z_2.a;
            case 20:
                this.$callback.invoke(true);
                return z_2.a;
            case 21:
                // Cases 21, 22 and 25 all send the same Stop event.
                this.$callback.invoke(RemoteScreenEvent.Stop.INSTANCE);
                return z_2.a;
            case 22:
                this.$callback.invoke(RemoteScreenEvent.Stop.INSTANCE);
                return z_2.a;
            case 23:
                this.$callback.invoke(RemoteScreenEvent.ToggleKeyboard.INSTANCE);
                return z_2.a;
            case 24:
                this.$callback.invoke(RemoteScreenEvent.ToggleSound.INSTANCE);
                return z_2.a;
            case 25:
                this.$callback.invoke(RemoteScreenEvent.Stop.INSTANCE);
                return z_2.a;
            case 26:
                this.$callback.invoke(RemoteScreenEvent.PinDelete.INSTANCE);
                return z_2.a;
            case 27:
                // This id only ever sends digit 0. Other digits are not produced by this class.
                this.$callback.invoke(new RemoteScreenEvent.PinDigit(0));
                return z_2.a;
            case 28:
                this.$callback.invoke(RemoteScreenEvent.PinUnlock.INSTANCE);
                return z_2.a;
        }
        this.$callback.invoke(RemoteScreenEvent.HideKeyboard.INSTANCE);
        return z_2.a;
    }

    /**
     * i is stored as classId without a range check. An unknown value still sends HideKeyboard.
     */
    public PromptEventCallback(gg.c_2 callback, int i) {
        this.classId = i;
        this.$callback = callback;
    }
}
