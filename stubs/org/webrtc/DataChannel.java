/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  a data channel. Messages go over the peer connection's loopback
 * socket (see PeerConnection), tagged with the channel id; negotiated channels with the same id
 * on both sides are joined.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    private final PeerConnection owner;
    private final String label;
    private final int id;
    private volatile Observer observer;
    private volatile State state = State.CONNECTING;
    private volatile boolean disposed;

    DataChannel(PeerConnection owner, String label, int id) {
        this.owner = owner;
        this.label = label;
        this.id = id;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        this.observer = null;
    }

    public String label() {
        checkNotDisposed();
        return label;
    }

    public int id() {
        checkNotDisposed();
        return id;
    }

    public State state() {
        checkNotDisposed();
        return state;
    }

    /** Writes go straight to the socket, so nothing stays queued. */
    public long bufferedAmount() {
        checkNotDisposed();
        return 0L;
    }

    public boolean send(Buffer buffer) {
        checkNotDisposed();
        if (state != State.OPEN) return false;
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return owner.sendOnChannel(id, buffer.binary, bytes);
    }

    public void close() {
        checkNotDisposed();
        setState(State.CLOSED);
    }

    public void dispose() {
        disposed = true;
    }

    void setState(State next) {
        if (state == next || state == State.CLOSED) return;
        state = next;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }

    void deliver(boolean binary, byte[] bytes) {
        Observer o = observer;
        if (o != null && state == State.OPEN) o.onMessage(new Buffer(ByteBuffer.wrap(bytes), binary));
    }

    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("DataChannel has been disposed.");
    }
}
