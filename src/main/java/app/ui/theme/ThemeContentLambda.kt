package app.ui.theme

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.androidlink.support.q0_2
import ph.u_2
import ph.w_2
import app.designsystem.icons.FontResources
import s0.e0_2
import s0.n2_2
import s0.w0_2
import s0.w2_2
import s0.x0_2
import s0.z3_2
import w2.s_2
import w2.t_2

/**
 * Composable theme body shared by two lambdas.
 *
 * [index] 0 applies the material theme with the variable-font typography and shapes;
 * any other value provides the theme's composition locals around [content].
 */
class ThemeContentLambda(
    val colorScheme: e0_2,
    val style: ThemeStyle,
    val content: f1.f_2,
    val index: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as x0.r_2
        val changed = changedArg as Int
        when (index) {
            0 -> {
                // Work runs only when composer.N accepts the low bits of [changed]. Otherwise
                // composer.Q() skips this group.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val empty = x0.n_2.a
                    composer.V(379024681)
                    // Builds one font entry per weight in TextStyleDefaults.fontWeights. Every
                    // entry uses the same variable font resource with a 'wght' variation set to
                    // that weight.
                    val fonts = TextStyleDefaults.fontWeights.map { fontWeight ->
                        val resource = FontResources.GoogleSansFlexFont.value
                        val weight = fontWeight.m
                        // Weights outside 1..1000 are reported through y2.a_2.a before the
                        // variation settings are built.
                        if (1 > weight || weight >= 1001) {
                            y2.a_2.a("'wght' value must be in [1, 1000]. Actual: $weight")
                        }
                        val variationSettings = s_2(w2.r_2(weight))
                        // Each composer.V start is closed by a composer.p(false) further down. An
                        // early return between them would leave the groups unbalanced.
                        composer.V(-863324381)
                        // Requires a resource environment provider in the composition
                        composer.j(w_2.b) as u_2
                        val environment = u_2.a(composer)
                        composer.V(1403544721)
                        // The resolved path is remembered in the composer slot. It is recomputed
                        // only when the environment or resource changes, or when the slot still
                        // holds the empty marker.
                        val invalid = composer.f(environment) or composer.f(resource)
                        var path = composer.K()
                        if (invalid || path === empty) {
                            path = w_2.a(resource, environment).a
                            composer.f0(path)
                        }
                        composer.p(false)
                        // The !! throws if the context has no assets.
                        val assets = (composer.j(LocalContext) as Context).assets!!
                        composer.p(false)
                        w2.a_2(assets, path as String, fontWeight, variationSettings)
                    }
                    composer.p(false)
                    val fontFamily = w2.m_2(fonts)
                    // Typography is cached the same way as the font path. It is rebuilt only when
                    // the font family differs from the one seen in the last composition.
                    val familyChanged = composer.f(fontFamily)
                    var typography = composer.K()
                    if (familyChanged || typography === empty) {
                        val displayLarge = TextStyleDefaults.createTextStyle(fontFamily, 57f, 64, t_2.o, -0.25f)
                        val displayMedium = TextStyleDefaults.createTextStyle(fontFamily, 45f, 52, t_2.o, 0.0f)
                        val displaySmall = TextStyleDefaults.createTextStyle(fontFamily, 38f, 46, t_2.p, -0.5f)
                        val headlineLarge = TextStyleDefaults.createTextStyle(fontFamily, 32f, 40, t_2.p, -0.2f)
                        val headlineMedium = TextStyleDefaults.createTextStyle(fontFamily, 28f, 36, t_2.p, -0.2f)
                        val headlineSmall = TextStyleDefaults.createTextStyle(fontFamily, 26f, 34, t_2.p, -0.2f)
                        val titleLarge = TextStyleDefaults.createTextStyle(fontFamily, 20f, 28, t_2.p, 0.0f)
                        val titleMedium = TextStyleDefaults.createTextStyle(fontFamily, 16f, 22, t_2.q, 0.0f)
                        val titleSmall = TextStyleDefaults.createTextStyle(fontFamily, 14f, 20, t_2.q, 0.0f)
                        val bodyLarge = TextStyleDefaults.createTextStyle(fontFamily, 15f, 22, t_2.o, 0.0f)
                        val bodyMedium = TextStyleDefaults.createTextStyle(fontFamily, 14f, 20, t_2.o, 0.0f)
                        val bodySmall = TextStyleDefaults.createTextStyle(fontFamily, 12.5f, 17, t_2.o, 0.0f)
                        val labelLarge = TextStyleDefaults.createTextStyle(fontFamily, 14f, 20, t_2.q, 0.0f)
                        val labelMedium = TextStyleDefaults.createTextStyle(fontFamily, 12f, 16, t_2.q, 0.0f)
                        val labelSmall = TextStyleDefaults.createTextStyle(fontFamily, 11f, 16, t_2.q, 0.5f)

                        typography = z3_2(
                            displayLarge,
                            displayMedium,
                            displaySmall,
                            headlineLarge,
                            headlineMedium,
                            headlineSmall,
                            titleLarge,
                            titleMedium,
                            titleSmall,
                            bodyLarge,
                            bodyMedium,
                            bodySmall,
                            labelLarge,
                            labelMedium,
                            labelSmall
                        )
                        composer.f0(typography)
                    }

                    val shapes = w2_2(
                        M3Shapes.SquircleExtraSmall,
                        M3Shapes.SquircleSmall,
                        M3Shapes.SquircleMedium,
                        M3Shapes.SquircleLarge,
                        M3Shapes.SquircleExtraLarge,
                    )

                    x0_2.b(
                        colorScheme,
                        shapes,
                        typography as z3_2,
                        f1.k_2.d(-854002574, ThemeContentLambda(colorScheme, style, content, 1), composer),
                        composer,
                        3120
                    )
                    return Unit
                }
                composer.Q()
                return Unit
            }
            else -> {
                if (composer.N(1 and changed, (changed and 3) != 2)) {
                    val contentColor = s0.l0_2.a.a(q1.o_2(colorScheme.o))
                    val providedDefault = n2_2.a.a(ThemeDefaults.providedValue)
                    val minimumSizeLocal = w0_2.c
                    val minimumSize: Float
                    // COMPACT provides NaN as the minimum size, and other styles re-provide the
                    // value already in scope. Both branches open and close a group, so the slot
                    // layout is the same either way.
                    if (style == ThemeStyle.COMPACT) {
                        composer.V(-357697987)
                        composer.p(false)
                        minimumSize = Float.NaN
                    } else {
                        composer.V(-357696263)
                        minimumSize = (composer.j(minimumSizeLocal) as e3.f_2).m
                        composer.p(false)
                    }
                    x0.b_2.b(
                        arrayOf(contentColor, providedDefault, minimumSizeLocal.a(e3.f_2(minimumSize))),
                        f1.k_2.d(1248438194, q0_2(content, 2, 0.toByte()), composer),
                        composer,
                        56
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
