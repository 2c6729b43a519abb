/*
 * Combines four upstream values into one screen state for either of two view models, chosen by
 * caseIndex when the object is built. Each invoke call makes a fresh instance that holds the three
 * values in where, what and log. It then runs invokeSuspend on that instance at once, so the state
 * object comes back directly with no suspension. Case 0 turns a setup state, an account and a
 * device role into an OnboardingUiState. Any other caseIndex unpacks two Pairs and a Triple into a
 * WatchUiState.
 */
package app.androidlink.coroutine;

import accounts.AccountFlows;
import app.androidlink.account.Account;
import app.camera.WatchAccessRow;
import app.camera.WatchHistoryRow;
import app.camera.WatchNowState;
import app.camera.WatchPin;
import app.camera.WatchUiState;
import app.camera.state.CameraSettingsViewModel;
import app.camera.state.LocalState;
import onboarding.OnboardingUiState;
import onboarding.OnboardingPage;
import app.db.DeviceRole;
import camera.CameraInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import remotecamera.domain.PinMode;
import remotecamera.domain.WatchSettings;
import remotecamera.domain.WatchRecord;
import throttle.PairingState;

// 四参 combine 回调：0 号组装设备引导页状态，其余组装观看设置界面状态。
public final class BuildContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
	/**
	 * Holds the first combined value between invoke and invokeSuspend; its type depends on
	 * caseIndex.
	 */
	public Object where;
	public Object what;
	/**
	 * Holds the third combined value: a DeviceRole in case 0 and a Triple otherwise.
	 */
	public Serializable log;
	public final int caseIndex;
	/**
	 * Holds the owning view model, cast to LinkSetupViewModel in case 0 and to
	 * CameraSettingsViewModel otherwise.
	 */
	public final Object source;

	public BuildContinuation(final Object source, final kotlin.coroutines.Continuation c, final int caseIndex) {
		super(4, c);
		this.caseIndex = caseIndex;
		this.source = source;
	}

	@Override
	public final Object invoke(final Object value0, final Object value1, final Object value2, final Object value3) {
		switch (this.caseIndex) {
		case 0: {
			final SetupState where = (SetupState)value0;
			final Account what = (Account)value1;
			final DeviceRole log = (DeviceRole)value2;
			final kotlin.coroutines.Continuation c = (kotlin.coroutines.Continuation)value3;
			// A new instance per emission keeps the per-call fields off this shared lambda object.
			final BuildContinuation destination = new BuildContinuation((LinkSetupViewModel)this.source, c, 0);
			destination.where = where;
			destination.what = what;
			destination.log = log;
			return destination.invokeSuspend(kotlin.Unit.INSTANCE);
		}
		default: {
			final kotlin.Pair where = (kotlin.Pair)value0;
			final kotlin.Pair what = (kotlin.Pair)value1;
			final kotlin.Triple log = (kotlin.Triple)value2;
			final kotlin.coroutines.Continuation c = (kotlin.coroutines.Continuation)value3;
			final BuildContinuation phone = new BuildContinuation((CameraSettingsViewModel)this.source, c, 1);
			phone.where = where;
			phone.what = what;
			phone.log = log;
			return phone.invokeSuspend(kotlin.Unit.INSTANCE);
		}
		}
	}

	@Override
	public final Object invokeSuspend(final Object obj) {
		switch (this.caseIndex) {
		case 0: {
			final SetupState where = (SetupState)this.where;
			final Account what = (Account)this.what;
			final DeviceRole role = (DeviceRole)this.log;
			// Rethrows if obj carries a failed Result, before any state is built.
			kotlin.ResultKt.throwOnFailure(obj);
			final DeviceRole roleState = role;
			final OnboardingPage screenState = LinkSetupViewModel.toPage(where, what);
			return new OnboardingUiState(roleState, screenState);
		}
		default: {
			final kotlin.Pair where2 = (kotlin.Pair)this.where;
			final kotlin.Pair what2 = (kotlin.Pair)this.what;
			final kotlin.Triple log = (kotlin.Triple)this.log;
			kotlin.ResultKt.throwOnFailure(obj);
			final WatchSettings pinState = (WatchSettings)where2.getFirst();
			final Iterable list = (List)where2.getSecond();
			final PairingState pairingState = (PairingState)what2.getFirst();
			final LocalState localState = (LocalState)what2.getSecond();
			final CameraInfo cameraInfo = (CameraInfo)log.getFirst();
			// Both Triple booleans are unboxed here, so a null second or third element would
			// throw.
			final boolean booleanValue = (Boolean)log.getSecond();
			final boolean booleanValue2 = (Boolean)log.getThird();
			final PinMode mode = pinState.access;
			final boolean audio = pinState.chime;
			final boolean overInternet = pinState.overInternet;
			final boolean keepSound = pinState.talk;
			final boolean hasPin = pairingState.getHasPin();
			final boolean editing = localState.editing;
			final boolean editSaving = localState.saving;
			final CameraSettingsViewModel source = (CameraSettingsViewModel)this.source;
			final WatchPin watchPin = new WatchPin(hasPin, editing, editSaving);
			// Without camera info the "watching now" part stays null.
			WatchNowState watchNowState;
			if (cameraInfo != null) {
				watchNowState = new WatchNowState(cameraInfo.name, cameraInfo.video, cameraInfo.audio);
			}
			else {
				watchNowState = null;
			}
			// Presizes the list with the source's size when it is a Collection, and with 10
			// otherwise.
			final int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10);
			final ArrayList collection = new ArrayList<>(size);
			for (final WatchRecord watchRecord : (Iterable<WatchRecord>)list) {
				final String viewer = watchRecord.getViewer();
				final boolean video = watchRecord.getVideo();
				final boolean recordAudio = watchRecord.getAudio();
				// The row label comes from the view model's prefs function applied to the whole
				// record.
				final String label = (String)source.prefs.invoke(watchRecord);
				collection.add(new WatchHistoryRow(viewer, video, recordAudio, label));
			}
			final AccountFlows account = source.account;
			// Each access row exists only when its account flow field is non-null. For example,
			// owner set and store null gives stats built from the first Triple boolean and net
			// left null.
			WatchAccessRow stats;
			if (account.owner != null) {
				stats = new WatchAccessRow(booleanValue);
			}
			else {
				stats = null;
			}
			WatchAccessRow net;
			if (account.store != null) {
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
