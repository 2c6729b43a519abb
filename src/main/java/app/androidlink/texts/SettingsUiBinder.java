/*
 * Forwards twelve captured state objects and callbacks to TextsScreenKt.SettingsPage, together
 * with the composer and b_2.z of a fixed constant. The constructor takes its arguments in the same
 * order SettingsPage expects them. The unnamed callbacks map to fields by position: callback to
 * onChange, callback2 to onSave, callback3 to onPick, callback4 to onDismiss and callback5 to
 * onNavigate.
 */
package app.androidlink.texts;

import app.androidlink.account2.AccountModel;
import app.androidlink.settings.ui.TextsScreenKt;
import app.disclosure.PermissionsUiState;
import app.ui.widgets.Refresh;
import j1.r_2;
import x0.b_2;

public final class SettingsUiBinder implements gg.e_2 {
	public final MessageHistoryUiState state;
	public final PermissionsUiState device;
	public final Refresh settings;
	public final TextsUiState actions;
	public final DeviceSettingsUiState view;
	public final AccountModel repository;
	public final gg.c_2 onChange;
	public final r_2 scope;
	public final gg.c_2 onSave;
	public final gg.c_2 onPick;
	public final gg.c_2 onDismiss;
	public final gg.c_2 onNavigate;

	/**
	 * All five callbacks share the gg.c_2 type, so reordering these parameters would swap them
	 * without a type error.
	 */
	public SettingsUiBinder(final DeviceSettingsUiState view, final gg.c_2 callback, final r_2 scope, final MessageHistoryUiState state, final gg.c_2 callback2, final AccountModel repository, final gg.c_2 callback3, final PermissionsUiState device, final gg.c_2 callback4, final Refresh settings, final TextsUiState actions, final gg.c_2 callback5, final int n) {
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
		final x0.r_2 composer = (x0.r_2)p0;
		((Integer)p1).intValue();
		final DeviceSettingsUiState view = this.view;
		final gg.c_2 onChange = this.onChange;
		final r_2 scope = this.scope;
		final MessageHistoryUiState state = this.state;
		final gg.c_2 onSave = this.onSave;
		final AccountModel repository = this.repository;
		final gg.c_2 onPick = this.onPick;
		final PermissionsUiState device = this.device;
		final gg.c_2 onDismiss = this.onDismiss;
		final Refresh settings = this.settings;
		final TextsUiState actions = this.actions;
		final gg.c_2 onNavigate = this.onNavigate;
		final int key = b_2.z(17043465);
		TextsScreenKt.SettingsPage(view, onChange, scope, state, onSave, repository, onPick, device, onDismiss, settings, actions, onNavigate, composer, key);
		return qf.z_2.a;
	}
}
