package app.transport;

import app.androidlink.link.PeerEventHandler;

public interface Transport {
    String getName();

    long getSize();

    Object readFrame(xf.c_2 cont);

    void write(byte[] bytes);

    Object flush(xf.c_2 cont);

    void close();

    void scheduleAt(long time, gg.a_2 action);

    /**
     * Returns null unless an implementation supplies its own handler.
     */
    default PeerEventHandler defaultConfig() {
        return null;
    }
}
