/*
 * Stand-in for conscrypt's metrics StatsLogImpl (its Android metrics package is not in
 * conscrypt-openjdk-uber): events wait in pending, and writePending is the step its writer thread runs,
 * which hands every waiting event to the platform log.
 */
package org.conscrypt.metrics;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class StatsLogImpl {
    public final ConcurrentLinkedQueue<String> pending = new ConcurrentLinkedQueue<>();

    public static void writePending(StatsLogImpl log) {
        String event;
        while ((event = log.pending.poll()) != null) {
            Log.i("conscrypt", event);
        }
    }
}
