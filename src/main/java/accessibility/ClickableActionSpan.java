package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that performs an accessibility action on its node when
 * clicked, passing its own span id along in the arguments.
 */
public final class ClickableActionSpan extends ClickableSpan {
    public final int actionId;
    public final AccessibilityNodeInfoCompat provider;
    public final int action;

    public ClickableActionSpan(int actionId, AccessibilityNodeInfoCompat provider, int action) {
        this.actionId = actionId;
        this.provider = provider;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        // The span id goes under this key so the node's action handler can tell which clickable
        // span was clicked.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", actionId);
        provider.info.performAction(action, arguments);
    }
}
