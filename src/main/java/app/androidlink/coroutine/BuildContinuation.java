package app.androidlink.coroutine;

import accounts.AccountFlows;
import app.androidlink.account2.AccountModel;
import app.camera.WatchAccessRow;
import app.camera.WatchHistoryRow;
import app.camera.WatchNowState;
import app.camera.WatchPin;
import app.camera.WatchUiState;
import app.camera.state.CameraSettingsViewModel;
import app.camera.state.LocalState;
import app.compose.lambdas.DeviceOnboardingUiState;
import app.compose.lambdas.OnboardingScreenState;
import app.db.DeviceRole;
import camerainfo.CameraInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import mapping.RoleMapper;
import remotecamera.domain.PinMode;
import remotecamera.domain.PinState;
import remotecamera.domain.WatchRecord;
import roles.RoleUiState;
import throttle.PairingState;
import ug.z0_2;

// 四参 combine 回调：0 号组装设备引导页状态，其余组装观看设置界面状态。
public final class BuildContinuation extends xf.i_2 implements gg.g_2 {
	public Object where;
	public Object what;
	public Serializable log;
	public final int caseIndex;
	public final Object source;

	public BuildContinuation(final Object source, final vf.c_2 c, final int caseIndex) {
		super(4, c);
		this.caseIndex = caseIndex;
		this.source = source;
	}

	@Override
	public final Object i(final Object value0, final Object value1, final Object value2, final Object value3) {
		switch (this.caseIndex) {
		case 0: {
			final DeviceEvent where = (DeviceEvent)value0;
			final AccountModel what = (AccountModel)value1;
			final DeviceRole log = (DeviceRole)value2;
			final vf.c_2 c = (vf.c_2)value3;
			final BuildContinuation destination = new BuildContinuation((LinkSetupViewModel)this.source, c, 0);
			destination.where = where;
			destination.what = what;
			destination.log = log;
			return destination.l(qf.z_2.a);
		}
		default: {
			final qf.j_2 where = (qf.j_2)value0;
			final qf.j_2 what = (qf.j_2)value1;
			final qf.p_2 log = (qf.p_2)value2;
			final vf.c_2 c = (vf.c_2)value3;
			final BuildContinuation phone = new BuildContinuation((CameraSettingsViewModel)this.source, c, 1);
			phone.where = where;
			phone.what = what;
			phone.log = log;
			return phone.l(qf.z_2.a);
		}
		}
	}

	@Override
	public final Object l(final Object obj) {
		switch (this.caseIndex) {
		case 0: {
			final DeviceEvent where = (DeviceEvent)this.where;
			final AccountModel what = (AccountModel)this.what;
			final DeviceRole role = (DeviceRole)this.log;
			qf.a_2.e(obj);
			final int flags = LinkSetupViewModel.FLAGS;
			// The role and the screen state, built from event and account, are mapped
			// independently and then combined.
			final RoleUiState roleState = RoleMapper.toUiState(role);
			final OnboardingScreenState screenState = LinkSetupViewModel.toScreenState(where, what);
			return new DeviceOnboardingUiState(roleState, screenState);
		}
		default: {
			final qf.j_2 where2 = (qf.j_2)this.where;
			final qf.j_2 what2 = (qf.j_2)this.what;
			final qf.p_2 log = (qf.p_2)this.log;
			qf.a_2.e(obj);
			// where, what and log carry the pin state and watch records, then pairing and local
			// state, then camera info and two access flags. All but camera info are dereferenced
			// without null checks.
			final PinState pinState = (PinState)where2.m;
			final Iterable list = (List)where2.n;
			final PairingState pairingState = (PairingState)what2.m;
			final LocalState localState = (LocalState)what2.n;
			final CameraInfo cameraInfo = (CameraInfo)log.m;
			final boolean booleanValue = (Boolean)log.n;
			final boolean booleanValue2 = (Boolean)log.o;
			final PinMode mode = pinState.mode;
			final boolean audio = pinState.audio;
			final boolean overInternet = pinState.overInternet;
			final boolean keepSound = pinState.keepSound;
			final boolean hasPin = pairingState.hasPin;
			final boolean editing = localState.editing;
			final boolean editSaving = localState.editSaving;
			final CameraSettingsViewModel source = (CameraSettingsViewModel)this.source;
			final WatchPin watchPin = new WatchPin(hasPin, editing, editSaving);
			WatchNowState watchNowState;
			// No camera info means no now-watching section.
			if (cameraInfo != null) {
				watchNowState = new WatchNowState(cameraInfo.viewer, cameraInfo.video, cameraInfo.audio);
			}
			else {
				watchNowState = null;
			}
			final int size = rf.n_2.h0(list, 10);
			final ArrayList collection = new ArrayList<>(size);
			for (final WatchRecord watchRecord : (Iterable<WatchRecord>)list) {
				final String viewer = watchRecord.viewer;
				final boolean video = watchRecord.video;
				final boolean recordAudio = watchRecord.audio;
				// Each history row's label comes from source.prefs applied to that record.
				final String label = (String)source.prefs.invoke(watchRecord);
				collection.add(new WatchHistoryRow(viewer, label, video, recordAudio));
			}
			final AccountFlows account = source.account;
			WatchAccessRow stats;
			// The stats row appears only when account.owner is non-null, and the network row only
			// when account.store is non-null. Their values come from the second and third slots of
			// log.
			if ((z0_2)account.owner != null) {
				stats = new WatchAccessRow(booleanValue);
			}
			else {
				stats = null;
			}
			WatchAccessRow net;
			if ((z0_2)account.store != null) {
				net = new WatchAccessRow(booleanValue2);
			}
			else {
				net = null;
			}
			return new WatchUiState(mode, audio, overInternet, keepSound, watchPin, watchNowState, collection, stats, net);
		}
		}
	}
}
