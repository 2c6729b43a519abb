/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android): a renderer that writes frames as raw I420 (Y, then U, then V rows);
 * DispatchTask kind 5 writes one frame's buffer on the file thread and lets go of the buffer and
 * the frame.
 */
package org.webrtc;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class VideoFileRenderer {
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    int frameCount;

    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        writePlane(renderer.output, buffer.getDataY(), buffer.getStrideY(), width, height);
        writePlane(renderer.output, buffer.getDataU(), buffer.getStrideU(), (width + 1) / 2, (height + 1) / 2);
        writePlane(renderer.output, buffer.getDataV(), buffer.getStrideV(), (width + 1) / 2, (height + 1) / 2);
        renderer.frameCount++;
        buffer.release();
        frame.release();
    }

    private static void writePlane(ByteArrayOutputStream out, ByteBuffer plane, int stride, int width, int height) {
        byte[] row = new byte[width];
        for (int y = 0; y < height; y++) {
            ByteBuffer line = plane.duplicate();
            line.position(y * stride);
            line.get(row, 0, width);
            out.write(row, 0, width);
        }
    }
}
