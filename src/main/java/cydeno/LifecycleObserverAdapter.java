/*
 * Lifecycle observer whose reaction is fixed by kind, with target cast to the type that branch
 * needs. Kind 0 cancels a ViewState's pending input events on ON_STOP, and kind 1 tears a
 * ViewState down on ON_DESTROY. Any other kind sets a p5.a_2 target's h flag true on ON_START and
 * false on ON_STOP.
 */
package cydeno;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

public final class LifecycleObserverAdapter implements s_2 {
    public final int kind;
    public final Object target;

    public LifecycleObserverAdapter(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.s_2
    public final void i(u_2 owner, n_2 event) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                ViewState viewState = (ViewState) obj;
                if (event == n_2.ON_STOP) {
                    Window window = viewState.getWindow();
                    // peekDecorView returns null instead of creating the decor view, so a window
                    // that never built one is skipped.
                    View decorView = window != null ? window.peekDecorView() : null;
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                    }
                }
                return;
            }
            case 1: {
                ViewState viewState = (ViewState) obj;
                if (event != n_2.ON_DESTROY) {
                    return;
                }
                viewState.contextHolder.context = null;
                // The model store is kept across a configuration change so the recreated activity
                // can take it over; a final destroy clears it.
                if (!viewState.isChangingConfigurations()) {
                    viewState.getModelStore().clear();
                }
                DecorViewCallback drawCallback = viewState.drawCallback;
                Activity activity = drawCallback.activity;
                // Both the posted callback and the draw listener are removed so neither runs
                // against the destroyed activity.
                activity.getWindow().getDecorView().removeCallbacks(drawCallback);
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawCallback);
                return;
            }
            default: {
                p5.a_2 registry = (p5.a_2) obj;
                if (event == n_2.ON_START) {
                    registry.h = true;
                } else if (event == n_2.ON_STOP) {
                    registry.h = false;
                }
                return;
            }
        }
    }
}
