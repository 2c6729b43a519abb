/*
 * Runs one of several small coroutine bodies against the captured object, chosen by caseId. invoke
 * builds a fresh instance through create, which copies captured and caseId, then runs
 * invokeSuspend on it with Unit as the resume value. Each body first calls throwOnFailure, so a
 * failed resume result is rethrown before any work is done. None of the bodies calls a suspending
 * function, so each finishes within that single invokeSuspend call. Some cases produce a value,
 * such as a deferred, a link outcome, a saved pin, a cursor or a list, while invoke drops the
 * result of the others.
 */
package app.androidlink.coroutine;

import app.androidlink.account.AccountDeletedCodec;
import app.androidlink.account.Deleted;
import app.androidlink.actions2.ScreenStateUpdate;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.provider.Telephony;
import android.util.Base64;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import app.androidlink.app.AppContainer;
import app.androidlink.app.AppGraph;
import app.androidlink.app.AppViewModel;
import app.androidlink.MainActivity;
import app.androidlink.link.application.LinkSession;
import app.androidlink.messages.presenters.MessagesPresenter;
import classifier.TextClassifierHolder;
import classifier.WidgetType;
import connection.ConnectionTask;
import cursor.RowReader;
import app.db.Fingerprint;
import app.db.LinkPeer;
import dialogs.DialogHolder;
import app.disclosure.SmsMmsQueryTask;
import app.disclosure.SuspendHandler;
import app.disclosure.PermissionGroup;
import app.disclosure.PermissionStatus;
import app.dnd.DndRuleManager;
import app.androidlink.messages.LinkManager;
import java.util.ArrayList;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import lambdas.PresenterTask;
import app.androidlink.link.LinkManager2;
import app.androidlink.link.LinkOutcome;
import app.messages.TextCursor;
import app.db.Serialization;
import p9.SavedPin;
import app.transfer.Done;
import app.session4.SessionViewModel;
import app.androidlink.settings.SmsMessageReader;
import setup.CacheSyncTask;
import share.KeyProvider;
import snapshot.CurrentSnapshot;
import telemetry.Telemetry;
import throttle.RequestLimiter;
import app.ui.widgets.ToggleState;
import work.WorkerTask;

/**
 * Coroutine body shared by several call sites; caseId picks the block to run and captured holds its receiver.
 */
