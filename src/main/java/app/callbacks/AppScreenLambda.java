/*
 * Packs four small composable bodies into one two-argument function object, picked by kind. Kind 0
 * forwards a ProviderState and the flag to TextFieldComposables.stateContent. Kind 1 provides the
 * flag as LocalIsCompact around MainContent for a MainActivity. Kind 2 draws an IconBadge for a
 * DeviceItem, and any other kind renders a String label. The composer and an Integer of changed
 * flags arrive as the two arguments. Each kind casts value to its own type, so the constructor's
 * kind and payload must agree or invoke fails with ClassCastException.
 */
package app.callbacks;

import app.androidlink.MainActivity;
import app.androidlink.account2.DeviceItem;
import app.androidlink.actions2.MainContent;
import app.designsystem.icons.ResourceRegistry;
import app.markdown.blocks.LegalComponentsKt;
import app.material.TextLabel;
import app.state.ProviderState;
import app.textstyle.TextFormat;
import app.ui.theme.ColorSchemeState;
import app.ui.theme.DynamicColorTheme;
import app.ui.widgets.ComponentsKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;

public final class AppScreenLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object value;

    public AppScreenLambda(MainActivity activity, boolean flag) {
        kind = 1;
        this.flag = flag;
        value = activity;
    }

    /**
     * The kind argument is ignored here, and this constructor always produces kind 0.
     */
    public AppScreenLambda(ProviderState providerState, boolean flag, int kind) {
        this.kind = 0;
        value = providerState;
        this.flag = flag;
    }

    /**
     * With this constructor, value must be a ProviderState for kind 0, a MainActivity for 1, a
     * DeviceItem for 2 and a String for any other kind, matching the casts in invoke.
     */
    public AppScreenLambda(Object value, boolean flag, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = kind;
        Unit unit = Unit.INSTANCE;
        boolean enabled = flag;
        Object target = value;
        switch (currentKind) {
            case 0: {
                ProviderState providerState = (ProviderState) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed value is only cast, never read; a fixed flag of 1 is passed
                // on through updateChangedFlags instead.
                TextFieldComposables.stateContent(providerState, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                int unusedCode = MainActivity.REQUEST_CODE_UNUSED;
                // Runs the body unless the low two bits of the changed flags equal 2 and the
                // composer chooses to skip. For example, changed 2 makes (2 & 3) != 2 false, while
                // 0 or 1 makes it true. When skipped, skipToGroupEnd keeps the group's earlier
                // output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The flag becomes the LocalIsCompact value seen by MainContent, and the
                    // remembered lambda keeps one instance across recompositions at this call
                    // site.
                    CompositionLocalKt.CompositionLocalProvider(LegalComponentsKt.getLocalIsCompact().provides(enabled), (Function2) ComposableLambdaKt.rememberComposableLambda(600614780, true, new MainContent(mainActivity, 1, (byte) 0), composer, 54), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                DeviceItem deviceItem = (DeviceItem) target;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Maps the device type's ordinal to an icon: 0 uses entry 42, 1 the value held
                    // by resourceEntry56 and 2 entry 26. Any further ordinal throws
                    // NoWhenBranchMatchedException, so a new device type needs a branch here.
                    int ordinal = deviceItem.getType().ordinal();
                    DrawableResource resource;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            resource = ResourceRegistry.getResourceEntry26();
                        } else {
                            resource = (DrawableResource) ResourceRegistry.resourceEntry56.getValue();
                        }
                    } else {
                        resource = ResourceRegistry.getResourceEntry42();
                    }
                    Painter painter = ImageResourcesKt.painterResource(resource, composer2, 0);
                    long contentColor;
                    if (enabled) {
                        // Each branch opens a replace group with its own key, so a change of flag
                        // replaces the group's contents instead of reusing them; endReplaceGroup
                        // closes whichever group was opened.
                        composer2.startReplaceGroup(-2083272576);
                        contentColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).getActiveContent();
                    } else {
                        composer2.startReplaceGroup(-2083271109);
                        contentColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).getInactiveContent();
                    }
                    composer2.endReplaceGroup();
                    long containerColor;
                    // The container color follows the same flag as the content color, and both are
                    // read from the ColorSchemeState provided through DynamicColorTheme.slideSpec.
                    if (enabled) {
                        composer2.startReplaceGroup(-2083268894);
                        containerColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).getActiveContainer();
                    } else {
                        composer2.startReplaceGroup(-2083267371);
                        containerColor = ((ColorSchemeState) composer2.consume(DynamicColorTheme.slideSpec)).getInactiveContainer();
                    }
                    composer2.endReplaceGroup();
                    ComponentsKt.IconBadge(painter, null, containerColor, contentColor, 0.0f, 0.0f, null, composer2, 0, 114);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                String str = (String) target;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    TextStyle style;
                    // Enabled labels use the theme's labelLarge with SemiBold weight through
                    // TextFormat.copy; otherwise labelLarge is used as it is.
                    if (enabled) {
                        composer3.startReplaceGroup(-1834648031);
                        style = TextFormat.copy(((Typography) composer3.consume(TypographyKt.getLocalTypography())).getLabelLarge(), FontWeight.Companion.getSemiBold());
                    } else {
                        composer3.startReplaceGroup(-1834645820);
                        style = ((Typography) composer3.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    }
                    composer3.endReplaceGroup();
                    TextLabel.render(str, style, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
