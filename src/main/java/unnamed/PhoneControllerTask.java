/*
 * Work on the phone controller (merged lambdas) posted to its scheduler or main handler, one per
 * kind. Each tells the status listeners that the status may have changed: 4, 5 and 7 after the
 * controller's own callbacks ran, 11 after a status with a stale background limit was published,
 * 12 when a dsh/phone/events listener subscribed, 14 after the screen turned off, 18 the task a
 * tool host (SessionAdapter.createTask) hands out.
 */
package unnamed;

public final class PhoneControllerTask implements Runnable {
    public final PhoneController controller;
    public final int kind;

    public PhoneControllerTask(PhoneController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        controller.notifyStatusChanged();
    }
}
