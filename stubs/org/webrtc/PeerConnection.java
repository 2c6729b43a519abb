/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android): a peer connection whose data channels travel over one loopback TCP
 * socket instead of ICE/DTLS/SCTP.
 *
 * How it links: the offerer listens on 127.0.0.1 and writes "a=x-loopback:127.0.0.1:<port>" into
 * its offer SDP (and gives the same address as a host candidate); once the answerer has set that
 * offer as its remote description and its answer as the local one, it connects there. Each message
 * on the socket is [type:1][channel id:2][binary:1][length:4][bytes]; type 0 is a message, type 1
 * announces a channel opened in-band (its bytes are the label). Negotiated channels with the same
 * id on both sides are joined. Audio and video are not carried: transceivers and tracks exist and
 * are announced as m= lines, but no media flows. Observer callbacks run on one "signaling" thread
 * per connection, messages arrive on the connection's reader thread, as in the real library.
 */
package org.webrtc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum CandidateNetworkPolicy { ALL, LOW_COST }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        /**
         * Only stored and handed back by getConfiguration: no field, ICE servers included, changes
         * how this stub links, unlike WebRTC, which gathers and filters candidates by them.
         */
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public CandidateNetworkPolicy candidateNetworkPolicy = CandidateNetworkPolicy.ALL;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public boolean disableIPv6OnWifi;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final Pattern LOOPBACK = Pattern.compile("a=x-loopback:([0-9.]+):(\\d+)");
    private static final Pattern CANDIDATE = Pattern.compile("candidate:\\S+ \\d+ tcp \\d+ ([0-9.]+) (\\d+) typ host");
    private static final int CONNECT_TIMEOUT_MS = 30_000;

    private final RTCConfiguration configuration;
    private volatile Observer observer;
    private final ExecutorService signaling;
    private final Map<Integer, DataChannel> channels = new ConcurrentHashMap<>();
    private final List<RtpTransceiver> transceivers = Collections.synchronizedList(new ArrayList<>());
    private final Object writeLock = new Object();
    private final AtomicLong bytesSent = new AtomicLong();
    private final AtomicLong bytesReceived = new AtomicLong();
    private final long sessionId = new Random().nextLong() & Long.MAX_VALUE;

    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile String remoteHost;
    private volatile int remotePort = -1;
    private ServerSocket listener;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private volatile boolean connecting;
    private volatile boolean closed;
    private int nextChannelId;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceState = IceConnectionState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
        this.signaling = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "webrtc-signaling");
            t.setDaemon(true);
            return t;
        });
    }

    // --- SDP ---

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The constraints are ignored here, and creating an offer also opens the listening socket,
        // which WebRTC does not do at this step.
        post(() -> {
            try {
                int port = listen();
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp("actpass", port)));
            } catch (IOException e) {
                sdpObserver.onCreateFailure("cannot listen on loopback: " + e.getMessage());
            }
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            SessionDescription remote = remoteDescription;
            if (remote == null || remote.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildSdp("active", -1)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (closed) {
                sdpObserver.onSetFailure("the peer connection is closed");
                return;
            }
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            // Any type other than OFFER, PRANSWER included, moves to STABLE, and no transition is
            // checked, so an answer set with no remote offer still succeeds; WebRTC would set
            // HAVE_LOCAL_PRANSWER or fail the call.
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            // Only the offerer reports gathering and its single loopback host candidate; the
            // answerer, which connects out, reports no candidates and no gathering change, unlike
            // WebRTC, which gathers on both sides.
            if (sdp.type == SessionDescription.Type.OFFER && listener != null) {
                Observer o = observer;
                if (o != null) {
                    o.onIceGatheringChange(IceGatheringState.GATHERING);
                    o.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 tcp 2122260223 127.0.0.1 "
                            + listener.getLocalPort() + " typ host tcptype passive generation 0"));
                    o.onIceGatheringChange(IceGatheringState.COMPLETE);
                }
            }
            maybeConnect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (closed) {
                sdpObserver.onSetFailure("the peer connection is closed");
                return;
            }
            // Any text is accepted: nothing is parsed beyond the x-loopback line and the m= lines,
            // where WebRTC fails the call on malformed SDP.
            remoteDescription = sdp;
            Matcher m = LOOPBACK.matcher(sdp.description);
            if (m.find()) {
                remoteHost = m.group(1);
                remotePort = Integer.parseInt(m.group(2));
            }
            List<RtpTransceiver> added = new ArrayList<>();
            if (sdp.type == SessionDescription.Type.OFFER) {
                int index = 0;
                for (String line : sdp.description.split("\r?\n")) {
                    if (!line.startsWith("m=audio") && !line.startsWith("m=video")) continue;
                    // Existing transceivers are matched to m= lines by position alone, ignoring
                    // kind and mid, not by mid and kind as WebRTC does.
                    if (index++ < transceivers.size()) continue;
                    MediaStreamTrack.MediaType type = line.startsWith("m=audio")
                            ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
                    RtpTransceiver t = new RtpTransceiver(type, String.valueOf(index), RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
                    transceivers.add(t);
                    added.add(t);
                }
            }
            sdpObserver.onSetSuccess();
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            Observer o = observer;
            if (o != null) for (RtpTransceiver t : added) o.onTrack(t);
            maybeConnect();
        });
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** A host candidate naming a loopback address stands in for a missing x-loopback line. */
    public boolean addIceCandidate(IceCandidate candidate) {
        // Returns true for any candidate while open, even one it cannot use or one given before
        // any remote description, where WebRTC returns false without a remote description; only
        // the first loopback host candidate is kept, and only when no x-loopback port is known
        // yet.
        if (closed) return false;
        Matcher m = CANDIDATE.matcher(candidate.sdp);
        if (m.find() && remotePort < 0) {
            remoteHost = m.group(1);
            remotePort = Integer.parseInt(m.group(2));
            post(this::maybeConnect);
        }
        return true;
    }

    private String buildSdp(String setup, int port) {
        StringBuilder sb = new StringBuilder();
        sb.append("v=0\r\n")
                .append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("a=group:BUNDLE 0\r\n")
                .append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n")
                .append("c=IN IP4 0.0.0.0\r\n")
                .append("a=mid:0\r\n")
                .append("a=setup:").append(setup).append("\r\n")
                .append("a=sctp-port:5000\r\n");
        if (port > 0) sb.append("a=x-loopback:127.0.0.1:").append(port).append("\r\n");
        int mid = 1;
        synchronized (transceivers) {
            for (RtpTransceiver t : transceivers) {
                boolean audio = t.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
                sb.append(audio ? "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" : "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n")
                        .append("a=mid:").append(mid++).append("\r\n")
                        .append("a=").append(direction(t.getDirection())).append("\r\n");
            }
        }
        return sb.toString();
    }

    private static String direction(RtpTransceiver.RtpTransceiverDirection d) {
        switch (d) {
            case SEND_ONLY: return "sendonly";
            case RECV_ONLY: return "recvonly";
            case INACTIVE:
            case STOPPED: return "inactive";
            default: return "sendrecv";
        }
    }

    // --- the loopback link ---

    private synchronized int listen() throws IOException {
        if (listener == null) {
            listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        }
        return listener.getLocalPort();
    }

    /** Runs on the signaling thread once both descriptions are set. */
    private void maybeConnect() {
        SessionDescription local = localDescription;
        SessionDescription remote = remoteDescription;
        if (closed || connecting || local == null || remote == null) return;
        if (local.type == SessionDescription.Type.OFFER && listener != null) {
            connecting = true;
            changeConnection(IceConnectionState.CHECKING, PeerConnectionState.CONNECTING);
            startThread("webrtc-accept", () -> {
                try {
                    listener.setSoTimeout(CONNECT_TIMEOUT_MS);
                    attach(listener.accept());
                } catch (IOException e) {
                    if (!closed) post(() -> changeConnection(IceConnectionState.FAILED, PeerConnectionState.FAILED));
                }
            });
        } else if (local.type == SessionDescription.Type.ANSWER && remotePort > 0) {
            connecting = true;
            changeConnection(IceConnectionState.CHECKING, PeerConnectionState.CONNECTING);
            String host = remoteHost;
            int port = remotePort;
            startThread("webrtc-connect", () -> {
                try {
                    Socket s = new Socket();
                    s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                    attach(s);
                } catch (IOException e) {
                    if (!closed) post(() -> changeConnection(IceConnectionState.FAILED, PeerConnectionState.FAILED));
                }
            });
        }
    }

    private void attach(Socket s) throws IOException {
        if (closed) {
            s.close();
            return;
        }
        s.setTcpNoDelay(true);
        socket = s;
        out = new DataOutputStream(s.getOutputStream());
        DataInputStream in = new DataInputStream(s.getInputStream());
        // The reader starts only once every channel is open, so no message arrives before its
        // channel's OPEN.
        post(() -> {
            changeConnection(IceConnectionState.CONNECTED, PeerConnectionState.CONNECTED);
            for (DataChannel channel : channels.values()) channel.setState(DataChannel.State.OPEN);
            startThread("webrtc-reader", () -> read(in));
        });
    }

    private void read(DataInputStream in) {
        try {
            while (!closed) {
                int type = in.readUnsignedByte();
                int id = in.readUnsignedShort();
                boolean binary = in.readBoolean();
                int length = in.readInt();
                if (length < 0) throw new IOException("bad frame length");
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                bytesReceived.addAndGet(length);
                if (type == 1) {
                    String label = new String(bytes, StandardCharsets.UTF_8);
                    post(() -> {
                        if (channels.containsKey(id)) return;
                        DataChannel channel = new DataChannel(this, label, id);
                        channels.put(id, channel);
                        Observer o = observer;
                        if (o != null) o.onDataChannel(channel);
                        channel.setState(DataChannel.State.OPEN);
                    });
                } else {
                    DataChannel channel = channels.get(id);
                    if (channel != null) channel.deliver(binary, bytes);
                }
            }
        } catch (IOException e) {
            if (!closed) {
                post(() -> {
                    for (DataChannel channel : channels.values()) channel.setState(DataChannel.State.CLOSED);
                    // A lost socket reports DISCONNECTED and then FAILED at once, with no wait for
                    // the link to recover as WebRTC's ICE timeouts would give.
                    changeConnection(IceConnectionState.DISCONNECTED, PeerConnectionState.DISCONNECTED);
                    changeConnection(IceConnectionState.FAILED, PeerConnectionState.FAILED);
                });
            }
        }
    }

    boolean sendOnChannel(int id, boolean binary, byte[] bytes) {
        return write(0, id, binary, bytes);
    }

    private boolean write(int type, int id, boolean binary, byte[] bytes) {
        DataOutputStream o = out;
        if (o == null || closed) return false;
        try {
            synchronized (writeLock) {
                o.writeByte(type);
                o.writeShort(id);
                o.writeBoolean(binary);
                o.writeInt(bytes.length);
                o.write(bytes);
                o.flush();
            }
            bytesSent.addAndGet(bytes.length);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // --- channels and media ---

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        if (closed) throw new IllegalStateException("the peer connection is closed");
        int id;
        synchronized (this) {
            if (init.negotiated) {
                id = init.id;
            } else {
                while (channels.containsKey(nextChannelId)) nextChannelId++;
                // Ids simply count up from the lowest free one on each side, with no even/odd
                // split by DTLS role as in WebRTC, so both peers can pick the same id; the later
                // announcement is then dropped by the containsKey check in read and the two
                // channels are joined.
                id = nextChannelId++;
            }
        }
        DataChannel channel = new DataChannel(this, label, id);
        channels.put(id, channel);
        if (!init.negotiated) write(1, id, false, label.getBytes(StandardCharsets.UTF_8));
        if (connectionState == PeerConnectionState.CONNECTED) post(() -> channel.setState(DataChannel.State.OPEN));
        return channel;
    }

    public List<RtpTransceiver> getTransceivers() {
        synchronized (transceivers) {
            return new ArrayList<>(transceivers);
        }
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType) {
        return addTransceiver(mediaType, new RtpTransceiver.RtpTransceiverInit());
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        // The mid is fixed at once from the list size and only the init's direction is read;
        // WebRTC leaves the mid unset until a description assigns it.
        RtpTransceiver t = new RtpTransceiver(mediaType, String.valueOf(transceivers.size() + 1), init.getDirection());
        transceivers.add(t);
        return t;
    }

    /**
     * Changes nothing; it only reports whether the connection is still open.
     */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        return !closed;
    }

    // --- state and stats ---

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public RTCConfiguration getConfiguration() {
        return configuration;
    }

    /** One candidate pair over the loopback socket, with its byte counts. */
    public void getStats(RTCStatsCollectorCallback callback) {
        post(() -> {
            long now = System.currentTimeMillis() * 1000L;
            Map<String, RTCStats> stats = new LinkedHashMap<>();
            Socket s = socket;
            // Before the socket is attached the report is empty, and even after it holds only
            // these four entries, with a round-trip time fixed at zero, where WebRTC reports
            // codecs, transports and data channels too.
            if (s != null) {
                Map<String, Object> local = new LinkedHashMap<>();
                local.put("candidateType", "host");
                local.put("address", "127.0.0.1");
                local.put("port", s.getLocalPort());
                local.put("protocol", "tcp");
                local.put("networkType", "unknown");
                stats.put("local", new RTCStats(now, "local-candidate", "local", local));
                Map<String, Object> remote = new LinkedHashMap<>(local);
                remote.put("port", s.getPort());
                stats.put("remote", new RTCStats(now, "remote-candidate", "remote", remote));
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("localCandidateId", "local");
                pair.put("remoteCandidateId", "remote");
                pair.put("state", "succeeded");
                pair.put("nominated", true);
                pair.put("bytesSent", bytesSent.get());
                pair.put("bytesReceived", bytesReceived.get());
                pair.put("currentRoundTripTime", 0.0);
                stats.put("pair", new RTCStats(now, "candidate-pair", "pair", pair));
                Map<String, Object> transport = new LinkedHashMap<>();
                transport.put("selectedCandidatePairId", "pair");
                transport.put("bytesSent", bytesSent.get());
                transport.put("bytesReceived", bytesReceived.get());
                stats.put("transport", new RTCStats(now, "transport", "transport", transport));
            }
            callback.onStatsDelivered(new RTCStatsReport(now, stats));
        });
    }

    public void close() {
        if (closed) return;
        shutdown();
        Observer o = observer;
        if (o != null) {
            runOnSignaling(() -> {
                for (DataChannel channel : channels.values()) channel.setState(DataChannel.State.CLOSED);
                o.onSignalingChange(SignalingState.CLOSED);
                o.onIceConnectionChange(IceConnectionState.CLOSED);
                o.onConnectionChange(PeerConnectionState.CLOSED);
            });
        }
    }

    /** Closes without calling the observer again, and frees the signaling thread. */
    public void dispose() {
        observer = null;
        if (!closed) shutdown();
        signaling.shutdown();
    }

    private void shutdown() {
        closed = true;
        signalingState = SignalingState.CLOSED;
        iceState = IceConnectionState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
        try {
            Socket s = socket;
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            try {
                if (listener != null) listener.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void changeSignaling(SignalingState next) {
        if (signalingState == next) return;
        signalingState = next;
        Observer o = observer;
        if (o != null) o.onSignalingChange(next);
    }

    private void changeConnection(IceConnectionState ice, PeerConnectionState pc) {
        if (closed) return;
        Observer o = observer;
        if (iceState != ice) {
            iceState = ice;
            if (o != null) o.onIceConnectionChange(ice);
        }
        if (connectionState != pc) {
            connectionState = pc;
            if (o != null) o.onConnectionChange(pc);
        }
    }

    private void post(Runnable task) {
        runOnSignaling(task);
    }

    private void runOnSignaling(Runnable task) {
        try {
            signaling.execute(task);
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
        }
    }

    private static void startThread(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }

    @Override
    public String toString() {
        return "PeerConnection(" + connectionState + ", channels=" + Arrays.toString(channels.keySet().toArray()) + ")";
    }
}
