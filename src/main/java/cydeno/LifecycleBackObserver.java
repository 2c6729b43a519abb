/*
 * Lifecycle observer that acts only on ON_CREATE. It then looks up the activity's
 * OnBackInvokedDispatcher through DispatcherLookup, stores it on the BackDispatcher and reapplies
 * registration.
 */
package cydeno;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

public final class LifecycleBackObserver implements s_2 {
    public final ViewState activity;
    public final BackDispatcher dispatcher;

    public LifecycleBackObserver(BackDispatcher dispatcher, ViewState activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.s_2
    public final void i(u_2 owner, n_2 event) {
        if (event == n_2.ON_CREATE) {
            OnBackInvokedDispatcher invokedDispatcher = DispatcherLookup.getDispatcher(this.activity);
            BackDispatcher backDispatcher = this.dispatcher;
            backDispatcher.invokedDispatcher = invokedDispatcher;
            // Passing the current enabled flag applies any enabled state set before the dispatcher
            // was known.
            backDispatcher.updateRegistration(backDispatcher.enabled);
        }
    }
}
