/*
 * Stand-in for WebRTC's VideoFileRenderer (WebRTC isn't served): renderFrameOnRenderThread is its file-thread step, which
 * appends one I420 frame (a "FRAME" line, then the Y, U and V planes) to the output file and releases
 * the buffer; closeOutputFile is its last step, which closes the output file.
 */
package org.webrtc;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class VideoFileRenderer {
    public final OutputStream videoOutFile;

    public VideoFileRenderer(OutputStream videoOutFile) {
        this.videoOutFile = videoOutFile;
    }

    public static void closeOutputFile(VideoFileRenderer renderer) {
        try {
            renderer.videoOutFile.close();
        } catch (IOException e) {
            throw new RuntimeException("Error closing output file", e);
        }
    }

    public static void renderFrameOnRenderThread(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        try {
            renderer.videoOutFile.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
            for (ByteBuffer plane : new ByteBuffer[] {buffer.getDataY(), buffer.getDataU(), buffer.getDataV()}) {
                byte[] bytes = new byte[plane.remaining()];
                plane.duplicate().get(bytes);
                renderer.videoOutFile.write(bytes);
            }
        } catch (IOException e) {
            throw new RuntimeException("Error writing video to disk", e);
        } finally {
            buffer.release();
        }
    }
}
