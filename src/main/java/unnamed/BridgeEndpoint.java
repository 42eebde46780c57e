/*
 * Where the phone bridge listens: an abstract Unix socket name and/or a loopback TCP port, with
 * the token a client must send first.
 */
package unnamed;

public final class BridgeEndpoint {
    public final String socketName;
    public final Integer port;
    public final String token;

    public BridgeEndpoint(String socketName, Integer port, String token) {
        this.socketName = socketName;
        this.port = port;
        this.token = token;
    }
}
