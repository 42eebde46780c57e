/*
 * Not a libadb-android class: the device's ADB daemon with wireless debugging, which the stand-in
 * library (AbsAdbConnectionManager, AdbMdns) talks to; here it is this machine. on(code) turns
 * wireless debugging on with the pairing dialog showing code (the start command's `adbd` line) and
 * picks its pairing and connect ports; on(null) turns it off. A client that paired with the shown
 * code on the pairing port is trusted by its name and may connect on the connect port.
 */
package io.github.muntashirakon.adb;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class AdbDaemon {
    public static volatile int pairingPort = -1;
    public static volatile int connectPort = -1;
    public static volatile String pairingCode;
    private static final Set<String> trusted = ConcurrentHashMap.newKeySet();

    private AdbDaemon() {
    }

    public static void on(String code) {
        pairingCode = code;
        pairingPort = code == null ? -1 : ThreadLocalRandom.current().nextInt(30000, 40000);
        connectPort = code == null ? -1 : pairingPort + ThreadLocalRandom.current().nextInt(1, 10000);
        trusted.clear();
    }

    static boolean pair(int port, String code, String client) {
        boolean accepted = port > 0 && port == pairingPort && code.equals(pairingCode);
        if (accepted) {
            trusted.add(client);
        }
        return accepted;
    }

    static boolean accepts(int port, String client) {
        return port > 0 && port == connectPort && trusted.contains(client);
    }
}
