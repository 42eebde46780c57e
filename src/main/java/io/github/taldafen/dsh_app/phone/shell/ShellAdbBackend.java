/*
 * The app's own wireless-ADB connection (the android_shell tool's "adb" backend has one, the "adb"
 * background mode another): where the device's ADB daemon listens, for connecting and for pairing,
 * as mDNS reports it. Reports from an earlier discovery (another generation) are dropped; waiters on
 * the backend are woken when a port changes. Pairing and connecting use the port given, else the one
 * discovery finds; each answers null when it worked, else its error code.
 */
package io.github.taldafen.dsh_app.phone.shell;

import android.content.Context;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;
import io.github.muntashirakon.adb.AdbStream;
import io.github.muntashirakon.adb.android.AdbMdns;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdateAdb;

import java.net.InetAddress;

import unnamed.AdbPortListener;

public final class ShellAdbBackend {
    private static final long DISCOVERY_TIMEOUT_MILLIS = 5000;

    public final Context context;
    public long generation;
    public InetAddress host;
    public int connectPort = -1;
    public int pairingPort = -1;
    private AdbMdns[] discovery = {};
    public final AbsAdbConnectionManager connection = new AbsAdbConnectionManager() {
        @Override
        protected String getDeviceName() {
            return "dsh";
        }
    };

    public ShellAdbBackend(Context context) {
        this.context = context;
    }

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

    /** Looks anew for wireless debugging's pairing and connect ports. */
    public void discover() {
        long current;
        AdbMdns[] earlier;
        synchronized (this) {
            runDeferred(this);
            current = generation;
            earlier = discovery;
            discovery = new AdbMdns[]{
                    new AdbMdns(context, AdbMdns.SERVICE_TYPE_TLS_PAIRING, new AdbPortListener(this, current, 1)),
                    new AdbMdns(context, AdbMdns.SERVICE_TYPE_TLS_CONNECT, new AdbPortListener(this, current, 0))};
        }
        for (AdbMdns mdns : earlier) {
            mdns.stop();
        }
        for (AdbMdns mdns : discovery) {
            mdns.start();
        }
    }

    /** The port given, else the one discovery reports (started here when none was found yet). */
    private synchronized int port(Integer given, boolean pairing) {
        if (given != null) {
            return given;
        }
        if ((pairing ? pairingPort : connectPort) < 0) {
            discover();
        }
        long end = System.currentTimeMillis() + DISCOVERY_TIMEOUT_MILLIS;
        try {
            while ((pairing ? pairingPort : connectPort) < 0 && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return pairing ? pairingPort : connectPort;
    }

    private String address() {
        InetAddress found = host;
        return (found != null ? found : InetAddress.getLoopbackAddress()).getHostAddress();
    }

    public String pair(String code, Integer given) {
        int port = port(given, true);
        try {
            return port < 0 ? "portNotFound" : connection.pair(address(), port, code) ? null : "pairingFailed";
        } catch (Exception e) {
            return "pairingFailed";
        }
    }

    public String connect(Integer given) {
        int port = port(given, false);
        try {
            return port < 0 ? "portNotFound" : connection.connect(address(), port) ? null : "connectFailed";
        } catch (Exception e) {
            return "connectFailed";
        }
    }

    /** A stream to destination over the connection; null while it isn't connected or the stream fails. */
    public AdbStream open(String destination) {
        try {
            return connection.isConnected() ? connection.openStream(destination) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The self-update installer over this connection (SelfUpdateAdb): a shell stream that runs the one
     * command line written to it, its input then going to that command, and ends with it; null while
     * not connected.
     */
    public SelfUpdateAdb selfUpdate() {
        AdbStream stream = open("shell:IFS= read -r line; eval \"$line\"");
        return stream == null ? null : new SelfUpdateAdb(stream.openInputStream(), stream.openOutputStream());
    }
}
