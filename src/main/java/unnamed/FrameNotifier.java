/*
 * Ends a file selection that took too long: the picker's answer no longer counts, and the waiting pick
 * is answered with null.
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
        plugin.pickerActive = false;
        plugin.cancelSession();
    }
}
