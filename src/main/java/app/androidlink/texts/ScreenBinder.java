package app.androidlink.texts;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;
import app.input.InputMode;

// 按 caseIndex 把保存的参数原样转交给对应的组合函数。
public final class ScreenBinder implements Function2 {
    /**
     * caseIndex is fixed by which constructor ran: 2, 0, 1 and 3 in declaration order. first to
     * sixth hold different types per constructor.
     */
    public final int caseIndex;
    public final boolean enabled;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int flags;

	public ScreenBinder(final ComposableLambdaImpl modifier, final Function0 action, final Modifier scope, final Function2 content, final boolean enabled, final MenuItemColors colors, final PaddingValues padding, final int flags) {
		this.caseIndex = 2;
		this.first = modifier;
		this.second = action;
		this.third = scope;
		this.fourth = content;
		this.enabled = enabled;
		this.fifth = colors;
		this.sixth = padding;
		this.flags = flags;
	}

	public ScreenBinder(final InputMode inputMode, final boolean b, final StringResource stringResource, final StringResource stringResource2, final StringResource stringResource3, final DrawableResource imageResource, final Function1 callback, final int flags) {
		this.caseIndex = 0;
		this.first = inputMode;
		this.enabled = b;
		this.second = stringResource;
		this.third = stringResource2;
		this.fourth = stringResource3;
		this.fifth = imageResource;
		this.sixth = callback;
		this.flags = flags;
	}

	public ScreenBinder(final ToggleableState target, final Function0 action, final Stroke style, final Stroke style2, final Modifier scope, final boolean b, final CheckboxColors options, final int flags) {
		this.caseIndex = 1;
		this.first = target;
		this.second = action;
		this.third = style;
		this.fourth = style2;
		this.fifth = scope;
		this.enabled = b;
		this.sixth = options;
		this.flags = flags;
	}

	/**
	 * Here enabled comes first, so action, not modifier, lands in first. The default branch of
	 * invoke expects this layout.
	 */
	public ScreenBinder(final boolean enabled, final Function0 action, final Modifier scope, final PullToRefreshState state, final Alignment shape, final Function3 content, final ComposableLambdaImpl modifier, final int flags) {
		this.caseIndex = 3;
		this.enabled = enabled;
		this.first = action;
		this.second = scope;
		this.third = state;
		this.fourth = shape;
		this.fifth = content;
		this.sixth = modifier;
		this.flags = flags;
    }

	@Override
	public final Object invoke(final Object o, final Object o2) {
		switch (this.caseIndex) {
		case 0: {
			final InputMode inputMode = (InputMode)this.first;
			final StringResource stringResource = (StringResource)this.second;
			final StringResource stringResource2 = (StringResource)this.third;
			final StringResource stringResource3 = (StringResource)this.fourth;
			final DrawableResource imageResource = (DrawableResource)this.fifth;
			final Function1 callback = (Function1)this.sixth;
			final Composer composer = (Composer)o;
			((Integer)o2).intValue();
			// Bit 0 of flags is always forced on before updateChangedFlags: flags 6 gives 7, and flags 7 stays
			// 7.
			final int key = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
			InputSettingsUi.inputModeOptions(inputMode, this.enabled, stringResource, stringResource2, stringResource3, imageResource, callback, composer, key);
			break;
		}
		case 1: {
			final ToggleableState target = (ToggleableState)this.first;
			final Function0 action = (Function0)this.second;
			final Stroke style = (Stroke)this.third;
			final Stroke style2 = (Stroke)this.fourth;
			final Modifier scope = (Modifier)this.fifth;
			final CheckboxColors options = (CheckboxColors)this.sixth;
			final Composer composer2 = (Composer)o;
			((Integer)o2).intValue();
			final int key2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
			CheckboxKt.TriStateCheckbox(target, action, style, style2, scope, this.enabled, options, null, composer2, key2, 0);
			break;
		}
		case 2: {
			final ComposableLambdaImpl modifier = (ComposableLambdaImpl)this.first;
			final Function0 action2 = (Function0)this.second;
			final Modifier scope2 = (Modifier)this.third;
			final Function2 content = (Function2)this.fourth;
			final MenuItemColors colors = (MenuItemColors)this.fifth;
			final PaddingValues padding = (PaddingValues)this.sixth;
			final Composer composer3 = (Composer)o;
			((Integer)o2).intValue();
			final int key3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
			AndroidMenu_androidKt.DropdownMenuItem(modifier, action2, scope2, content, null, this.enabled, colors, padding, null, composer3, key3, 0);
			break;
		}
		// Only the fourth constructor sets caseIndex 3, which this branch handles.
		default: {
			final Function0 action3 = (Function0)this.first;
			final Modifier scope3 = (Modifier)this.second;
			final PullToRefreshState state = (PullToRefreshState)this.third;
			final Alignment shape = (Alignment)this.fourth;
			final Function3 content2 = (Function3)this.fifth;
			final ComposableLambdaImpl modifier2 = (ComposableLambdaImpl)this.sixth;
			final Composer composer4 = (Composer)o;
			((Integer)o2).intValue();
			final int key4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
			PullToRefreshKt.PullToRefreshBox(this.enabled, action3, scope3, state, shape, content2, modifier2, composer4, key4, 0);
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
