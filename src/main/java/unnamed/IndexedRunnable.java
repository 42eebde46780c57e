/*
 * A Runnable whose kind picks the job. 10: the work that follows a synchronous phone-bridge reply.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                Runnable followUp = ((BridgeReply) this.target).followUp;
                if (followUp != null) {
                    followUp.run();
                }
                return;
            }
        }
    }
}
