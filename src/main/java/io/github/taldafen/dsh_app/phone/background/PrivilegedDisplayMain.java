/*
 * Entry of the privileged helper process (started with app_process as root or shell). Stand-in:
 * it serves the stand-in display core over standard input and output until the app hangs up.
 */
package io.github.taldafen.dsh_app.phone.background;

import unnamed.SwitchRunnable;

public final class PrivilegedDisplayMain {
    private PrivilegedDisplayMain() {
    }

    public static void main(String[] args) throws InterruptedException {
        PrivilegedDisplayHost host = new PrivilegedDisplayHost(System.in, System.out);
        // the app starting it through su waits for this line on the error stream (RootStarter)
        System.err.println("ready");
        Thread serving = new Thread(new SwitchRunnable(14, host), "dsh-privileged-display");
        serving.start();
        serving.join();
    }

    /** Serves the app until it hangs up. */
    public static void runDeferred(PrivilegedDisplayHost host) {
        host.server.run();
    }
}
