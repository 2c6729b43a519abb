/*
 * A click action that sends one fixed event to the callback, chosen by the variant given at
 * construction. Variants 0 to 8 send remote keys and TV remote events such as Back, Mute, Home and
 * Power. Variants 9 to 18 send settings, message history and text screen events. Variants 19 to 28
 * send access prompt, about and share events. Several variants send the same event. Any number
 * outside 0 to 28 sends AllowOnce, the same as 27.
 */
package app.androidlink.handlers;

import app.androidlink.MainActivity;
import app.androidlink.access.ui.AccessPromptEvent;
import app.androidlink.settings.ui.DeviceSettingsEvent;
import app.androidlink.settings.ui.MessageHistoryEvent;
import app.androidlink.settings.ui.TextsEvent;
import app.androidlink.share.ui.ShareEvent;
import app.androidlink.tvremote.ui.TvRemoteEvent;

import about.AboutAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import protocol.RemoteKey;

public final class RemoteEventHandler implements Function0<Unit> {
    public final int variant;
    public final Function1 callback;

    /**
     * The variant is the last constructor argument, yet it alone fixes which event invoke sends
     * for the life of the object.
     */
    public RemoteEventHandler(Function1 callback, int i) {
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        int variant = this.variant;
        // AllowOnce is held in a local because both case 27 and the default branch send it.
        AccessPromptEvent event = AccessPromptEvent.AllowOnce;
        Unit unit = Unit.INSTANCE;
        // Variant numbers are positional. Renumbering or reordering the cases changes what every
        // existing construction site sends.
        switch (variant) {
            case 0:
                // The key cases pass protocol.RemoteKey values, while other cases pass event
                // objects of unrelated types, so the callback must accept any of them.
                this.callback.invoke(RemoteKey.Back);
                break;
            case 1:
                this.callback.invoke(RemoteKey.Mute);
                break;
            case 2:
                this.callback.invoke(RemoteKey.PlayPause);
                break;
            case 3:
                this.callback.invoke(TvRemoteEvent.Connect.INSTANCE);
                break;
            case 4:
                this.callback.invoke(RemoteKey.Home);
                break;
            case 5:
                this.callback.invoke(RemoteKey.VolumeDown);
                break;
            case 6:
                this.callback.invoke(RemoteKey.VolumeUp);
                break;
            case 7:
                this.callback.invoke(RemoteKey.Ok);
                break;
            case 8:
                this.callback.invoke(TvRemoteEvent.Power.INSTANCE);
                break;
            case 9:
                this.callback.invoke(DeviceSettingsEvent.OpenStats.INSTANCE);
                break;
            case 10:
                this.callback.invoke(MessageHistoryEvent.DeleteAll.INSTANCE);
                break;
            case 11:
            case 13:
                this.callback.invoke(DeviceSettingsEvent.About.INSTANCE);
                break;
            case 12:
                this.callback.invoke(DeviceSettingsEvent.Back.INSTANCE);
                break;
            case 14:
                this.callback.invoke(DeviceSettingsEvent.TurnOnPointer.INSTANCE);
                break;
            // 15 and 16 send the same event. So do 21, 22, 25 and 26, which all send Dismiss, and
            // 23 and 24, which both send Cancel.
            case 15:
                this.callback.invoke(DeviceSettingsEvent.OpenNotificationAccess.INSTANCE);
                break;
            case 16:
                this.callback.invoke(DeviceSettingsEvent.OpenNotificationAccess.INSTANCE);
                break;
            case 17:
                this.callback.invoke(DeviceSettingsEvent.ChooseKeyboard.INSTANCE);
                break;
            case 18:
                this.callback.invoke(TextsEvent.OpenAppInfo.INSTANCE);
                break;
            case 19:
                int i2 = MainActivity.REQUEST_CODE_UNUSED;
                this.callback.invoke(AccessPromptEvent.Deny);
                break;
            case 20:
                this.callback.invoke(AboutAction.Email);
                break;
            case 21:
                this.callback.invoke(ShareEvent.Dismiss.INSTANCE);
                break;
            case 22:
                this.callback.invoke(ShareEvent.Dismiss.INSTANCE);
                break;
            case 23:
                this.callback.invoke(ShareEvent.Cancel.INSTANCE);
                break;
            case 24:
                this.callback.invoke(ShareEvent.Cancel.INSTANCE);
                break;
            case 25:
                this.callback.invoke(ShareEvent.Dismiss.INSTANCE);
                break;
            case 26:
                this.callback.invoke(ShareEvent.Dismiss.INSTANCE);
                break;
            case 27:
                this.callback.invoke(event);
                break;
            case 28:
                this.callback.invoke(AccessPromptEvent.AllowAlways);
                break;
            // A variant below 0 or above 28 lands here and sends AllowOnce.
            default:
                this.callback.invoke(event);
                break;
        }

        return unit;
    }
}
