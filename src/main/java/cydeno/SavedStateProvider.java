/*
 * Builds a saved-state Bundle in one of five ways chosen by kind, casting owner to the type its
 * branch needs. Kind 0 records a ViewState result registry's request codes, keys, launched keys
 * and pending results, and kind 1 copies a map of lists into parcelable array lists. Kind 2 ends
 * by returning an empty Bundle, and kind 3 returns the owner's S() result. Any other kind passes
 * current flow values and nested provider bundles to t, then returns the owner's n map as
 * key/value pairs.
 */
package cydeno;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.measurement.lf_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ug.z0_2;

public final class SavedStateProvider implements n5.d {
    public final int kind;
    public final Object owner;

    public SavedStateProvider(int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override // n5.d
    public final Bundle a() {
        int kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 0: {
                ViewState viewState = (ViewState) obj;
                Bundle bundle = new Bundle();
                ResultRegistry registry = viewState.resultRegistry;
                LinkedHashMap codeForKey = registry.codeForKey;
                // codeForKey is a LinkedHashMap, so values and keySet iterate in the same order
                // and index i of each list matches. For example, {a=5, b=7} saves [5, 7] and [a,
                // b].
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(codeForKey.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>((Collection) codeForKey.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return bundle;
            }
            case 1: {
                Map values = ((g1.h_2) obj).d();
                Bundle bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    String key = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    // putParcelableArrayList needs an ArrayList, so other List types are copied
                    // while ArrayList instances pass as they are.
                    bundle.putParcelableArrayList(key, list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                }
                return bundle;
            }
            case 2: {
                SignInHubActivity signInHubActivity = (SignInHubActivity) obj;
                while (SignInHubActivity.m(((u4.o_2) signInHubActivity.E.n).p)) {
                }
                signInHubActivity.F.d(androidx.lifecycle.n_2.ON_STOP);
                return new Bundle();
            }
            case 3:
                return ((u4.z_2) obj).S();
            default: {
                lf_2 handle = (lf_2) obj;
                for (Map.Entry entry : (Set<Map.Entry>) rf.y_2.s0((LinkedHashMap) handle.q).entrySet()) {
                    String key = (String) entry.getKey();
                    handle.t(((z0_2) (ug.i0_2) entry.getValue()).getValue(), key);
                }
                for (Map.Entry entry : (Set<Map.Entry>) rf.y_2.s0((LinkedHashMap) handle.o).entrySet()) {
                    String key = (String) entry.getKey();
                    // Each nested provider is another n5.d, so its a() builds its own Bundle,
                    // which is handed to t under that provider's key.
                    handle.t(((n5.d) entry.getValue()).a(), key);
                }
                LinkedHashMap values = (LinkedHashMap) handle.n;
                qf.j_2[] pairs;
                // An empty map yields a zero-length array without building a list; otherwise the
                // pairs keep the map's insertion order.
                if (values.isEmpty()) {
                    pairs = new qf.j_2[0];
                } else {
                    ArrayList list = new ArrayList<>(values.size());
                    for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        list.add(new qf.j_2(key, value));
                    }
                    pairs = (qf.j_2[]) list.toArray(new qf.j_2[0]);
                }
                return ig.a_2.r(Arrays.copyOf(pairs, pairs.length));
            }
        }
    }
}
