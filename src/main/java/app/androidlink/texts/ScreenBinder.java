/*
 * Captures up to eight arguments for one of four composable calls and replays them when invoked.
 * Each constructor fixes caseIndex and stores its objects in the slots first to sixth in parameter
 * order, with the boolean kept apart in enabled. invoke casts the slots back by the same layout
 * and forwards them with the composer and b_2.z of the flags with the low bit set. A slot's type
 * differs per case, so a constructor and its invoke branch must change together.
 */
package app.androidlink.texts;

import app.input.InputMode;
import j1.e_2;
import j1.r_2;
import s0.c1_2;
import s0.d0_2;
import s0.y_2;
import s0.z0_2;
import v0.i_2;
import v0.p_2;
import x0.b_2;
import y.x0_2;

// 按 caseIndex 把保存的参数原样转交给对应的组合函数。
public final class ScreenBinder implements gg.e_2 {
    public final int caseIndex;
    public final boolean enabled;
    /**
     * These slots are generic: what each holds depends on which constructor ran.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int flags;

	/**
	 * caseIndex 2: modifier, action, scope and content fill first to fourth, and colors and
	 * padding fill fifth and sixth.
	 */
	public ScreenBinder(final f1.f_2 modifier, final gg.a_2 action, final r_2 scope, final gg.e_2 content, final boolean enabled, final z0_2 colors, final x0_2 padding, final int flags) {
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

	/**
	 * caseIndex 0: the input mode goes in first, and the three string resources, the image and the
	 * callback follow in second to sixth.
	 */
	public ScreenBinder(final InputMode inputMode, final boolean b, final ph.e0_2 stringResource, final ph.e0_2 stringResource2, final ph.e0_2 stringResource3, final ph.e_2 imageResource, final gg.c_2 callback, final int flags) {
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

	/**
	 * caseIndex 1: target, action, both styles and scope take first to fifth, and options the
	 * sixth.
	 */
	public ScreenBinder(final r2.a_2 target, final gg.a_2 action, final s1.g_2 style, final s1.g_2 style2, final r_2 scope, final boolean b, final y_2 options, final int flags) {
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
	 * caseIndex 3: action through modifier take first to sixth in order, and enabled is passed
	 * first when invoked.
	 */
	public ScreenBinder(final boolean enabled, final gg.a_2 action, final r_2 scope, final p_2 state, final e_2 shape, final gg.f_2 content, final f1.f_2 modifier, final int flags) {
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
			final ph.e0_2 stringResource = (ph.e0_2)this.second;
			final ph.e0_2 stringResource2 = (ph.e0_2)this.third;
			final ph.e0_2 stringResource3 = (ph.e0_2)this.fourth;
			final ph.e_2 imageResource = (ph.e_2)this.fifth;
			final gg.c_2 callback = (gg.c_2)this.sixth;
			final x0.r_2 composer = (x0.r_2)o;
			((Integer)o2).intValue();
			// For example, flags 4 becomes 5 before it goes through b_2.z.
			final int key = b_2.z(this.flags | 0x1);
			InputSettingsUi.inputModeOptions(inputMode, this.enabled, stringResource, stringResource2, stringResource3, imageResource, callback, composer, key);
			break;
		}
		case 1: {
			final r2.a_2 target = (r2.a_2)this.first;
			final gg.a_2 action = (gg.a_2)this.second;
			final s1.g_2 style = (s1.g_2)this.third;
			final s1.g_2 style2 = (s1.g_2)this.fourth;
			final r_2 scope = (r_2)this.fifth;
			final y_2 options = (y_2)this.sixth;
			final x0.r_2 composer2 = (x0.r_2)o;
			((Integer)o2).intValue();
			final int key2 = b_2.z(this.flags | 0x1);
			d0_2.c(target, action, style, style2, scope, this.enabled, options, composer2, key2);
			break;
		}
		case 2: {
			final f1.f_2 modifier = (f1.f_2)this.first;
			final gg.a_2 action2 = (gg.a_2)this.second;
			final r_2 scope2 = (r_2)this.third;
			final gg.e_2 content = (gg.e_2)this.fourth;
			final z0_2 colors = (z0_2)this.fifth;
			final x0_2 padding = (x0_2)this.sixth;
			final x0.r_2 composer3 = (x0.r_2)o;
			((Integer)o2).intValue();
			final int key3 = b_2.z(this.flags | 0x1);
			c1_2.b(modifier, action2, scope2, content, this.enabled, colors, padding, composer3, key3);
			break;
		}
		// Only the fourth constructor sets caseIndex 3, so the default branch serves it.
		default: {
			final gg.a_2 action3 = (gg.a_2)this.first;
			final r_2 scope3 = (r_2)this.second;
			final p_2 state = (p_2)this.third;
			final e_2 shape = (e_2)this.fourth;
			final gg.f_2 content2 = (gg.f_2)this.fifth;
			final f1.f_2 modifier2 = (f1.f_2)this.sixth;
			final x0.r_2 composer4 = (x0.r_2)o;
			((Integer)o2).intValue();
			final int key4 = b_2.z(this.flags | 0x1);
			i_2.b(this.enabled, action3, scope3, state, shape, content2, modifier2, composer4, key4);
			break;
		}
		}
		return qf.z_2.a;
	}
}
