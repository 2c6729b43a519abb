/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  the Camera2 enumerator. Names come from the system CameraManager
 * (Robolectric's shadow here); the capturer it makes opens no camera and sends no frames, it only
 * reports its start, stop and switches.
 */
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class Camera2Enumerator {
    private final Context context;

    public Camera2Enumerator(Context context) {
        this.context = context;
    }

    public String[] getDeviceNames() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) return new String[0];
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new StandInCapturer(deviceName, eventsHandler);
    }

    private static final class StandInCapturer implements CameraVideoCapturer {
        private String cameraName;
        private final CameraEventsHandler events;
        private CapturerObserver observer;
        private boolean running;

        StandInCapturer(String cameraName, CameraEventsHandler events) {
            this.cameraName = cameraName;
            this.events = events;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, Context applicationContext, CapturerObserver capturerObserver) {
            observer = capturerObserver;
        }

        @Override
        public synchronized void startCapture(int width, int height, int framerate) {
            if (running) return;
            running = true;
            if (events != null) events.onCameraOpening(cameraName);
            // Both callbacks fire at once, and onFirstFrameAvailable never does; WebRTC reports
            // them after the camera session opens.
            if (observer != null) observer.onCapturerStarted(true);
        }

        @Override
        public synchronized void stopCapture() {
            if (!running) return;
            running = false;
            if (observer != null) observer.onCapturerStopped();
            if (events != null) events.onCameraClosed();
        }

        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler, String name) {
            cameraName = name;
            // Any name is accepted and a back camera is always reported; WebRTC reports a switch
            // error for a name its enumerator does not list.
            if (handler != null) handler.onCameraSwitchDone(false);
        }

        @Override
        public void dispose() {
            stopCapture();
        }

        @Override
        public boolean isScreencast() {
            return false;
        }
    }
}
