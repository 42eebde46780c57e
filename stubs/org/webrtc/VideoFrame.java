/*
 * Stand-in for WebRTC's VideoFrame (WebRTC isn't served), with the I420 buffer members its file
 * renderer uses.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoFrame {
    public interface I420Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        void release();
    }
}
