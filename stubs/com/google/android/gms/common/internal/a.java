/*
 * Stand-in for Play services' BaseGmsClient under its R8 name: the state that GmsServiceConnection
 * reads and sets when the client's service connects or disconnects.
 */
package com.google.android.gms.common.internal;

import android.os.Handler;
import android.os.IInterface;

import java.util.concurrent.atomic.AtomicInteger;

public class a {
    // Lock over the connection state m.
    public final Object f = new Object();
    // Lock over the service broker h.
    public final Object g = new Object();
    public int m;
    // Set when the service died while the client was connecting.
    public boolean t;
    // Handler the connection posts its messages to.
    public Handler e;
    // Id of the current connection attempt.
    public final AtomicInteger v = new AtomicInteger(0);
    // The connected service broker, null while disconnected.
    public IInterface h;
}
