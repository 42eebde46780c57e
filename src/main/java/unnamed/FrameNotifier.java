/*
 * Kind 0 ends a file selection that took too long: the picker's answer no longer counts, and the waiting
 * pick is answered with null. Kind 1 runs once an ended selection's streams are closed: a new one may start.
 */
package unnamed;

public final class FrameNotifier implements Runnable {
    public final FileSelectorPlugin plugin;
    public final int kind;

    public FrameNotifier(FileSelectorPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            plugin.readerFinished = false;
            return;
        }
        plugin.pickerActive = false;
        plugin.cancelSession();
    }
}
