/*
 * The thread factories of the phone side (merged lambdas), one per kind: each names its threads
 * and makes them daemons. 18: the phone bridge's timeout scheduler; 19: the bridge's connection
 * pool; 22: PhoneChannelHandler's worker executor; 23: its control executor.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class ModeThreadFactory implements ThreadFactory {
    public final int kind;

    public ModeThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name;
        switch (kind) {
            case 18:
                name = "dsh-phone-bridge-timer";
                break;
            case 19:
                name = "dsh-phone-bridge-worker";
                break;
            case 22:
                name = "dsh-phone-worker";
                break;
            default:
                name = "dsh-phone-control";
                break;
        }
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
