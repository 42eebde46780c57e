/*
 * Stands for libadb-android's AbsAdbConnectionManager (io.github.muntashirakon:libadb-android, not
 * served by Maven Central): the app's connection to the device's ADB daemon, here the stand-in
 * daemon AdbDaemon on this machine. The app names itself (getDeviceName); pairing with the code the
 * daemon shows makes it trust that name, and only a trusted name connects. A "shell:" stream runs
 * sh on this machine ("shell:CMD" runs CMD), carrying its output and errors, and its input.
 */
package io.github.muntashirakon.adb;

import java.io.Closeable;
import java.io.IOException;

public abstract class AbsAdbConnectionManager implements Closeable {
    private volatile boolean connected;

    protected abstract String getDeviceName();

    /** Pairs on the daemon's pairing port with the code it shows; false for another port or code. */
    public boolean pair(String host, int port, String pairingCode) throws Exception {
        return AdbDaemon.pair(port, pairingCode, getDeviceName());
    }

    /** Connects on the daemon's connect port; false when the daemon doesn't trust this client. */
    public boolean connect(String host, int port) throws Exception {
        connected = AdbDaemon.accepts(port, getDeviceName());
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public AdbStream openStream(String destination) throws IOException {
        if (!connected || !destination.startsWith("shell:")) {
            throw new IOException("closed: " + destination);
        }
        String command = destination.substring("shell:".length());
        ProcessBuilder shell = command.isEmpty() ? new ProcessBuilder("sh") : new ProcessBuilder("sh", "-c", command);
        shell.environment().put("ANDROID_DATA", "/data"); // the device shell's
        return new AdbStream(shell.redirectErrorStream(true).start());
    }

    @Override
    public void close() {
        connected = false;
    }
}
