/*
 * Deferred controller actions (merged lambdas), one body per kind. 5: publish the runtime status
 * after the workspace-recovery setting was stored.
 */
package unnamed;

public final class ControllerTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public ControllerTask(Object first, int kind) {
        this(first, null, kind);
    }

    public ControllerTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((DshController) first).notifyStatus();
                return;
            default:
                throw new IllegalStateException("no controller task of kind " + kind);
        }
    }
}
