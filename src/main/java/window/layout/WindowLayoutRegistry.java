/*
 * Shares one layout listener per Context among any number of consumers. register adds a consumer
 * to its Context's listener and subscribes that listener to the component only when it is first
 * created. unregister removes the consumer, and once the listener has no consumers left it drops
 * and unsubscribes the listener. Both maps change only while the lock is held.
 */
package window.layout;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutComponent;

import consumers.LayoutConsumer;

import errors.ErrorHandler;

import executors.CallbackExecutor;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class WindowLayoutRegistry extends WindowLayoutBase {

    public final ReentrantLock lock;
    /**
     * Holds one ContextLayoutListener per Context; an entry is removed when its listener is
     * unsubscribed.
     */
    public final LinkedHashMap listenersByContext;
    /**
     * Maps each consumer to the Context it was registered with, so unregister can find the right
     * listener.
     */
    public final LinkedHashMap contextByListener;

    public WindowLayoutRegistry(WindowLayoutComponent windowLayoutComponent, ErrorHandler errorHandler) {
        super(windowLayoutComponent, errorHandler);
        this.lock = new ReentrantLock();
        this.listenersByContext = new LinkedHashMap();
        this.contextByListener = new LinkedHashMap();
    }

    @Override
    public final void register(Context context, CallbackExecutor executor, LayoutConsumer consumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Map layoutInfoListenerWrappers = this.listenersByContext;
            ContextLayoutListener contextLayoutListener = (ContextLayoutListener) layoutInfoListenerWrappers.get(context);
            Map contextsByListener = this.contextByListener;
            if (contextLayoutListener != null) {
                contextLayoutListener.addConsumer(consumer);
                // Registering a consumer again under another Context overwrites this entry, while
                // the consumer also stays in the earlier listener.
                contextsByListener.put(consumer, context);
            } else {
                ContextLayoutListener listener = new ContextLayoutListener(context);
                layoutInfoListenerWrappers.put(context, listener);
                contextsByListener.put(consumer, context);
                listener.addConsumer(consumer);
                // Subscribes only when the Context had no listener, so this registry adds at most
                // one listener per Context to the component.
                this.component.addWindowLayoutInfoListener(context, (Consumer) listener);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void unregister(LayoutConsumer consumer) {
        Map layoutInfoListenerWrappers = this.listenersByContext;
        Map contextsByLayoutConsumer = this.contextByListener;
        ReentrantLock reentrantLock = this.lock;

        Context context;
        reentrantLock.lock();
        try {
            context = (Context) contextsByLayoutConsumer.get(consumer);
            // An unknown consumer returns at once and leaves both maps unchanged; the finally
            // block still releases the lock.
            if (context == null) {
                return;
            }

            ContextLayoutListener contextLayoutListener = (ContextLayoutListener) layoutInfoListenerWrappers.get(context);

            if (contextLayoutListener == null) {
                return;
            }

            ReentrantLock reentrantLock1 = contextLayoutListener.lock;

            reentrantLock1.lock();
            try {
                Collection consumers = contextLayoutListener.consumers;
                consumers.remove(consumer);
            } finally {
                reentrantLock1.unlock();
            }

            contextsByLayoutConsumer.remove(consumer);
            // The listener is removed and unsubscribed only when its last consumer leaves, so
            // other consumers of the same Context keep their updates.
            if(contextLayoutListener.consumers.isEmpty()) {
                layoutInfoListenerWrappers.remove(context);
                this.component.removeWindowLayoutInfoListener((Consumer) contextLayoutListener);
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
