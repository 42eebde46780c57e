/*
 * Stands for libadb-android's AdbMdns (io.github.muntashirakon:libadb-android, not served by Maven
 * Central): finds the device's wireless-debugging ports over mDNS and tells the listener each port it
 * resolves. Stand-in: the device is the stand-in daemon (AdbDaemon) on this machine; start tells the
 * listener its port for the service type at this machine's address, or nothing while wireless
 * debugging is off.
 */
package io.github.muntashirakon.adb.android;

import android.content.Context;

import io.github.muntashirakon.adb.AdbDaemon;

import java.net.InetAddress;

public class AdbMdns {
    public static final String SERVICE_TYPE_TLS_PAIRING = "_adb-tls-pairing._tcp";
    public static final String SERVICE_TYPE_TLS_CONNECT = "_adb-tls-connect._tcp";

    public interface OnAdbDaemonDiscoveredListener {
        void onPortChanged(InetAddress hostAddress, int port);
    }

    private final String serviceType;
    private final OnAdbDaemonDiscoveredListener listener;

    public AdbMdns(Context context, String serviceType, OnAdbDaemonDiscoveredListener listener) {
        this.serviceType = serviceType;
        this.listener = listener;
    }

    public void start() {
        int port = serviceType.equals(SERVICE_TYPE_TLS_PAIRING) ? AdbDaemon.pairingPort : AdbDaemon.connectPort;
        if (port > 0) {
            listener.onPortChanged(InetAddress.getLoopbackAddress(), port);
        }
    }

    public void stop() {
    }
}
