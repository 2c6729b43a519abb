/*
 * Two composable bodies share this class, picked by the constructor through kind. Kind 0 builds a
 * column with a state-driven background color, padded by top and horizontal window insets. It
 * calls s0.s_2.b with the title, actions, colors and style, then places an optional trailing
 * composable below. Kind 1 forwards its stored values to AccountScreens.accountScreen. The fields
 * are loosely typed, and invoke casts them back to the types the chosen constructor accepted.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.plus
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.androidlink.account.ui.AccountScreens

class SectionContent : Function2<Composer, Int, Unit> {
    val kind: Int
    val input: Any
    val header: Function<*>
    val modifier: Any
    val style: Any
    val callback: Function<*>?

    constructor(
        input: AccountModel,
        header: Function0<Unit>,
        modifier: Modifier,
        style: Function0<Unit>,
        callback: Function0<Unit>,
        flags: Int,
    ) {
        this.kind = 1
        this.input = input
        this.header = header
        this.modifier = modifier
        this.style = style
        this.callback = callback
    }

    /**
     * In this constructor, callback is nullable and stands for the optional trailing content.
     */
    constructor(
        input: State<Color>,
        header: ComposableLambda,
        modifier: Function3<RowScope, Composer, Int, Unit>,
        style: s0.c2_2,
        callback: Function2<Composer, Int, Unit>?,
    ) {
        this.kind = 0
        this.input = input
        this.header = header
        this.modifier = modifier
        this.style = style
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, cp: Int) {
        when (kind) {
            0 -> {
                // These casts hold only because the kind 0 constructor fixed each field's type.
                val background = input as State<Color>
                val title = header as ComposableLambda
                // The navigation slot is always WidgetLambdas.leading rather than a constructor
                // argument.
                val navigationIcon = WidgetLambdas.leading
                val actions = modifier as Function3<RowScope, Composer, Int, Unit>
                val scrollBehavior = style as s0.c2_2
                val trailing = callback as Function2<Composer, Int, Unit>?
                if (composer.shouldExecute((cp and 3) != 2, cp and 1)) {
                    // Reading background.value during composition makes this body recompose when
                    // the color state changes.
                    val colored = Modifier.background(background.value, RectangleShape)
                    val insets = contentInsets(composer)
                    // The background comes before the insets padding in the chain, so the color
                    // also fills the inset area.
                    val padded = colored.windowInsetsPadding(
                        insets.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal),
                    )
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    // The column's padding has already applied the insets, and zero insets are
                    // passed on to s0.s_2.b.
                    val noInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
                    val colorScheme = composer.consume(LocalColorScheme)
                    // The color scheme is read from LocalColorScheme so the defaults follow the
                    // current theme.
                    val defaults = with(TopAppBarDefaults) { colorScheme.defaultTopAppBarColors }
                    // Unspecified colors fall back to the theme's top app bar colors
                    val colors = defaults.copy(
                        q1.o_2.f,
                        q1.o_2.f,
                        q1.o_2.g,
                        q1.o_2.g,
                        q1.o_2.g,
                        q1.o_2.g,
                    )
                    s0.s_2.b(title, null, navigationIcon, actions, 0.0f, noInsets, colors, scrollBehavior, composer, 0)
                    // Different replace group keys for the two branches let the composer tell
                    // whether a trailing slot was present. The slot is then added or removed
                    // cleanly when callback switches between null and non-null.
                    if (trailing == null) {
                        composer.startReplaceGroup(510688666)
                    } else {
                        composer.startReplaceGroup(-953357497)
                        trailing.invoke(composer, 0)
                    }
                    composer.endReplaceGroup()
                    // This closes the column node; the trailing content, when present, is its last
                    // child.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Kind 1 does no skip check of its own and hands the composer to accountScreen.
                val model = input as AccountModel
                val block = header as Function0<Unit>
                AccountScreens.accountScreen(
                    model,
                    block,
                    modifier as Modifier,
                    style as Function0<Unit>,
                    callback as Function0<Unit>,
                    composer,
                    updateChangedFlags(49),
                )
            }
        }
    }
}
