/*
 * Stand-in for Play services' BaseGmsClient: the state that GmsServiceConnection
 * reads and sets when the client's service connects or disconnects.
 */
package com.google.android.gms.common.internal;

import android.os.Handler;
import android.os.IInterface;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseGmsClient {
    // Lock over the connection state.
    public final Object stateLock = new Object();
    // Lock over the service broker.
    public final Object serviceBrokerLock = new Object();
    public int connectionState;
    // Set when the service died while the client was connecting.
    public boolean diedWhileConnecting;
    // Handler the connection posts its messages to.
    public Handler handler;
    // Id of the current connection attempt.
    public final AtomicInteger connectionAttempt = new AtomicInteger(0);
    // The connected service broker, null while disconnected.
    public IInterface serviceBroker;
}
