/*
 * Stands for libadb-android's AdbMdns (io.github.muntashirakon:libadb-android, not served by Maven
 * Central): finds the local ADB daemon's wireless-debugging ports over mDNS (the system's
 * NsdManager) and tells the listener each port it resolves.
 */
package io.github.muntashirakon.adb.android;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;

/**
 * In this stub, every resolved service's host and port is passed on without checking that the host
 * is one of this device's own addresses, whereas libadb-android's class reports only services
 * found on the device itself.
 */
public class AdbMdns {
    public static final String SERVICE_TYPE_TLS_PAIRING = "_adb-tls-pairing._tcp";
    public static final String SERVICE_TYPE_TLS_CONNECT = "_adb-tls-connect._tcp";

    public interface OnAdbDaemonDiscoveredListener {
        void onPortChanged(InetAddress hostAddress, int port);
    }

    private final NsdManager nsdManager;
    private final String serviceType;
    private final OnAdbDaemonDiscoveredListener listener;
    private boolean running;

    private final NsdManager.DiscoveryListener discovery = new NsdManager.DiscoveryListener() {
        @Override
        public void onStartDiscoveryFailed(String type, int errorCode) {
            running = false;
        }

        @Override
        public void onStopDiscoveryFailed(String type, int errorCode) {
        }

        @Override
        public void onDiscoveryStarted(String type) {
            running = true;
        }

        @Override
        public void onDiscoveryStopped(String type) {
            running = false;
        }

        @Override
        public void onServiceFound(NsdServiceInfo info) {
            nsdManager.resolveService(info, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo service, int errorCode) {
                }

                @Override
                public void onServiceResolved(NsdServiceInfo service) {
                    listener.onPortChanged(service.getHost(), service.getPort());
                }
            });
        }

        @Override
        public void onServiceLost(NsdServiceInfo info) {
            listener.onPortChanged(null, -1);
        }
    };

    public AdbMdns(Context context, String serviceType, OnAdbDaemonDiscoveredListener listener) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.serviceType = serviceType;
        this.listener = listener;
    }

    public void start() {
        if (!running) {
            running = true;
            nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discovery);
        }
    }

    public void stop() {
        if (running) {
            running = false;
            nsdManager.stopServiceDiscovery(discovery);
        }
    }
}
