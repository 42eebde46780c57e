/*
 * One file selection of the native-files plugin: the owner that started it, its limits, its files, and
 * whether it is still open; cancelling its signal stops the reads in progress.
 */
package unnamed;

import android.os.CancellationSignal;

import java.util.ArrayList;

public final class FrameBuffer {
    public final String owner;
    public final BlockConfig config;
    public final ArrayList frames = new ArrayList();
    public final CancellationSignal task = new CancellationSignal();
    public volatile boolean active = true;

    public FrameBuffer(String owner, BlockConfig config) {
        this.owner = owner;
        this.config = config;
    }
}
