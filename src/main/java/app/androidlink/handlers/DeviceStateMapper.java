/*
 * Builds the UI state for every TV target and returns a map keyed by target id. invoke receives
 * four inputs: remote snapshots keyed by id, the list of targets, a map of connection labels, and
 * a triple holding the editing, wake and connecting collections. It copies them into a fresh
 * instance and runs invokeSuspend straight away. invokeSuspend walks the targets in list order and
 * works out each target's phase, wake state, block state and app list from those inputs. It writes
 * the results into a LinkedHashMap, so iteration follows the order of the target list.
 */
package app.androidlink.handlers;

import app.androidlink.tvremote.ui.TvRemoteController;

import collections.CollectionUtils2;
import collections.CollectionsKt;
import collections.EmptyList;

import continuations.SuspendLambda;

import core.ErrorLogger;
import core.StateTriple;
import core.Unit;

import coroutines.Continuation;

import functions.Function5;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.ConnectionLabel;

import messaging.BlockedState;
import app.messaging.model.TvApp;

import app.androidlink.remote.TvRemoteState;

public final class DeviceStateMapper extends SuspendLambda implements Function5 {
    public List names;
    public Map online;
    public Map extras;
    public StateTriple flows;
    public final TvRemoteController repository;

    public DeviceStateMapper(TvRemoteController tvRemoteController, Continuation continuation) {
        super(5, continuation);
        this.repository = tvRemoteController;
    }

    @Override
    public final Object invoke(Object dbMap, Object names, Object sidebarOpen, Object flowsObj, Object continuationArg) {
        Map onlineMap = (Map) dbMap;
        List namesList = (List) names;
        Map extraMap = (Map) sidebarOpen;
        StateTriple stateFlows = (StateTriple) flowsObj;
        // Each call gets a new instance because the inputs are held in fields rather than locals,
        // and sharing one instance would mix separate calls.
        DeviceStateMapper mapper = new DeviceStateMapper(repository, (Continuation) continuationArg);
        mapper.online = onlineMap;
        mapper.names = namesList;
        mapper.extras = extraMap;
        mapper.flows = stateFlows;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List names = this.names;
        Map onlineMap = this.online;
        Map extraMap = this.extras;
        StateTriple stateFlows = this.flows;
        ErrorLogger.throwOnFailure(result);

        Set editing = (Set) stateFlows.editing;
        Map wakeStates = (Map) stateFlows.wakeStates;
        Set connecting = (Set) stateFlows.connecting;

        Iterable targets = names;

        // Sizes the map from the target count, using 10 when no size is known, and never goes
        // below 16. For example, 3 targets still give a capacity of 16.
        int capacity = CollectionsKt.mapCapacity(CollectionUtils2.collectionSizeOrDefault(targets, 10));
        if (capacity < 16) capacity = 16;
        Map results = new LinkedHashMap(capacity);

        Iterator iterator = targets.iterator();
        while (iterator.hasNext()) {
            TvTarget target = (TvTarget) iterator.next();

            String hostKey = target.id;
            TvRemoteState snapshot = (TvRemoteState) onlineMap.get(hostKey);

            // A snapshot means Connected. Without one, the target is Connecting if its id is in
            // the connecting set or its up flag is set. Otherwise it is OffNetwork when
            // unreachable and NotConnected if not. For example, no snapshot, not connecting, up
            // false and unreachable true gives OffNetwork.
            ConnectionState phase = snapshot != null ? ConnectionState.Connected
                    : !connecting.contains(hostKey) && !target.up
                    ? (target.unreachable ? ConnectionState.OffNetwork : ConnectionState.NotConnected)
                    : ConnectionState.Connecting;

            String displayName = target.name;
            // Null when the label map has no entry for this id.
            ConnectionLabel label = (ConnectionLabel) extraMap.get(hostKey);

            boolean isEditing = editing.contains(hostKey);

            WakeState wake = (WakeState) wakeStates.get(hostKey);
            // A target with no wake entry is shown as Idle.
            if (wake == null) wake = WakeState.Idle;

            // Block state and apps come only from a snapshot. A target without one has a null
            // block state and an empty app list.
            BlockedState blocked = snapshot != null ? snapshot.blocked : null;

            Iterable apps = snapshot != null ? snapshot.apps : null;
            if (apps == null) apps = EmptyList.INSTANCE;
            ArrayList appList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(apps, 10));
            Iterator appIter = apps.iterator();
            while (appIter.hasNext()) {
                TvApp app = (TvApp) appIter.next();

                String appId = app.id;
                // Icon and favourites are looked up per app. An id missing from the icon map gives
                // a null icon, and a null favourites list counts as empty, so no app is marked
                // favourite.
                byte[] icon = snapshot != null ? (byte[]) snapshot.icons.get(appId) : null;
                List favs = snapshot != null ? snapshot.favourites : null;
                if (favs == null) favs = EmptyList.INSTANCE;

                boolean isFav = favs.contains(app.id);

                appList.add(new TvRemoteApp(appId, app.name, icon, isFav));
            }

            // Entries are keyed by id. If the target list repeats an id, the later target replaces
            // the earlier value but the entry keeps its first position.
            results.put(hostKey, new TvRemoteUiState(
                    displayName,
                    label,
                    phase,
                    blocked,
                    appList,
                    isEditing,
                    wake
            ));
        }

        return results;
    }
}
