package app.transport;

import app.androidlink.link.PeerEventHandler;

public interface Transport {
    String getName();

    long getSize();

    Object readFrame(kotlin.coroutines.Continuation cont);

    void write(byte[] bytes);

    Object flush(kotlin.coroutines.Continuation cont);

    void close();

    void scheduleAt(long time, kotlin.jvm.functions.Function0 action);

    /**
     * Returns null unless an implementation supplies its own handler.
     */
    default PeerEventHandler defaultConfig() {
        return null;
    }
}