public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in both invoke and invokeSuspend. Values 0 to 17 have their own case, and
     * any other value runs the SessionViewModel block at the end of invokeSuspend.
     */
    public final int caseId;
    /**
     * Receiver for the selected branch, cast to a different type in each case; a caseId paired
     * with an object of the wrong type fails with ClassCastException when the branch runs.
     */
    public final Object captured;

    public SuspendTask(Object obj, Continuation continuation, int i3) {
        // Arity 2 matches the two-argument invoke below.
        super(2, continuation);
        this.caseId = i3;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation<?> continuation = (Continuation) obj2;
        SuspendTask suspendTask = (SuspendTask) create(obj, continuation);
        Object obj3 = Unit.INSTANCE;
        switch (this.caseId) {
            case 0:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 1:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 2:
                return suspendTask.invokeSuspend(obj3);
            case 3:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 4:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 5:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 6:
                suspendTask.invokeSuspend(obj3);
                return Done.INSTANCE;
            case 7:
                return suspendTask.invokeSuspend(obj3);
            case 8:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 9:
                return suspendTask.invokeSuspend(obj3);
            case 10:
                return suspendTask.invokeSuspend(obj3);
            case 11:
                return suspendTask.invokeSuspend(obj3);
            case 12:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 13:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 14:
                return suspendTask.invokeSuspend(obj3);
            case 15:
                suspendTask.invokeSuspend(obj3);
                return obj3;
            case 16:
                return suspendTask.invokeSuspend(obj3);
            // Covers case 17 and every caseId without a case of its own, including the
            // SessionViewModel fallback; both results are dropped and Unit is returned.
            default:
                suspendTask.invokeSuspend(obj3);
                return obj3;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendTask(this.captured, continuation, this.caseId);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                LinkSetupViewModel linkSetupViewModel = (LinkSetupViewModel) this.captured;
                // Resets only when the current state value is a Pairing; any other state is left
                // untouched.
                if (linkSetupViewModel.getState().getValue() instanceof Pairing) {
                    linkSetupViewModel.reset();
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                ((ConnectionTask) this.captured).connect();
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                // The deferred has no parent job, so cancelling a caller's job does not cancel it.
                kotlinx.coroutines.CompletableDeferred<Boolean> deferred = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
                MainActivity mainActivity = (MainActivity) this.captured;
                kotlinx.coroutines.CompletableDeferred<Boolean> previous = mainActivity.getNotificationResult();
                // An earlier request that is still pending is answered with false before being
                // replaced, which releases whoever awaits it; complete has no effect if that
                // deferred already finished.
                if (previous != null) {
                    previous.complete(Boolean.FALSE);
                }
                // Stored before the permission request is launched; the caller receives the same
                // deferred to await.
                mainActivity.setNotificationResult(deferred);
                mainActivity.getNotificationPermission().launch("android.permission.POST_NOTIFICATIONS");
                return deferred;
            case 3:
                ResultKt.throwOnFailure(obj);
                Telemetry.setScreen((String) this.captured);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                ((DialogHolder) this.captured).show();
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                ToggleState toggleState = (ToggleState) this.captured;
                toggleState.setExpanded(false);
                toggleState.setVisible(false);
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                ((kotlinx.coroutines.CompletableDeferred) this.captured).complete(null);
                return Done.INSTANCE;
            case 7:
                ResultKt.throwOnFailure(obj);
                LinkSession linkSession = (LinkSession) this.captured;
                // Maps the session's opened flag to a fixed outcome: true gives Opened, false
                // gives Failed.
                return linkSession.getOpened() ? LinkOutcome.Opened.INSTANCE : LinkOutcome.Failed.INSTANCE;
            case 8:
                ResultKt.throwOnFailure(obj);
                CacheSyncTask cacheSyncTask = (CacheSyncTask) this.captured;
                // items and enabled are both called during this run, so the published pair
                // reflects their values at that moment.
                List list = (List) cacheSyncTask.items.invoke();
                kotlinx.coroutines.flow.MutableStateFlow group = cacheSyncTask.state;
                // enabled being true selects SuspendHandler and false selects SmsMmsQueryTask; the
                // choice is paired with the item list and set on the flow as one value.
                PermissionStatus state = ((Boolean) cacheSyncTask.enabled.invoke()).booleanValue()
                    ? SuspendHandler.INSTANCE
                    : SmsMmsQueryTask.INSTANCE;
                Pair permissionGroup = new Pair(state, list);
                group.setValue(permissionGroup);
                return Unit.INSTANCE;
            case 9:
                ResultKt.throwOnFailure(obj);
                String string = ((RequestLimiter) this.captured).getStore().getPrefs().getString("sealed", null);
                SavedPin savedPin = null;
                // When no "sealed" preference is stored, savedPin stays null and is returned as
                // is.
                if (string != null) {
                    // Sealed value: 12-byte GCM nonce followed by the ciphertext.
                    byte[] packed = Base64.decode(string, 2);
                    // Decoding uses the NO_WRAP flag (2), and more than 12 bytes are required
                    // because the first 12 are the nonce. For a 40-byte value, bytes 0 to 11
                    // become the nonce and the remaining 28 are decrypted.
                    if (packed != null && packed.length > 12) {
                        Object decrypted;
                        try {
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // Mode 2 is DECRYPT_MODE with a 128-bit tag. doFinal checks the tag,
                            // so data that was changed or used with a different key throws here.
                            cipher.init(2, KeyProvider.getKey(), new GCMParameterSpec(128, packed, 0, 12));
                            decrypted = cipher.doFinal(packed, 12, packed.length - 12);
                        } catch (Throwable th) {
                            // Any decryption error becomes a Result failure instead of
                            // propagating, which leads to a null result.
                            decrypted = ResultKt.createFailure(th);
                        }
                        byte[] plain = (byte[]) (decrypted instanceof Result.Failure ? null : decrypted);
                        if (plain != null) {
                            Object parsed;
                            try {
                                Json json = Serialization.json;
                                String text = StringsKt.decodeToString(plain);
                                // Decrypted bytes are read as UTF-8 text and decoded into a
                                // SavedPin with Serialization.json.
                                parsed = (SavedPin) json.decodeFromString(
                                    SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(SavedPin.class)),
                                    text);
                            } catch (Throwable th2) {
                                // Text that does not parse as a SavedPin also ends as null rather
                                // than throwing.
                                parsed = ResultKt.createFailure(th2);
                            }
                            if (!(parsed instanceof Result.Failure)) {
                                savedPin = (SavedPin) parsed;
                            }
                        }
                    }
                }
                // Null when nothing is stored, when the data is 12 bytes or fewer, or when
                // decryption or parsing fails.
                return savedPin;
            case 10:
                ResultKt.throwOnFailure(obj);
                // Returns the captured snapshot unchanged.
                return (CurrentSnapshot) this.captured;
            case 11:
                ResultKt.throwOnFailure(obj);
                TextClassifierHolder textClassifierHolder = (TextClassifierHolder) this.captured;
                Context context = textClassifierHolder.context;
                WidgetType widgetType = textClassifierHolder.widgetType;
                TextClassificationManager textClassificationManager = context.getSystemService(TextClassificationManager.class);
                // Ordinal 0 maps to "edittext" and 1 maps to "textview"; any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = widgetType.ordinal();
                String widget;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    widget = "textview";
                } else {
                    widget = "edittext";
                }
                String packageName = context.getPackageName();
                TextClassificationContext.Builder builder = new TextClassificationContext.Builder(packageName, widget);
                // The new session is stored on the holder and also returned, replacing any session
                // the holder kept before.
                TextClassifier session = textClassificationManager.createTextClassificationSession(builder.build());
                textClassifierHolder.session = session;
                return session;
            case 12:
                ResultKt.throwOnFailure(obj);
                ((WorkerTask) this.captured).run();
                return Unit.INSTANCE;
            case 13:
                ResultKt.throwOnFailure(obj);
                DndRuleManager dndRuleManager = (DndRuleManager) this.captured;
                NotificationManager notificationManager = dndRuleManager.getNotificationManager();
                LinkManager dnd = dndRuleManager.getCallback();
                // Any filter other than 1 (INTERRUPTION_FILTER_ALL), such as priority-only or
                // total silence, counts as interrupting.
                boolean interrupting = notificationManager.getCurrentInterruptionFilter() != 1;
                boolean granted = notificationManager.isNotificationPolicyAccessGranted();
                // The update is launched on the callback's app scope and not awaited, so this case
                // returns without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(dnd.getAppScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScreenStateUpdate(dnd, interrupting, granted, null));
                return Unit.INSTANCE;
            case 14:
                ResultKt.throwOnFailure(obj);
                // Newest SMS and MMS row ids, 0 when there are none.
                SmsMessageReader smsMessageReader = (SmsMessageReader) this.captured;
                Uri uri2 = Telephony.Sms.CONTENT_URI;
                String[] strArr = new String[]{"_id"};
                RowReader smsIdReader = new RowReader(18);
                // Sorting by _id in descending order makes the first row the highest id; with SMS
                // ids 3, 8 and 15, lastSmsId becomes 15.
                Long smsId = (Long) CollectionsKt.firstOrNull(smsMessageReader.queryRows(uri2, strArr, null, null, "_id DESC", 1, smsIdReader));
                long lastSmsId = smsId != null ? smsId.longValue() : 0L;
                SmsMessageReader smsMessageReader2 = (SmsMessageReader) this.captured;
                Uri uri = Telephony.Mms.CONTENT_URI;
                // Same query against the MMS table, with its own row reader.
                Long mmsId = (Long) CollectionsKt.firstOrNull(smsMessageReader2.queryRows(uri, new String[]{"_id"}, null, null, "_id DESC", 1, new RowReader(19)));
                long lastMmsId = mmsId != null ? mmsId.longValue() : 0L;
                return new TextCursor(lastSmsId, lastMmsId);
            case 15:
                ResultKt.throwOnFailure(obj);
                AppGraph appGraph = (AppGraph) this.captured;
                MessagesPresenter messagesPresenter = appGraph.messagesPresenter;
                // The presenter task is launched on the presenter's own scope and not awaited
                // before refresh and sync are called.
                kotlinx.coroutines.BuildersKt.launch(messagesPresenter.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresenterTask(messagesPresenter, null, 4));
                appGraph.permissionPresenter.refresh();
                appGraph.syncController.sync();
                return Unit.INSTANCE;
            case 16:
                ResultKt.throwOnFailure(obj);
                // A null link manager sends nothing and leads to an empty list.
                LinkManager2 holder = ((AppViewModel) this.captured).getLinkManager();
                Object filtered = null;
                if (holder != null) {
                    LinkManager2 linkManager2 = holder;
                    Iterable iterable = (Iterable) linkManager2.getPeers().getValue();
                    // Every peer is first mapped to its Fingerprint, then messaged in that order.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (LinkPeer linkPeer : (Iterable<LinkPeer>) iterable) {
                        String fingerprint = linkPeer.getFingerprint();
                        arrayList.add(new Fingerprint(fingerprint));
                    }
                    ArrayList arrayList2 = new ArrayList();
                    filtered = arrayList2;
                    int size = arrayList.size();
                    int i = 0;
                    while (i < size) {
                        Object item = arrayList.get(i);
                        i++;
                        // Sends Deleted to each peer by hex fingerprint and keeps only those whose
                        // send returned true. With three peers and one failed send, the result
                        // holds two fingerprints.
                        if (linkManager2.sendMessage(((Fingerprint) item).getHex(), AccountDeletedCodec.INSTANCE, new Deleted(1))) {
                            arrayList2.add(item);
                        }
                    }
                }
                return filtered == null ? EmptyList.INSTANCE : filtered;
            case 17:
                ResultKt.throwOnFailure(obj);
                ((Function0) this.captured).invoke();
                return Unit.INSTANCE;
        }
        // Reached for any caseId outside 0 to 17: publishes the list of all session tasks paired
        // with the current task's name.
        ResultKt.throwOnFailure(obj);
        SessionViewModel sessionViewModel = (SessionViewModel) this.captured;
        kotlinx.coroutines.flow.MutableStateFlow content = sessionViewModel.content;
        List tasks = sessionViewModel.sessionTasks.all();
        Pair current = sessionViewModel.sessionTasks.current();
        String name;
        if (current != null) {
            name = (String) current.getSecond();
        } else {
            name = null;
        }
        // With no current task the name is "", so the published pair carries an empty string
        // rather than null.
        Pair pair = new Pair(tasks, name == null ? "" : name);
        content.setValue(pair);
        return Unit.INSTANCE;
    }
}
