/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  the Java audio device module and its builder (settings kept,
 * no audio is recorded or played).
 */
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public final boolean hardwareAcousticEchoCanceler;
    public final boolean hardwareNoiseSuppressor;

    private JavaAudioDeviceModule(boolean aec, boolean ns) {
        this.hardwareAcousticEchoCanceler = aec;
        this.hardwareNoiseSuppressor = ns;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void release() {
    }

    public static class Builder {
        private boolean aec;
        private boolean ns;

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            aec = use;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            ns = use;
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(aec, ns);
        }
    }
}
