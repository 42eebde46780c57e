/*
 * Runs one of two actions on a WebSocketStatus when executed: kind 0 calls its execute method, and
 * any other kind cancels its future with interruption allowed.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
  public final WebSocketStatus task;
  public final int kind;

  public ActionRunnable(WebSocketStatus task, int kind) {
    this.kind = kind;
    this.task = task;
  }

  @Override
  public final void run() {
    final int selector = kind;
    final WebSocketStatus task = this.task;
    switch (selector) {
      case 0:
        task.execute();
        return;
      default:
        task.future.cancel(true);
        break;
    }
  }
}
