/*
 * The privileged helper started through su: the process, and whether it said it is ready.
 */
package io.github.taldafen.dsh_app.phone.background;

public final class RootProcess {
    public final Process process;
    public volatile boolean ready;

    public RootProcess(Process process) {
        this.process = process;
    }
}
