package unnamed;

import java.util.concurrent.ThreadFactory;

/** The thread factory of VideoPlayerPlugin's poster executor (kind 10): one named daemon thread. */
public final class PlayerThreadFactory implements ThreadFactory {
    public final int kind;

    public PlayerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "dsh-video-poster");
        thread.setDaemon(true);
        return thread;
    }
}
