package app.ui.theme;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class DynamicColorTheme {
    public static final ProvidableCompositionLocal<ColorSchemeState> localColorSchemeState = ThemeTokensKt.getLocalColorSchemeState();
    public static final ProvidableCompositionLocal<ThemeDimens> localThemeDimens = ThemeTokensKt.getLocalThemeDimens();
    public static final ProvidableCompositionLocal<Dimens> localAudioRouteKind = DimensKt.getLocalDimens();
    public static final ProvidableCompositionLocal<ThemeStyle> localAudioRouteCompanion = ThemeTokensKt.getLocalThemeStyle();

    /** The scheme state the theme provides (same local as {@link #localColorSchemeState}). */
    public static final ProvidableCompositionLocal<ColorSchemeState> colors = localColorSchemeState;
    public static final ProvidableCompositionLocal<ColorSchemeState> slideSpec = localColorSchemeState;
    public static final ProvidableCompositionLocal<Dimens> dimens = localAudioRouteKind;
    public static final ProvidableCompositionLocal<Dimens> LocalDimens = localAudioRouteKind;
    public static final ProvidableCompositionLocal<AppColors> LocalColors = ThemeTokensKt.getLocalAppColors();
    public static final ProvidableCompositionLocal<AppShapes> shapes = ThemeTokensKt.getLocalAppShapes();
    public static final ProvidableCompositionLocal<AppShapes> LocalShapes = shapes;
    /** Sizes of the trailing controls in permission rows. */
    public static final ProvidableCompositionLocal<theme.ControlDimens> controlDimens = CompositionLocalKt.staticCompositionLocalOf(() -> new theme.ControlDimens());
    /** The app's spacing scale, for callers outside composition. */
    public static final Dimens current = Dimens.INSTANCE;

    /** {@link #ThemedContent} under the name the share screen uses. */
    public static final void apply(ThemeStyle style, boolean useDynamicColors, boolean useAMOLED, boolean animationsDisabled, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int i, int i2) {
        ThemedContent(style, useDynamicColors, useAMOLED, animationsDisabled, content, composer, i, i2);
    }

    /**
     * i holds per-argument change flags from the caller, three bits per slot starting at bit 1. i2
     * has bits 1, 2 and 4 set when audioRouteCompanion, useDynamicColors and useAMOLED should take
     * their defaults.
     */
    public static final void ThemedContent(ThemeStyle audioRouteCompanion, boolean useDynamicColors, boolean useAMOLED, boolean animationsDisabled, Function2<? super Composer, ? super Integer, Unit> modifier, Composer composer, int i, int i2) {
        int i3;
        int i7;
        ThemeStyle audioRouteCompanion2;
        composer = composer.startRestartGroup(-203362594);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // A null route is fed in as -1, so it still compares distinct from every ordinal.
            i3 = i | (composer.changed(audioRouteCompanion == null ? -1 : audioRouteCompanion.ordinal()) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else {
            i3 |= composer.changed(useDynamicColors) ? 32 : 16;
        }
        // A defaulted useAMOLED skips the comparison and takes the 128 flag, the same flag an
        // unchanged value gets, because its value is computed later from WindowSizeClass.
        if ((i2 & 4) == 0 && composer.changed(useAMOLED)) {
            i3 |= 256;
        } else {
            i3 |= 128;
        }
        // The animationsDisabled slot is marked 1024 without ever being compared, since the body
        // derives it afresh.
        int i6 = i3 | 1024;
        // The body is skipped only when the low bit of i is clear and every slot reads unchanged:
        // 2 + 16 + 128 + 1024 = 9362, and 9363 adds the low bit. Otherwise the body runs.
        if (composer.shouldExecute((i6 & 9363) != 9362, i6 & 1)) {
            composer.startDefaults();
            // Defaults are resolved on first composition or when the composer asks for them.
            // Otherwise skipToGroupEnd skips that group and the caller's values stand.
            if ((i & 1) == 0 || composer.getDefaultsInvalid()) {
                audioRouteCompanion2 = (i2 & 1) != 0 ? ThemeStyle.Touch : audioRouteCompanion;
                if ((i2 & 2) != 0) {
                    useDynamicColors = false;
                }
                if ((i2 & 4) != 0) {
                    useAMOLED = DarkThemeKt.isSystemInDarkTheme(composer, 0);
                    // -897 clears bits 0x380, dropping the useAMOLED flags because the value no
                    // longer comes from the caller.
                    i6 &= -897;
                }
                // Animations count as disabled when the system animator duration scale is zero.
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // A missing setting reads as 1.0f, so animations stay enabled, and only an exact 0
                // disables them. In this branch the passed animationsDisabled is always replaced.
                float f = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
                if (f == 0.0f) {
                    animationsDisabled = true;
                } else {
                    animationsDisabled = false;
                }
                // -7169 clears bits 0x1C00, the animationsDisabled slot.
                i7 = i6 & -7169;
            } else {
                composer.skipToGroupEnd();
                // This uses the same masks as the defaults branch, so later change checks see one
                // bit layout whichever branch ran.
                i7 = ((i2 & 4) != 0 ? i6 & -897 : i6) & -7169;
                audioRouteCompanion2 = audioRouteCompanion;
            }
            composer.endDefaults();
            ColorScheme colorSchemeColorScheme = null;
            if (useDynamicColors) {
                // Two groups are opened here, and both must be closed by the endReplaceGroup calls
                // below. The else branch opens one, which is closed by the second call.
                composer.startReplaceGroup(2137054715);
                composer.startReplaceGroup(-1041926264);
                // Below API 31 no dynamic scheme is built, and the static fallback applies. The
                // library reads the android.R.color.system_* roles (API 34) or the system tonal
                // palette (API 31-33).
                if (Build.VERSION.SDK_INT >= 31) {
                    Context context2 = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // useAMOLED selects the dark scheme, otherwise the light one.
                    if (useAMOLED) {
                        colorSchemeColorScheme = DynamicTonalPaletteKt.dynamicDarkColorScheme(context2);
                    } else {
                        colorSchemeColorScheme = DynamicTonalPaletteKt.dynamicLightColorScheme(context2);
                    }
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1824220671);
            }
            composer.endReplaceGroup();
            // Fall back to the static schemes when no dynamic scheme was built.
            if (colorSchemeColorScheme == null) {
                if (useAMOLED) {
                    // This covers dynamic colors being off, below API 31, with useAMOLED choosing
                    // between the two static schemes.
                    colorSchemeColorScheme = DynamicSchemes.INSTANCE.getDarkColorScheme();
                } else {
                    colorSchemeColorScheme = DynamicSchemes.INSTANCE.getLightColorScheme();
                }
            }
            // The state is rebuilt when the scheme differs by equality or useAMOLED changed. A
            // useAMOLED flag already marked 256 counts as changed without comparing.
            boolean zG = composer.changed(colorSchemeColorScheme) | ((((i7 & 896) ^ 384) > 256 && composer.changed(useAMOLED)) || (i7 & 384) == 256);
            Object objK = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks an empty slot, so the first pass always creates the state.
            if (zG || objK == Composer.Companion.getEmpty()) {
                objK = DynamicSchemes.INSTANCE.applyContrast(colorSchemeColorScheme, useAMOLED);
                composer.updateRememberedValue(objK);
            }
            // Content composes inside these providers, so it sees this scheme state, the resolved
            // route and the animation flag. ThemeDimens and AudioRouteKind are always DEFAULT
            // here.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{localColorSchemeState.provides((ColorSchemeState) objK), localThemeDimens.provides(ThemeDimens.DEFAULT), localAudioRouteKind.provides(Dimens.INSTANCE), localAudioRouteCompanion.provides(audioRouteCompanion2), ThemeTokensKt.getLocalAnimationsDisabled().provides(animationsDisabled), LocalColors.provides(new AppColors(colorSchemeColorScheme))}, (Function2) ComposableLambdaKt.rememberComposableLambda(-1025076322, true, new ThemedContentBody(colorSchemeColorScheme, audioRouteCompanion2, modifier), composer, 54), composer, 56);
        } else {
            composer.skipToGroupEnd();
            audioRouteCompanion2 = audioRouteCompanion;
        }
        // endRestartGroup() is null when there is no scope to restart. Otherwise the scope re-runs ThemedContent
        // with the resolved route and the caller's original i and i2.
        ScopeUpdateScope recomposeScopeR = composer.endRestartGroup();
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope(new RingFrameInvoker(audioRouteCompanion2, useDynamicColors, useAMOLED, animationsDisabled, modifier, i, i2));
        }
    }
}
