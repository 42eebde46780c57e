/*
 * The privileged helper process's parts: the display core, served to the app over the framed mux
 * on the process's standard streams.
 */
package io.github.taldafen.dsh_app.phone.background;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

public final class PrivilegedDisplayHost {
    public final PrivilegedDisplayCore core = new PrivilegedDisplayCore(Executors.newSingleThreadExecutor());
    public final FramedMuxServer server;

    public PrivilegedDisplayHost(InputStream input, OutputStream output) {
        this.server = new FramedMuxServer(input, output, core);
    }
}
