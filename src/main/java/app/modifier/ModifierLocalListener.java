/*
 * Change callback; visitSubtreeIf collects nodes whose listener implements it.
 */
package app.modifier;

import ui.ViewState;

public interface ModifierLocalListener extends ViewState {
    void onLocalChanged(ModifierLocalSource source);
}
