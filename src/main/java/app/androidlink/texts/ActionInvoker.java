package app.androidlink.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.androidlink.settings.ui.TextsScreenKt;
import app.androidlink.settings.ui.TextsScreens;

/**
 * index picks the screen: 0 StateContentWithAppBar, 1 StateContent, 2 StateSection, any other
 * value SettingsList. All receive the same view and callback.
 */
public final class ActionInvoker implements Function2 {
	public final int index;

	public final DeviceSettingsUiState view;
	public final Function1 onAction;

	public ActionInvoker(final DeviceSettingsUiState view, final Function1 callback, final int n, final int n2) {
		this.index = n2;
		this.view = view;
		this.onAction = callback;
	}

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		switch (this.index) {
			case 0: {
				final Composer composer = (Composer)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view = this.view;
				final Function1 onAction = this.onAction;
				// Every branch passes the same key, RecomposeScopeImplKt.updateChangedFlags(1); only the target composable differs.
				final int key = RecomposeScopeImplKt.updateChangedFlags(1);
				TextsScreens.StateContentWithAppBar(view, onAction, composer, key);
				return Unit.INSTANCE;
			}
			case 1: {
				final Composer composer2 = (Composer)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view2 = this.view;
				final Function1 onAction2 = this.onAction;
				final int key2 = RecomposeScopeImplKt.updateChangedFlags(1);
				TextsScreens.StateContent(view2, onAction2, composer2, key2);
				return Unit.INSTANCE;
			}
			case 2: {
				final Composer composer3 = (Composer)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view3 = this.view;
				final Function1 onAction3 = this.onAction;
				final int key3 = RecomposeScopeImplKt.updateChangedFlags(1);
				TextsScreens.StateSection(view3, onAction3, composer3, key3);
				return Unit.INSTANCE;
			}
			default: {
				final Composer composer4 = (Composer)p0;
				((Integer)p1).intValue();
				final DeviceSettingsUiState view4 = this.view;
				final Function1 onAction4 = this.onAction;
				final int key4 = RecomposeScopeImplKt.updateChangedFlags(1);
				TextsScreenKt.SettingsList(view4, onAction4, composer4, key4);
				return Unit.INSTANCE;
			}
		}
	}
}
