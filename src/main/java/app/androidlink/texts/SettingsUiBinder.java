package app.androidlink.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.androidlink.account2.AccountModel;
import app.androidlink.settings.ui.TextsScreenKt;
import app.disclosure.PermissionsUiState;
import app.ui.widgets.Refresh;

public final class SettingsUiBinder implements Function2 {
	public final MessageHistoryUiState state;
	public final PermissionsUiState device;
	public final Refresh settings;
	public final TextsUiState actions;
	public final DeviceSettingsUiState view;
	public final AccountModel repository;
	public final Function1 onChange;
	public final Modifier scope;
	public final Function1 onSave;
	public final Function1 onPick;
	public final Function1 onDismiss;
	public final Function1 onNavigate;

	/**
	 * Callbacks are stored by position: callback to onChange, callback2 to onSave, callback3 to
	 * onPick, callback4 to onDismiss, callback5 to onNavigate. All share one type, so swapped
	 * arguments at a call site compile and rewire handlers.
	 */
	public SettingsUiBinder(final DeviceSettingsUiState view, final Function1 callback, final Modifier scope, final MessageHistoryUiState state, final Function1 callback2, final AccountModel repository, final Function1 callback3, final PermissionsUiState device, final Function1 callback4, final Refresh settings, final TextsUiState actions, final Function1 callback5, final int n) {
		this.view = view;
		this.onChange = callback;
		this.scope = scope;
		this.state = state;
		this.onSave = callback2;
		this.repository = repository;
		this.onPick = callback3;
		this.device = device;
		this.onDismiss = callback4;
		this.settings = settings;
		this.actions = actions;
		this.onNavigate = callback5;
	}

	@Override
	public final Object invoke(final Object p0, final Object p1) {
		final Composer composer = (Composer)p0;
		((Integer)p1).intValue();
		final DeviceSettingsUiState view = this.view;
		final Function1 onChange = this.onChange;
		final Modifier scope = this.scope;
		final MessageHistoryUiState state = this.state;
		final Function1 onSave = this.onSave;
		final AccountModel repository = this.repository;
		final Function1 onPick = this.onPick;
		final PermissionsUiState device = this.device;
		final Function1 onDismiss = this.onDismiss;
		final Refresh settings = this.settings;
		final TextsUiState actions = this.actions;
		final Function1 onNavigate = this.onNavigate;
		final int key = RecomposeScopeImplKt.updateChangedFlags(17043465);
		// SettingsPage receives the fields in its own order, which differs from the constructor's.
		// Keep both mappings in step when adding a field.
		TextsScreenKt.SettingsPage(view, onChange, scope, state, onSave, repository, onPick, device, onDismiss, settings, actions, onNavigate, composer, key);
		return Unit.INSTANCE;
	}
}
