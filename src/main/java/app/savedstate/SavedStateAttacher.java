/*
 * Attaches to its StateRegistryOwner once, during the owner's initialization. attach checks h().d
 * against INITIALIZED and checks the attached flag, then runs onAttach, registers a
 * LifecycleObserverAdapter wrapping this, and finally sets attached.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;

import cydeno.LifecycleObserverAdapter;

import buffers.ListBuffer;

import java.util.LinkedHashMap;

import registry.StateRegistryOwner;

import app.androidlink.webrtc.ProviderTask;

public final class SavedStateAttacher {

    public final StateRegistryOwner owner;
    public final ProviderTask onAttach;
    public final ListBuffer pending;
    public final LinkedHashMap providers;
    /**
     * Starts true, while restored starts false and savedState starts null.
     */
    public boolean allowRestore;
    public boolean attached;
    public boolean restored;
    public Bundle savedState;

    public SavedStateAttacher(StateRegistryOwner stateRegistryOwner, ProviderTask providerTask) {
        this.owner = stateRegistryOwner;
        this.onAttach = providerTask;
        this.pending = new ListBuffer(5);
        this.providers = new LinkedHashMap<>();
        this.allowRestore = true;
    }

    public final void attach() {
        u_2 lifecycleOwner = this.owner;
        // Attaching is only allowed while the owner is still initializing.
        if (!(lifecycleOwner.h().d == o_2.INITIALIZED)) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        // A second call throws, so attach can succeed only once per instance.
        if (!(!this.attached)) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        this.onAttach.invoke();
        lifecycleOwner.h().a(new LifecycleObserverAdapter(2, this));
        // Set last, so if onAttach or the observer registration throws, the instance stays
        // unattached.
        this.attached = true;
    }
}
