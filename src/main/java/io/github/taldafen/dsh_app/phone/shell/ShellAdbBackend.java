/*
 * The android_shell tool's wireless-ADB backend: where the device's ADB daemon listens, for
 * connecting and for pairing, as mDNS reports it. Reports from an earlier discovery (another
 * generation) are dropped; waiters on the backend are woken when a port changes.
 */
package io.github.taldafen.dsh_app.phone.shell;

import java.net.InetAddress;

public final class ShellAdbBackend {
    public long generation;
    public InetAddress host;
    public int connectPort = -1;
    public int pairingPort = -1;

    public static void onConnectPortChanged(ShellAdbBackend backend, long generation, InetAddress address, int port) {
        synchronized (backend) {
            if (generation != backend.generation) {
                return;
            }
            backend.host = address;
            backend.connectPort = port;
            backend.notifyAll();
        }
    }

    public static void onPairingPortChanged(ShellAdbBackend backend, long generation, InetAddress address, int port) {
        synchronized (backend) {
            if (generation != backend.generation) {
                return;
            }
            backend.host = address;
            backend.pairingPort = port;
            backend.notifyAll();
        }
    }

    /** Forgets the ports found; later reports of that discovery are dropped. */
    public static void runDeferred(ShellAdbBackend backend) {
        synchronized (backend) {
            backend.generation++;
            backend.host = null;
            backend.connectPort = -1;
            backend.pairingPort = -1;
            backend.notifyAll();
        }
    }
}
