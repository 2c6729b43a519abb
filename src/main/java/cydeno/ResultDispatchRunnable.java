/*
 * Runnable that completes an activity-result delivery for requestCode in one of three ways chosen
 * by kind. Kind 0 routes a result to the callback registered for the code's key, or keeps it in
 * parsedResults when no callback is set. Kind 1 wraps an IntentSender.SendIntentException in an
 * intent sent through dispatchResult. Any other kind passes requestCode and payload on through the
 * owner.
 */
package cydeno;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;

public final class ResultDispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int requestCode;

    public ResultDispatchRunnable(int requestCode, int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultRegistry registry = (ResultRegistry) this.owner;
                Serializable result = (Serializable) ((hf.c_2) this.payload).n;
                String key = (String) registry.keyForCode.get(this.requestCode);
                if (key != null) {
                    e.d holder = (e.d) registry.callbacks.get(key);
                    // Example: code 7 maps to key k. If k has a callback, the result reaches it
                    // only if k was still in launchedKeys, and removing k stops a repeat delivery.
                    // If k has no callback, k leaves pendingResults and the result waits in
                    // parsedResults. An unknown code does nothing.
                    if ((holder != null ? holder.a : null) != null) {
                        e.b_2 callback = holder.a;
                        if (registry.launchedKeys.remove(key)) {
                            callback.e(result);
                            break;
                        }
                    } else {
                        registry.pendingResults.remove(key);
                        registry.parsedResults.put(key, result);
                        break;
                    }
                }
                break;
            }
            case 1: {
                ResultRegistry registry = (ResultRegistry) this.owner;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // Result code 0 is the value of Activity.RESULT_CANCELED; the exception travels
                // under the intent-sender extra.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                registry.dispatchResult(this.requestCode, 0, intent);
                break;
            }
            default:
                ((h5.c_2) ((h5.a_2) this.owner).c).i(this.requestCode, this.payload);
                break;
        }
    }
}
