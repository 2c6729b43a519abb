package app.ui.theme;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import f1.ComposableLambdas;
import f1.Modifier;

import app.input.ResetAction;

import r0.Threshold;

import s0.BaseColorScheme;
import s0.ColorScheme;
import s0.ColorSchemeFactory;
import s0.DynamicColors;
import s0.SpringSpec;

import ud.WindowSizeClass;

import x0.ClockSource;
import x0.Composer;
import x0.ComposerCompanion;
import x0.CompositionLocals;
import x0.ProvidedValue;
import x0.RecomposeScope;

public abstract class DynamicColorTheme {
    public static final SpringSpec springSpec = new SpringSpec(new Threshold(0.0f), 1);
    public static final ClockSource localColorSchemeState = new ClockSource(new ResetAction(17));
    public static final ClockSource localThemeDimens = new ClockSource(new ResetAction(18));
    public static final ClockSource localAudioRouteKind = new ClockSource(new ResetAction(19));
    public static final ClockSource localAudioRouteCompanion = new ClockSource(new ResetAction(20));

    /**
     * i holds per-argument change flags from the caller, three bits per slot starting at bit 1. i2
     * has bits 1, 2 and 4 set when audioRouteCompanion, useDynamicColors and useAMOLED should take
     * their defaults.
     */
    public static final void ThemedContent(AudioRouteCompanion audioRouteCompanion, boolean useDynamicColors, boolean useAMOLED, boolean animationsDisabled, Modifier modifier, Composer composer, int i, int i2) {
        int i3;
        int i7;
        AudioRouteCompanion audioRouteCompanion2;
        composer.W(-203362594);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // A null route is fed in as -1, so it still compares distinct from every ordinal.
            i3 = i | (composer.d(audioRouteCompanion == null ? -1 : audioRouteCompanion.ordinal()) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else {
            i3 |= composer.g(useDynamicColors) ? 32 : 16;
        }
        // A defaulted useAMOLED skips the comparison and takes the 128 flag, the same flag an
        // unchanged value gets, because its value is computed later from WindowSizeClass.
        if ((i2 & 4) == 0 && composer.g(useAMOLED)) {
            i3 |= 256;
        } else {
            i3 |= 128;
        }
        // The animationsDisabled slot is marked 1024 without ever being compared, since the body
        // derives it afresh.
        int i6 = i3 | 1024;
        // The body is skipped only when the low bit of i is clear and every slot reads unchanged:
        // 2 + 16 + 128 + 1024 = 9362, and 9363 adds the low bit. Otherwise the body runs.
        if (composer.N(i6 & 1, (i6 & 9363) != 9362)) {
            composer.S();
            // Defaults are resolved on first composition or when the composer asks for them.
            // Otherwise Q skips that group and the caller's values stand.
            if ((i & 1) == 0 || composer.x()) {
                audioRouteCompanion2 = (i2 & 1) != 0 ? AudioRouteCompanion.Touch : audioRouteCompanion;
                if ((i2 & 2) != 0) {
                    useDynamicColors = false;
                }
                if ((i2 & 4) != 0) {
                    useAMOLED = WindowSizeClass.H(composer);
                    // -897 clears bits 0x380, dropping the useAMOLED flags because the value no
                    // longer comes from the caller.
                    i6 &= -897;
                }
                // Animations count as disabled when the system animator duration scale is zero.
                Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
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
                composer.Q();
                // This uses the same masks as the defaults branch, so later change checks see one
                // bit layout whichever branch ran.
                i7 = ((i2 & 4) != 0 ? i6 & -897 : i6) & -7169;
                audioRouteCompanion2 = audioRouteCompanion;
            }
            composer.q();
            ColorScheme colorSchemeColorScheme = null;
            if (useDynamicColors) {
                // Two groups are opened here, and both must be closed by the p(false) calls below.
                // The else branch opens one, which is closed by the second call. Unbalanced groups
                // break the composer's group structure.
                composer.V(2137054715);
                composer.V(-1041926264);
                // Below API 31 no dynamic scheme is built, and the static fallback applies.
                if (Build.VERSION.SDK_INT >= 31) {
                    Context context2 = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
                    // useAMOLED selects the *_dark system roles and factory b. Otherwise the
                    // *_light roles and factory e are used.
                    if (useAMOLED) {
                        // The container, surface bright/dim and *_fixed color resources exist only
                        // from API 34. Earlier versions derive the scheme from the palette
                        // returned by c.
                        if (Build.VERSION.SDK_INT >= 34) {
                            long jD = DynamicColors.d(context2, android.R.color.system_primary_dark);
                            long jD2 = DynamicColors.d(context2, android.R.color.system_on_primary_dark);
                            long jD3 = DynamicColors.d(context2, android.R.color.system_primary_container_dark);
                            long jD4 = DynamicColors.d(context2, android.R.color.system_on_primary_container_dark);
                            // This is a light role inside the dark scheme. jD20 and jD21 cross
                            // over the same way.
                            long jD5 = DynamicColors.d(context2, android.R.color.system_primary_light);
                            long jD6 = DynamicColors.d(context2, android.R.color.system_secondary_dark);
                            long jD7 = DynamicColors.d(context2, android.R.color.system_on_secondary_dark);
                            long jD8 = DynamicColors.d(context2, android.R.color.system_secondary_container_dark);
                            long jD9 = DynamicColors.d(context2, android.R.color.system_on_secondary_container_dark);
                            long jD10 = DynamicColors.d(context2, android.R.color.system_tertiary_dark);
                            long jD11 = DynamicColors.d(context2, android.R.color.system_on_tertiary_dark);
                            long jD12 = DynamicColors.d(context2, android.R.color.system_tertiary_container_dark);
                            long jD13 = DynamicColors.d(context2, android.R.color.system_on_tertiary_container_dark);
                            long jD14 = DynamicColors.d(context2, android.R.color.system_background_dark);
                            long jD15 = DynamicColors.d(context2, android.R.color.system_on_background_dark);
                            long jD16 = DynamicColors.d(context2, android.R.color.system_surface_dark);
                            long jD17 = DynamicColors.d(context2, android.R.color.system_on_surface_dark);
                            long jD18 = DynamicColors.d(context2, android.R.color.system_surface_variant_dark);
                            long jD19 = DynamicColors.d(context2, android.R.color.system_on_surface_variant_dark);
                            long jD20 = DynamicColors.d(context2, android.R.color.system_surface_light);
                            long jD21 = DynamicColors.d(context2, android.R.color.system_on_surface_light);
                            long jD22 = DynamicColors.d(context2, android.R.color.system_outline_dark);
                            long jD23 = DynamicColors.d(context2, android.R.color.system_outline_variant_dark);
                            long jD24 = DynamicColors.d(context2, android.R.color.system_surface_bright_dark);
                            long jD25 = DynamicColors.d(context2, android.R.color.system_surface_dim_dark);
                            long jD26 = DynamicColors.d(context2, android.R.color.system_surface_container_dark);
                            long jD27 = DynamicColors.d(context2, android.R.color.system_surface_container_high_dark);
                            long jD28 = DynamicColors.d(context2, android.R.color.system_surface_container_highest_dark);
                            long jD29 = DynamicColors.d(context2, android.R.color.system_surface_container_low_dark);
                            long jD30 = DynamicColors.d(context2, android.R.color.system_surface_container_lowest_dark);
                            // Primary is read a second time into jD43 and passed separately from
                            // jD. Arguments are positional, so their order must stay in step with
                            // ColorSchemeFactory.b.
                            long jD43 = DynamicColors.d(context2, android.R.color.system_primary_dark);
                            long jD31 = DynamicColors.d(context2, android.R.color.system_primary_fixed);
                            long jD32 = DynamicColors.d(context2, android.R.color.system_primary_fixed_dim);
                            long jD33 = DynamicColors.d(context2, android.R.color.system_on_primary_fixed);
                            long jD34 = DynamicColors.d(context2, android.R.color.system_on_primary_fixed_variant);
                            long jD35 = DynamicColors.d(context2, android.R.color.system_secondary_fixed);
                            long jD36 = DynamicColors.d(context2, android.R.color.system_secondary_fixed_dim);
                            long jD37 = DynamicColors.d(context2, android.R.color.system_on_secondary_fixed);
                            long jD38 = DynamicColors.d(context2, android.R.color.system_on_secondary_fixed_variant);
                            long jD39 = DynamicColors.d(context2, android.R.color.system_tertiary_fixed);
                            long jD40 = DynamicColors.d(context2, android.R.color.system_tertiary_fixed_dim);
                            long jD41 = DynamicColors.d(context2, android.R.color.system_on_tertiary_fixed);
                            long jD42 = DynamicColors.d(context2, android.R.color.system_on_tertiary_fixed_variant);
                            // Slots passed as 0L are left unfilled here. 331350016 travels with
                            // that choice of slots and should change only together with the
                            // argument list.
                            colorSchemeColorScheme = ColorSchemeFactory.b(jD, jD2, jD3, jD4, jD5, jD6, jD7, jD8, jD9, jD10, jD11, jD12, jD13, jD14, jD15, jD16, jD17, jD18, jD19, jD43, jD20, jD21, 0L, 0L, 0L, 0L, jD22, jD23, 0L, jD24, jD26, jD27, jD28, jD29, jD30, jD25, jD31, jD32, jD33, jD34, jD35, jD36, jD37, jD38, jD39, jD40, jD41, jD42, 331350016, 0);
                        } else {
                            BaseColorScheme baseColorSchemeC = DynamicColors.c(context2);
                            long j = baseColorSchemeC.x;
                            long j2 = baseColorSchemeC.A;
                            long j3 = baseColorSchemeC.z;
                            long j4 = baseColorSchemeC.w;
                            long j5 = baseColorSchemeC.y;
                            long j6 = baseColorSchemeC.E;
                            long j7 = baseColorSchemeC.H;
                            long j8 = baseColorSchemeC.G;
                            long j9 = baseColorSchemeC.D;
                            long j10 = baseColorSchemeC.L;
                            long j11 = baseColorSchemeC.O;
                            long j12 = baseColorSchemeC.N;
                            long j13 = baseColorSchemeC.K;
                            long j14 = baseColorSchemeC.s;
                            long j15 = baseColorSchemeC.g;
                            long j17 = baseColorSchemeC.l;
                            // Tones are reused across slots: j14 and j15 fill both the background
                            // and surface pairs, and j14, j4 and j reappear further along.
                            colorSchemeColorScheme = ColorSchemeFactory.b(j, j2, j3, j4, j5, j6, j7, j8, j9, j10, j11, j12, j13, j14, j15, j14, j15, j17, baseColorSchemeC.i, j, j15, baseColorSchemeC.o, 0L, 0L, 0L, 0L, baseColorSchemeC.j, j17, baseColorSchemeC.u, baseColorSchemeC.m, baseColorSchemeC.q, baseColorSchemeC.p, baseColorSchemeC.n, baseColorSchemeC.r, baseColorSchemeC.t, j14, j4, j, baseColorSchemeC.B, j3, j9, j6, baseColorSchemeC.I, j8, j13, j10, baseColorSchemeC.P, j12, 62914560, 0);
                        }
                    } else {
                        // This is the light counterpart of the branch above, with the opposite
                        // crossover: jD49, jD64 and jD65 read dark roles.
                        if (Build.VERSION.SDK_INT >= 34) {
                            long jD45 = DynamicColors.d(context2, android.R.color.system_primary_light);
                            long jD46 = DynamicColors.d(context2, android.R.color.system_on_primary_light);
                            long jD47 = DynamicColors.d(context2, android.R.color.system_primary_container_light);
                            long jD48 = DynamicColors.d(context2, android.R.color.system_on_primary_container_light);
                            long jD49 = DynamicColors.d(context2, android.R.color.system_primary_dark);
                            long jD50 = DynamicColors.d(context2, android.R.color.system_secondary_light);
                            long jD51 = DynamicColors.d(context2, android.R.color.system_on_secondary_light);
                            long jD52 = DynamicColors.d(context2, android.R.color.system_secondary_container_light);
                            long jD53 = DynamicColors.d(context2, android.R.color.system_on_secondary_container_light);
                            long jD54 = DynamicColors.d(context2, android.R.color.system_tertiary_light);
                            long jD55 = DynamicColors.d(context2, android.R.color.system_on_tertiary_light);
                            long jD56 = DynamicColors.d(context2, android.R.color.system_tertiary_container_light);
                            long jD57 = DynamicColors.d(context2, android.R.color.system_on_tertiary_container_light);
                            long jD58 = DynamicColors.d(context2, android.R.color.system_background_light);
                            long jD59 = DynamicColors.d(context2, android.R.color.system_on_background_light);
                            long jD60 = DynamicColors.d(context2, android.R.color.system_surface_light);
                            long jD61 = DynamicColors.d(context2, android.R.color.system_on_surface_light);
                            long jD62 = DynamicColors.d(context2, android.R.color.system_surface_variant_light);
                            long jD63 = DynamicColors.d(context2, android.R.color.system_on_surface_variant_light);
                            long jD64 = DynamicColors.d(context2, android.R.color.system_surface_dark);
                            long jD65 = DynamicColors.d(context2, android.R.color.system_on_surface_dark);
                            long jD66 = DynamicColors.d(context2, android.R.color.system_outline_light);
                            long jD67 = DynamicColors.d(context2, android.R.color.system_outline_variant_light);
                            long jD68 = DynamicColors.d(context2, android.R.color.system_surface_bright_light);
                            long jD69 = DynamicColors.d(context2, android.R.color.system_surface_dim_light);
                            long jD70 = DynamicColors.d(context2, android.R.color.system_surface_container_light);
                            long jD71 = DynamicColors.d(context2, android.R.color.system_surface_container_high_light);
                            long jD72 = DynamicColors.d(context2, android.R.color.system_surface_container_highest_light);
                            long jD73 = DynamicColors.d(context2, android.R.color.system_surface_container_low_light);
                            long jD74 = DynamicColors.d(context2, android.R.color.system_surface_container_lowest_light);
                            long jD87 = DynamicColors.d(context2, android.R.color.system_primary_light);
                            long jD75 = DynamicColors.d(context2, android.R.color.system_primary_fixed);
                            long jD76 = DynamicColors.d(context2, android.R.color.system_primary_fixed_dim);
                            long jD77 = DynamicColors.d(context2, android.R.color.system_on_primary_fixed);
                            long jD78 = DynamicColors.d(context2, android.R.color.system_on_primary_fixed_variant);
                            long jD79 = DynamicColors.d(context2, android.R.color.system_secondary_fixed);
                            long jD80 = DynamicColors.d(context2, android.R.color.system_secondary_fixed_dim);
                            long jD81 = DynamicColors.d(context2, android.R.color.system_on_secondary_fixed);
                            long jD82 = DynamicColors.d(context2, android.R.color.system_on_secondary_fixed_variant);
                            long jD83 = DynamicColors.d(context2, android.R.color.system_tertiary_fixed);
                            long jD84 = DynamicColors.d(context2, android.R.color.system_tertiary_fixed_dim);
                            long jD85 = DynamicColors.d(context2, android.R.color.system_on_tertiary_fixed);
                            long jD86 = DynamicColors.d(context2, android.R.color.system_on_tertiary_fixed_variant);
                            colorSchemeColorScheme = ColorSchemeFactory.e(jD45, jD46, jD47, jD48, jD49, jD50, jD51, jD52, jD53, jD54, jD55, jD56, jD57, jD58, jD59, jD60, jD61, jD62, jD63, jD87, jD64, jD65, 0L, 0L, 0L, 0L, jD66, jD67, 0L, jD68, jD70, jD71, jD72, jD73, jD74, jD69, jD75, jD76, jD77, jD78, jD79, jD80, jD81, jD82, jD83, jD84, jD85, jD86, 331350016, 0);
                        } else {
                            BaseColorScheme baseColorSchemeC2 = DynamicColors.c(context2);
                            long j18 = baseColorSchemeC2.y;
                            long j19 = baseColorSchemeC2.v;
                            long j20 = baseColorSchemeC2.w;
                            long j21 = baseColorSchemeC2.B;
                            long j22 = baseColorSchemeC2.x;
                            long j23 = baseColorSchemeC2.F;
                            long j24 = baseColorSchemeC2.C;
                            long j25 = baseColorSchemeC2.D;
                            long j26 = baseColorSchemeC2.I;
                            long j27 = baseColorSchemeC2.M;
                            long j28 = baseColorSchemeC2.J;
                            long j29 = baseColorSchemeC2.K;
                            long j30 = baseColorSchemeC2.P;
                            long j31 = baseColorSchemeC2.b;
                            long j32 = baseColorSchemeC2.r;
                            long j33 = baseColorSchemeC2.g;
                            long j34 = baseColorSchemeC2.l;
                            long j35 = baseColorSchemeC2.o;
                            long j36 = baseColorSchemeC2.d;
                            long j37 = baseColorSchemeC2.k;
                            long j38 = baseColorSchemeC2.i;
                            long j39 = baseColorSchemeC2.u;
                            long j40 = baseColorSchemeC2.h;
                            // As in the dark palette path, j31 and j32 fill both the background
                            // and surface pairs. The constant here is 62914560 instead of
                            // 331350016 because the zeroed slots differ: this call fills the slot
                            // that gets 0L on API 34.
                            colorSchemeColorScheme = ColorSchemeFactory.e(j18, j19, j20, j21, j22, j23, j24, j25, j26, j27, j28, j29, j30, j31, j32, j31, j32, j33, j34, j18, j35, j36, 0L, 0L, 0L, 0L, j37, j38, j39, j31, baseColorSchemeC2.e, baseColorSchemeC2.f, j33, baseColorSchemeC2.c, baseColorSchemeC2.a, j40, j20, j22, j21, baseColorSchemeC2.z, j25, baseColorSchemeC2.E, j26, baseColorSchemeC2.G, j29, baseColorSchemeC2.L, j30, baseColorSchemeC2.N, 62914560, 0);
                        }
                    }
                }
                composer.p(false);
            } else {
                composer.V(1824220671);
            }
            composer.p(false);
            // Fall back to the static schemes when no dynamic scheme was built.
            if (colorSchemeColorScheme == null) {
                if (useAMOLED) {
                    // This covers dynamic colors being off, below API 31, with useAMOLED choosing
                    // between the two static schemes.
                    colorSchemeColorScheme = ThemeColorSchemes.darkScheme;
                } else {
                    colorSchemeColorScheme = ThemeColorSchemes.lightScheme;
                }
            }
            // The state is rebuilt when the scheme differs by equality or useAMOLED changed. A
            // useAMOLED flag already marked 256 counts as changed without comparing.
            boolean zG = composer.f(colorSchemeColorScheme) | ((((i7 & 896) ^ 384) > 256 && composer.g(useAMOLED)) || (i7 & 384) == 256);
            Object objK = composer.K();
            // ComposerCompanion.a marks an empty slot, so the first pass always creates the state.
            if (zG || objK == ComposerCompanion.a) {
                objK = ThemeColorSchemes.createState(colorSchemeColorScheme, useAMOLED);
                composer.f0(objK);
            }
            // Content composes inside these providers, so it sees this scheme state, the resolved
            // route and the animation flag. ThemeDimens and AudioRouteKind are always DEFAULT
            // here.
            CompositionLocals.provide(new ProvidedValue[]{localColorSchemeState.a((ColorSchemeState) objK), localThemeDimens.a(ThemeDimens.DEFAULT), localAudioRouteKind.a(AudioRouteKind.DEFAULT), localAudioRouteCompanion.a(audioRouteCompanion2), ScreenContent.localAnimationsDisabled.a(animationsDisabled)}, ComposableLambdas.d(-1025076322, new ThemedContentBody(colorSchemeColorScheme, audioRouteCompanion2, modifier, 0), composer), composer, 56);
        } else {
            composer.Q();
            audioRouteCompanion2 = audioRouteCompanion;
        }
        // r() is null when there is no scope to restart. Otherwise the scope re-runs ThemedContent
        // with the resolved route and the caller's original i and i2.
        RecomposeScope recomposeScopeR = composer.r();
        if (recomposeScopeR != null) {
            recomposeScopeR.d = new RingFrameInvoker(audioRouteCompanion2, useDynamicColors, useAMOLED, animationsDisabled, modifier, i, i2);
        }
    }
}
