/*
 * Draws phone-home settings content from a PhoneHomeUiState and an event callback, with variant
 * choosing between the footer bar, a settings panel and the conversation content. The settings
 * panel shows three switch rows separated by dividers, for notifications, clipboard sync and
 * screen sharing, and each row's toggle handler is built once and kept in the composer's
 * remembered slots. Those slots are read in call order, so the order of remember calls and groups
 * must stay the same on every pass.
 */
package app.androidlink.phonehome;

import app.androidlink.link.ui.ChatScreenKt;
import app.androidlink.handlers.EventMapper;
import deviceSettings.DeviceSettingsScreenKt;
import app.androidlink.strings.StringResources;
import app.androidlink.strings.StringResourcesSecondary;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.widgets.ComponentsKt;
import app.ui.widgets.ComponentsKt2;
import app.androidlink.dispatch.PromptEventCallback;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import org.jetbrains.compose.resources.PluralStringResource;
import org.jetbrains.compose.resources.PluralStringResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

public final class PhoneSettingsContent implements Function2 {
    public final int variant;
    public final PhoneHomeUiState state;
    public final Function1 onEvent;

    /**
     * The two-argument form always selects the settings panel, variant 1.
     */
    public PhoneSettingsContent(PhoneHomeUiState commandMessage, Function1 callback) {
        this.variant = 1;
        this.state = commandMessage;
        this.onEvent = callback;
    }

    /**
     * Here the last argument becomes variant: 0 gives the footer bar, 1 the settings panel and any
     * other value the conversation content.
     */
    public PhoneSettingsContent(PhoneHomeUiState commandMessage, Function1 callback, int i, int i2) {
        this.variant = i2;
        this.state = commandMessage;
        this.onEvent = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // FooterBar and ConversationContent both receive flags derived from the constant
                // 1, not the incoming changed value.
                ChatScreenKt.FooterBar(this.state, this.onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                Composer composer2 = (Composer) composer;
                int intValue = (Integer) changed;
                // Low two bits of changed equal to 2 make the first argument false and let the
                // composer skip the whole panel; for example changed = 2 gives (2 & 3) != 2 as
                // false, while changed = 0 gives true and the rows run.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String stringResource = StringResourcesKt.stringResource((StringResource) StringResourcesSecondary.title.getValue(), composer2, 0);
                    // The holder's macUnknownText is ResourceEntryFactory 5, home_notifications_body.
                    PluralStringResource pluralResource = (PluralStringResource) StringResources.macUnknownText.getValue();
                    int count = this.state.getNotificationApps();
                    // The count serves both to choose the plural form and as its format argument,
                    // so a count of 3 selects the form for 3 and writes 3 into it.
                    String stringResource2 = PluralStringResourcesKt.pluralStringResource(pluralResource, count, new Object[]{Integer.valueOf(count)}, composer2, 0);
                    boolean z = this.state.getNotificationsOn();
                    Function1 callback = this.onEvent;
                    boolean changed2 = composer2.changed(callback);
                    Object rememberedValue = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The EventMapper is created again only when the callback changed or the slot
                    // is still empty, so recompositions with the same callback reuse one instance.
                    if (changed2 || rememberedValue == empty) {
                        rememberedValue = new EventMapper(callback, 18);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    ComponentsKt2.showSwitchItem(stringResource, stringResource2, z, (Function1) rememberedValue, null, false, null, composer2, 0, 112);
                    // OpenButton appears only while notification access is needed; each branch
                    // opens a replace group under its own key and endReplaceGroup closes whichever
                    // one was opened, keeping the remembered slots after it aligned.
                    if (this.state.getNotificationsNeedAccess()) {
                        composer2.startReplaceGroup(-181573602);
                        boolean changed3 = composer2.changed(callback);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changed3 || rememberedValue2 == empty) {
                            // Built and remembered the same way as the switch handlers, keyed on
                            // the callback only.
                            rememberedValue2 = new PromptEventCallback(callback, 5);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        DeviceSettingsScreenKt.OpenButton((Function0) rememberedValue2, composer2, 0);
                    } else {
                        composer2.startReplaceGroup(-1351612115);
                    }
                    composer2.endReplaceGroup();
                    ComponentsKt.Divider(null, composer2, 0, 1);
                    String stringResource3 = StringResourcesKt.stringResource((StringResource) StringResourcesSecondary.toggleTitle.getValue(), composer2, 0);
                    String stringResource4 = StringResourcesKt.stringResource((StringResource) StringResourcesSecondary.toggleSubtitle.getValue(), composer2, 0);
                    boolean z2 = this.state.getSyncClipboard();
                    boolean changed4 = composer2.changed(callback);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changed4 || rememberedValue3 == empty) {
                        rememberedValue3 = new EventMapper(callback, 19);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    ComponentsKt2.showSwitchItem(stringResource3, stringResource4, z2, (Function1) rememberedValue3, null, false, null, composer2, 0, 112);
                    ComponentsKt.Divider(null, composer2, 0, 1);
                    String stringResource5 = StringResourcesKt.stringResource((StringResource) StringResourcesSecondary.modeTitle.getValue(), composer2, 0);
                    // The share row's subtitle follows the current state: the active text when
                    // sharing is on, the inactive text when it is off.
                    String stringResource6 = StringResourcesKt.stringResource(this.state.getShareScreen() ? (StringResource) StringResourcesSecondary.activeModeSubtitle.getValue() : (StringResource) StringResourcesSecondary.inactiveModeSubtitle.getValue(), composer2, 0);
                    boolean z3 = this.state.getShareScreen();
                    boolean changed5 = composer2.changed(callback);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed5 || rememberedValue4 == empty) {
                        rememberedValue4 = new EventMapper(callback, 20);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    ComponentsKt2.showSwitchItem(stringResource5, stringResource6, z3, (Function1) rememberedValue4, null, false, null, composer2, 0, 112);
                } else {
                    // When skipping, the previously drawn panel is kept as it is.
                    composer2.skipToGroupEnd();
                }
                break;
            default:
                ChatScreenKt.ConversationContent(this.state, this.onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
