/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android): the factory of peer connections, sources and tracks. initialize()
 * loads nothing; the peer connections it makes link over loopback (see PeerConnection).
 */
package org.webrtc;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;
import org.webrtc.audio.AudioDeviceModule;

/**
 * Factory whose builder records the audio module and codec factories but builds with none of them,
 * unlike the real library; the static initialized flag gates only the builder, and disposed gates
 * only createPeerConnection.
 */
public class PeerConnectionFactory {
    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    public static class Builder {
        private AudioDeviceModule audioDeviceModule;
        private VideoEncoderFactory encoderFactory;
        private VideoDecoderFactory decoderFactory;

        Builder() {
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory encoderFactory) {
            this.encoderFactory = encoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory decoderFactory) {
            this.decoderFactory = decoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            return new PeerConnectionFactory();
        }
    }

    private static volatile boolean initialized;
    private final AtomicInteger trackIds = new AtomicInteger();
    private volatile boolean disposed;

    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        return new PeerConnection(rtcConfig, observer);
    }

    /**
     * Unlike the real factory, which throws once disposed, this and the other source and track
     * makers still run after dispose.
     */
    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack(id);
        source.tracks.add(track);
        return track;
    }

    public void dispose() {
        disposed = true;
    }
}
