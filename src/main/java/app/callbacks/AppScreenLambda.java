package app.callbacks;

import app.androidlink.MainActivity;
import app.androidlink.account2.DeviceItem;
import app.androidlink.actions2.MainContent;
import app.base.UnitValue;
import app.designsystem.icons.ResourceRegistry;
import app.fonts.FontWeights;
import app.functions.Lambda2;
import app.lambdas.ContentLambdas;
import app.markdown.blocks.LegalComponentsKt;
import app.material.TextLabel;
import app.material.TypeScale;
import app.material.TypographyProvider;
import app.painting.ImagePainter;
import app.resources.Resource;
import app.resources.ResourceLoaders;
import app.runtime.ComposeHelpers;
import app.runtime.RuntimeComposer;
import app.textinput.ProviderState;
import app.textstyle.TextFormat;
import app.ui.theme.ColorSchemeState;
import app.ui.theme.DynamicColorTheme;
import app.ui.widgets.ComponentsKt;

/**
 * Composable content chosen by kind. Kind 0 renders state content for a ProviderState, 1 renders
 * the main activity content, 2 renders a device badge, and any other kind renders a String label.
 * The value must have the type that its kind casts to, or a ClassCastException is thrown.
 */
public final class AppScreenLambda implements Lambda2 {
    public final int kind;
    public final boolean flag;
    public final Object value;

    public AppScreenLambda(MainActivity activity, boolean flag) {
        kind = 1;
        this.flag = flag;
        value = activity;
    }

    /**
     * The kind argument is ignored here, and this constructor always selects kind 0.
     */
    public AppScreenLambda(ProviderState providerState, boolean flag, int kind) {
        this.kind = 0;
        value = providerState;
        this.flag = flag;
    }

    public AppScreenLambda(Object value, boolean flag, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = kind;
        UnitValue unit = UnitValue.INSTANCE;
        boolean enabled = flag;
        Object target = value;
        switch (currentKind) {
            case 0: {
                ProviderState providerState = (ProviderState) target;
                RuntimeComposer composer = (RuntimeComposer) composerArg;
                ((Integer) changedArg).getClass();
                TextFieldComposables.stateContent(providerState, enabled, composer, ComposeHelpers.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                RuntimeComposer composer = (RuntimeComposer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                int unusedCode = MainActivity.REQUEST_CODE_UNUSED;
                // The composer gets bit 0 of the changed flags, and whether the low two bits
                // differ from 2. When shouldExecute is false, the whole group is skipped. Kinds 2
                // and default use the same test.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeHelpers.provideLocal(LegalComponentsKt.LocalIsCompact.provides(enabled), ContentLambdas.create(600614780, new MainContent(mainActivity, 1, (byte) 0), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                DeviceItem deviceItem = (DeviceItem) target;
                RuntimeComposer composer2 = (RuntimeComposer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Only ordinals 0, 1 and 2 select an icon, and any other device type throws. A
                    // new type therefore needs its own branch here.
                    int ordinal = deviceItem.type.ordinal();
                    Resource resource;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new com.google.android.gms.internal.measurement.d0_2(4);
                            }
                            resource = ResourceRegistry.getResourceEntry26();
                        } else {
                            resource = (Resource) ResourceRegistry.resourceEntry56.getValue();
                        }
                    } else {
                        resource = ResourceRegistry.getResourceEntry42();
                    }
                    ImagePainter painter = ResourceLoaders.load(resource, composer2, 0);
                    long contentColor;
                    // Each branch opens a group with its own key, and every start must stay paired
                    // with the endGroup that follows. The enabled and disabled colours come from
                    // the same theme state.
                    if (enabled) {
                        composer2.startGroup(-2083272576);
                        contentColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).activeContent;
                    } else {
                        composer2.startGroup(-2083271109);
                        contentColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).inactiveContent;
                    }
                    composer2.endGroup(false);
                    long containerColor;
                    if (enabled) {
                        composer2.startGroup(-2083268894);
                        containerColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).activeContainer;
                    } else {
                        composer2.startGroup(-2083267371);
                        containerColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).inactiveContainer;
                    }
                    composer2.endGroup(false);
                    ComponentsKt.IconBadge(painter, null, contentColor, containerColor, 0.0f, 0.0f, null, composer2, 0, 230);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                String str = (String) target;
                RuntimeComposer composer3 = (RuntimeComposer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    TextFormat style;
                    if (enabled) {
                        composer3.startGroup(-1834648031);
                        // Enabled labels use the theme text style with the weight replaced by
                        // FontWeights.emphasized. Disabled labels use the style unchanged.
                        style = TextFormat.copy(((TypeScale) composer3.consume(TypographyProvider.local)).textStyle, 0L, 0L, null, FontWeights.emphasized, 0L, 0L, null, 0, 16777183);
                    } else {
                        composer3.startGroup(-1834645820);
                        style = ((TypeScale) composer3.consume(TypographyProvider.local)).textStyle;
                    }
                    composer3.endGroup(false);
                    TextLabel.render(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
