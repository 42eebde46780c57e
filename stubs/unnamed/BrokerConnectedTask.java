/*
 * Stand-in for Play services' BaseGmsClient post-init callback: the client and the status its
 * connection ended with, posted to the client's handler when the service broker is connected.
 */
package unnamed;

public final class BrokerConnectedTask {
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public final int statusCode;

    public BrokerConnectedTask(com.google.android.gms.common.internal.BaseGmsClient client, int statusCode) {
        this.client = client;
        this.statusCode = statusCode;
    }
}
