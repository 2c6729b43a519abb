/*
 * Adapts the platform AccessibilityNodeProvider callbacks to an AccessibilityDelegateHost.
 * Incoming platform nodes are wrapped in AccessibilityNodeInfoCompat before forwarding, and compat
 * nodes returned by the host are unwrapped through their info field. A null from the host becomes
 * a null for the platform. Text search is answered locally and never reaches the host.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import delegates.AccessibilityDelegateHost;

/**
 * Forwards the platform node provider calls to an AccessibilityDelegateHost.
 */
public final class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final AccessibilityDelegateHost delegate;

    public NodeProviderAdapter(AccessibilityDelegateHost provider) {
        delegate = provider;
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(
            int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle arguments) {
        // The platform node is wrapped so the host can add the extra data through the compat API.
        AccessibilityNodeInfoCompat compat = new AccessibilityNodeInfoCompat(accessibilityNodeInfo);
        delegate.addExtraData(virtualViewId, compat, extraDataKey, arguments);
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat compat = delegate.createNode(virtualViewId);
        if (compat == null) {
            // A null from the host means no node exists for this virtual view id, and it is passed
            // on as null.
            return null;
        }
        return compat.info;
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Every text query returns null, and the delegate is not consulted.
        return null;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focusType) {
        AccessibilityNodeInfoCompat compatInfo = delegate.findFocusNode(focusType);
        if (compatInfo == null) {
            return null;
        }
        return compatInfo.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The host's boolean is returned unchanged as the platform result.
        return delegate.performAction(virtualViewId, action, arguments);
    }
}
