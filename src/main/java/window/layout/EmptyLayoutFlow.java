/*
 * A layout provider with no backing source. register ignores the context and executor and hands
 * one WindowLayoutInfo, built on an empty list, straight to the consumer. unregister does nothing.
 */
package window.layout;

import android.content.Context;

import backend.WindowLayoutProvider;

import collections.EmptyList;

import consumers.LayoutConsumer;

import executors.CallbackExecutor;

import windowinfo.WindowLayoutInfo;

public final class EmptyLayoutFlow implements WindowLayoutProvider {
    @Override
    public final void register(Context context, CallbackExecutor executor, LayoutConsumer consumer) {
        consumer.accept(new WindowLayoutInfo(EmptyList.INSTANCE));
    }

    @Override
    public final void unregister(LayoutConsumer consumer) {
    }
}
